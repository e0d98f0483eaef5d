/*
 * Tests the worker's view of a client profile. open logs in as a worker, builds
 * ProfileWorkerActivity from a ProfileClient parsed out of JSON, and waits until the loading
 * dialog is gone, by which point the family contacts are shown. tap clicks a view and returns the
 * intent of the activity it starts. The client ids c1, c2 and c3 differ in how many family
 * contacts come back: two, one and none.
 */
package com.fenlano.android.hayyloapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.fenlano.android.hayyloapp.activity.ProfileWorkerActivity;
import com.fenlano.android.hayyloapp.activity.RequestSomethingWorkerViewClientActivity;
import com.fenlano.android.hayyloapp.activity.ScheduleWorkerViewClientActivity;
import com.fenlano.android.hayyloapp.activity.ShiftTaskDocumentActivity;
import com.fenlano.android.hayyloapp.conn.appfront.respone.data.ProfileClient;
import com.google.gson.Gson;
import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ProfileTest extends AppTest {

    /** A worker opens the client's profile, which is shown once its contacts are in. */
    private static ProfileWorkerActivity open(String clientId) throws Exception {
        login("0400000002");
        // Gson's lenient parsing accepts the single quotes. The padded location and number let the
        // tests check trimming: "1 Main St" on screen and "tel:0299999999" when dialling.
        ProfileClient client = new Gson().fromJson("{clientID: '" + clientId + "', clientName: 'Mary Ann Lee', clientAge: '82',"
                + " location: ' 1 Main St ', clientContactNumber: ' 0299999999 '}", ProfileClient.class);
        Intent intent = new Intent().putExtra("key_profile_client", client);
        ProfileWorkerActivity activity = Robolectric.buildActivity(ProfileWorkerActivity.class, intent).setup().get();
        // Waits for the latest dialog to be dismissed rather than for a fixed time.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    /** Taps the view; returns the intent of the activity that it starts. */
    private static Intent tap(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        // peekNextStartedActivity leaves the intent queued, so the wait does not consume it before
        // getNextStartedActivity returns it.
        waitFor(() -> app().peekNextStartedActivity() != null);
        return app().getNextStartedActivity();
    }

    @Test
    public void showsTheClientsTextsAndTitle() throws Exception {
        ProfileWorkerActivity activity = open("c1");

        // The action bar shows "Mary Client", not the clientName given in the extra.
        assertEquals("Mary Client", activity.getSupportActionBar().getTitle());
        assertEquals("Mary Ann Lee, 82 years", text(activity, R.id.txtCustomer));
        assertEquals("1 Main St", text(activity, R.id.txtCustomerAddress));
        assertEquals("About Mary", text(activity, R.id.titleAbout));
    }

    @Test
    public void familyRowsFollowTheContacts() throws Exception {
        ProfileWorkerActivity two = open("c1");
        // Two contacts fill both family rows in order.
        assertEquals("Tom Client", text(two, R.id.txtFamily1));
        assertEquals("Sue Client", text(two, R.id.txtFamily2));

        ProfileWorkerActivity one = open("c2");
        assertEquals("Ben Friend", text(one, R.id.txtFamily1));
        // With one contact the second row is hidden; with none, both rows are hidden.
        assertEquals(View.GONE, one.findViewById(R.id.layoutFamily2).getVisibility());

        ProfileWorkerActivity none = open("c3");
        assertEquals(View.GONE, none.findViewById(R.id.layoutFamily1).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.layoutFamily2).getVisibility());
    }

    @Test
    public void phoneRowDialsOnlyOnceCallPhoneIsGranted() throws Exception {
        ProfileWorkerActivity activity = open("c1");
        Intent asking = tap(activity, R.id.layoutPhoneHome);
        // Without CALL_PHONE the tap opens Dexter's permission activity instead of dialling.
        assertEquals(DexterActivity.class.getName(), asking.getComponent().getClassName());
        // A denial is delivered to that activity directly and the main looper is drained before
        // the started intents are checked.
        Robolectric.buildActivity(DexterActivity.class, asking).setup().get().onRequestPermissionsResult(42,
                new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        // Drains every started intent, so a call intent anywhere in the queue fails the test.
        for (Intent started = app().getNextStartedActivity(); started != null; started = app().getNextStartedActivity()) {
            assertNotEquals(Intent.ACTION_CALL, started.getAction());
        }

        // Once the permission is granted, the same tap dials directly.
        app().grantPermissions(Manifest.permission.CALL_PHONE);
        Intent call = tap(activity, R.id.layoutPhoneHome);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0299999999", call.getDataString());
    }

    @Test
    public void menuRowsOpenTheClientsScreens() throws Exception {
        ProfileWorkerActivity activity = open("c1");
        Intent schedule = tap(activity, R.id.layoutMenuSchedule);
        assertEquals(ScheduleWorkerViewClientActivity.class.getName(), schedule.getComponent().getClassName());
        // The schedule screen receives the client's id.
        assertEquals("c1", schedule.getStringExtra("key_client_id"));

        Intent documents = tap(activity, R.id.layoutMenuDocument);
        ShiftTaskDocumentActivity shown = Robolectric.buildActivity(ShiftTaskDocumentActivity.class, documents).setup().get();
        // The documents screen titles itself with the client's full name.
        assertEquals("Mary Ann Lee", shown.getSupportActionBar().getTitle());

        Intent request = tap(activity, R.id.layoutMenuRequest);
        Activity requesting = Robolectric.buildActivity(RequestSomethingWorkerViewClientActivity.class, request).setup().get();
        // The request screen passes the client's id on, in "key_profile_client_id", to the sub
        // menu it opens, where a client's own menu passes an empty string.
        row(requesting.findViewById(R.id.recyclerView), "Cleaning").performClick();
        assertEquals("c1", app().getNextStartedActivity().getStringExtra("key_profile_client_id"));
    }

    @Test
    public void menuRowsWithoutAClientOpenNothing() {
        // Built without a client extra, so none of the three menu rows may start an activity.
        Activity activity = Robolectric.buildActivity(ProfileWorkerActivity.class).setup().get();
        for (int id : new int[]{R.id.layoutMenuSchedule, R.id.layoutMenuDocument, R.id.layoutMenuRequest}) {
            activity.findViewById(id).performClick();
        }
        assertNull(app().getNextStartedActivity());
    }
}
