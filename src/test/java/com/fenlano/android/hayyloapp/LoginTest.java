/*
 * Drives the login screen through Robolectric against the `stub` server inherited from AppTest. A
 * number the server knows ends on the main screen with the user stored in LoginHelper. An unknown
 * number turns the button to retry and shows the phone-incorrect link. An empty number is refused
 * before any request is sent. Each test builds its own LoginActivity, and tests that need the
 * server's reply wait on a view becoming visible rather than on a fixed delay.
 */
package com.fenlano.android.hayyloapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.fenlano.android.hayyloapp.activity.LoginActivity;
import com.fenlano.android.hayyloapp.activity.MainActivity;
import com.fenlano.android.hayyloapp.fragment.login.ContactFragment;
import com.fenlano.android.hayyloapp.fragment.login.MobileFragment;
import com.fenlano.android.hayyloapp.util.LoginHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class LoginTest extends AppTest {

    @Test
    public void startOpensOnTheMobileScreenInItsNormalState() {
        // setup() runs create, start and resume, so the first fragment and its views can be
        // asserted straight away without idling the looper.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        assertTrue(activity.getCurrentFragment() instanceof MobileFragment);
        assertEquals("Next", ((Button) activity.findViewById(R.id.btnConfirm)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.txtPhoneIncorrect).getVisibility());
    }

    @Test
    public void knownNumberLogsTheUserInAndOpensTheMainScreen() throws Exception {
        // The returned intent is the activity that the login started; user id 7 and the name
        // "Anna" are what the test expects back for this number.
        Intent next = login("0400000001");

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7, LoginHelper.userId());
        assertEquals("Anna", LoginHelper.userName());
    }

    @Test
    public void unknownNumberTurnsTheScreenToRetry() throws Exception {
        LoginActivity activity = typeMobile("0499999999");
        // The error link appears only once the reply has been handled, so the test waits for it
        // before it checks the button label.
        waitFor(() -> activity.findViewById(R.id.txtPhoneIncorrect).getVisibility() == View.VISIBLE);

        assertEquals("Try again", ((Button) activity.findViewById(R.id.btnConfirm)).getText().toString());
        // A failed lookup keeps the user on this screen instead of finishing the activity.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void emptyNumberIsRefusedAndNothingIsSent() throws Exception {
        LoginActivity activity = typeMobile("");
        // With no view to wait on, the test sleeps briefly and then drains the main looper, so any
        // request the screen started would already be counted before the zero check.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Invalid phone number.", ((EditText) activity.findViewById(R.id.edtMobileNumber)).getError().toString());
        assertEquals(0, stub.getRequestCount());
    }

    @Test
    public void phoneIncorrectLinkOpensContactAndHidesTheKeyboard() throws Exception {
        LoginActivity activity = typeMobile("0499999999");
        waitFor(() -> activity.findViewById(R.id.txtPhoneIncorrect).getVisibility() == View.VISIBLE);
        // Advances the main looper's clock by 300 ms so that delayed posted work has run before
        // the keyboard is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        assertTrue(shadowOf(keyboard).isSoftInputVisible());

        // The click must both switch to the contact fragment and hide the soft keyboard; the idle
        // that follows runs the resulting work on the main thread.
        activity.findViewById(R.id.txtPhoneIncorrect).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.getCurrentFragment() instanceof ContactFragment);
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }
}
