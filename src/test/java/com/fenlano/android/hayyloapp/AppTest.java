package com.fenlano.android.hayyloapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlano.android.hayyloapp.activity.LoginActivity;
import com.fenlano.android.hayyloapp.conn.HttpSharedPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.StubServer;

/** Each test runs against a fresh stub server, which the app's base-address setting points at. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected StubServer stub;

    @Before
    public void startStub() throws Exception {
        stub = new StubServer(System.getProperty("stub.data", "stubs/data.json"));
        RuntimeEnvironment.getApplication().getSharedPreferences(HttpSharedPreference.PREFERENCES, Context.MODE_PRIVATE)
                .edit().putString(HttpSharedPreference.KEY_BASE_URL, stub.getBaseUrl()).commit();
    }

    @After
    public void stopStub() {
        stub.stop();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper, its clock moving on, until the condition holds; fails after 10 s. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Types the number on the login screen and confirms it. */
    protected static LoginActivity typeMobile(String mobile) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edtMobileNumber)).setText(mobile);
        activity.findViewById(R.id.btnConfirm).performClick();
        return activity;
    }

    /** Logs in with the number; returns the intent of the main screen that opens. */
    protected static Intent login(String mobile) throws InterruptedException {
        LoginActivity activity = typeMobile(mobile);
        waitFor(activity::isFinishing);
        return app().getNextStartedActivity();
    }

    /** The row of the list whose text is the given one, once the list shows it. */
    protected static View row(RecyclerView list, String text) throws InterruptedException {
        View[] found = new View[1];
        waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) {
                    found[0] = child;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
