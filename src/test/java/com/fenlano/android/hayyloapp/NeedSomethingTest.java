/*
 * Checks the main menu screen and the sub menu screens it leads to. Each activity is built from
 * the intent that login returns, so it starts as a logged-in user. The number passed in chooses
 * the user: "0400000001" should get the greeting, the introduction dialog and a two-row menu, and
 * the three numbers in the introduction test should not see the dialog. The offline and
 * server-down cases check that nothing is sent and that the loading dialog closes when a request
 * fails.
 */
package com.fenlano.android.hayyloapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlano.android.hayyloapp.activity.MainActivity;
import com.fenlano.android.hayyloapp.activity.SubMenuNeedSomethingActivity;
import com.fenlano.android.hayyloapp.fragment.ScheduleFragment;
import com.fenlano.android.hayyloapp.fragment.need_something.ChangeServiceFragment;
import com.fenlano.android.hayyloapp.fragment.need_something.SubMenuConfirmFragment;
import com.fenlano.android.hayyloapp.fragment.need_something.SubMenuFormFragment;
import com.fenlano.android.hayyloapp.fragment.need_something.SubMenuFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class NeedSomethingTest extends AppTest {

    /**
     * Logs the number in first and then builds MainActivity from the intent the login produced, so
     * every call also makes a login request.
     */
    private static MainActivity main(String mobile) throws Exception {
        return Robolectric.buildActivity(MainActivity.class, login(mobile)).setup().get();
    }

    /** Taps the menu row of the name and opens the sub menu activity that it starts. */
    private static SubMenuNeedSomethingActivity openSubMenu(String name) throws Exception {
        MainActivity main = main("0400000001");
        row(main.findViewById(R.id.recyclerView), name).performClick();
        // getNextStartedActivity takes the intent off Robolectric's queue of started activities,
        // so the sub menu is built from exactly the intent that the row click started.
        Intent intent = app().getNextStartedActivity();
        return Robolectric.buildActivity(SubMenuNeedSomethingActivity.class, intent).setup().get();
    }

    @Test
    public void mainShowsGreetingLogoAndTheUsersMenu() throws Exception {
        MainActivity main = main("0400000001");
        RecyclerView list = main.findViewById(R.id.recyclerView);
        row(list, "My service");

        assertEquals("Hi Anna, what do you need today?", text(main, R.id.txtContent));
        assertEquals(2, list.getAdapter().getItemCount());
        ImageView logo = main.findViewById(R.id.ivNeedSomething);
        // The test ends only once the logo ImageView holds a bitmap drawable, which means the
        // image has been fetched and set.
        waitFor(() -> logo.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void introductionOnlyForAClientOrFafOnFirstLoginWithTheFlag() throws Exception {
        // The fragment tagged "dialog" is the introduction; only the first user's main screen may
        // add it.
        assertNotNull(main("0400000001").getSupportFragmentManager().findFragmentByTag("dialog"));
        // A worker; a FAF member not on a first login; a client without the flag.
        for (String mobile : new String[]{"0400000002", "0400000003", "0400000004"}) {
            assertNull(mobile, main(mobile).getSupportFragmentManager().findFragmentByTag("dialog"));
        }
    }

    @Test
    public void offlineTellsTheUserAndSendsNothing() throws Exception {
        Intent intent = login("0400000001");
        // Counts requests after the login, so the later check covers only the requests that
        // MainActivity makes.
        int sent = stub.getRequestCount();
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app treat itself as offline before the activity is
        // built.
        shadowOf(manager).setActiveNetworkInfo(null);
        Robolectric.buildActivity(MainActivity.class, intent).setup();

        assertEquals("No internet connection.", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, stub.getRequestCount());
    }

    @Test
    public void aFailedMenuRequestClosesTheLoadingDialog() throws Exception {
        Intent intent = login("0400000002");
        // Stopping the server after login makes the menu request fail; the test waits for the
        // failure toast and then requires the latest dialog, the loading one, to be closed.
        stub.stop();
        Robolectric.buildActivity(MainActivity.class, intent).setup();
        waitFor(() -> "The server cannot be reached.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void menuRowOpensItsSubMenuWithHeaderAndItems() throws Exception {
        SubMenuNeedSomethingActivity activity = openSubMenu("Cleaning");
        RecyclerView list = activity.findViewById(R.id.recyclerView);

        // The extra is an empty string rather than missing when a client's own menu row opens the
        // sub menu.
        assertEquals("", activity.getIntent().getStringExtra("key_profile_client_id"));
        row(list, "Choose what needs cleaning.");
        row(list, "Kitchen");
        row(list, "Windows");
    }

    @Test
    public void subItemsOpenTheScreenOfTheirData() throws Exception {
        SubMenuNeedSomethingActivity activity = openSubMenu("Cleaning");
        // Each row name is paired with the fragment class its click must show: "Windows" leads to
        // a deeper sub menu, "Kitchen" to a form and "Laundry" to a confirm screen.
        Object[][] cases = {{"Windows", SubMenuFragment.class}, {"Kitchen", SubMenuFormFragment.class}, {"Laundry", SubMenuConfirmFragment.class}};
        for (Object[] item : cases) {
            row(activity.findViewById(R.id.recyclerView), (String) item[0]).performClick();
            waitFor(() -> item[1].equals(activity.getCurrentFragment().getClass()));
            // Going back after each case must bring SubMenuFragment back, so the next row is
            // clicked from the same list.
            activity.onBackPressed();
            waitFor(() -> activity.getCurrentFragment().getClass() == SubMenuFragment.class);
        }
    }

    @Test
    public void changeServiceConfirmOpensTheSchedule() throws Exception {
        SubMenuNeedSomethingActivity activity = openSubMenu("My service");
        row(activity.findViewById(R.id.recyclerView), "Change my service").performClick();
        waitFor(() -> activity.getCurrentFragment() instanceof ChangeServiceFragment);

        // Confirming the change of service moves on to the schedule screen.
        activity.findViewById(R.id.layoutBtnConfirm).performClick();
        waitFor(() -> activity.getCurrentFragment() instanceof ScheduleFragment);
    }
}
