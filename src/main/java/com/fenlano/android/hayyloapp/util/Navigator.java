/*
 * Starts the app's screens with the extras each one reads, keeping the key names in one place.
 * Most calls start an activity from a Context. The offer detail is started from a Fragment for a
 * result, under the request code that OffersActivitiesFragment defines. The client screens share
 * an intent builder that adds the client id and name.
 */
package com.fenlano.android.hayyloapp.util;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.fenlano.android.hayyloapp.activity.MainActivity;
import com.fenlano.android.hayyloapp.activity.OfferDetailActivity;
import com.fenlano.android.hayyloapp.activity.RequestSomethingWorkerViewClientActivity;
import com.fenlano.android.hayyloapp.activity.ScheduleWorkerViewClientActivity;
import com.fenlano.android.hayyloapp.activity.ShiftTaskDocumentActivity;
import com.fenlano.android.hayyloapp.activity.SubMenuNeedSomethingActivity;
import com.fenlano.android.hayyloapp.conn.appfront.respone.data.NeedSomethingData;
import com.fenlano.android.hayyloapp.fragment.offers.OffersActivitiesFragment;

public class Navigator {

    /**
     * The menu goes in as a parcelable under key_menu_id, the same key the sub-menu fragments use
     * for their arguments.
     */
    public static void openSubMenuNeedSomething(Context context, NeedSomethingData.MenuData menuData, String clientId) {
        context.startActivity(new Intent(context, SubMenuNeedSomethingActivity.class)
                .putExtra("key_menu_id", menuData)
                .putExtra("key_profile_client_id", clientId));
    }

    public static void openOfferDetailActivityForResult(Fragment fragment, int offerId, String title) {
        // Because the call goes through the fragment, the result reaches that fragment's
        // onActivityResult with OFFER_DETAIL_REQUEST_CODE.
        fragment.startActivityForResult(new Intent(fragment.getContext(), OfferDetailActivity.class)
                .putExtra("offer_id_key", offerId)
                .putExtra("offer_title_key", title), OffersActivitiesFragment.OFFER_DETAIL_REQUEST_CODE);
    }

    public static void openMainActivityAgain(Context context, String menu) {
        // CLEAR_TOP with SINGLE_TOP finishes the activities above a running MainActivity and hands
        // it this intent through onNewIntent instead of creating a new one; KEY_MENU carries the
        // menu string.
        context.startActivity(new Intent(context, MainActivity.class)
                .putExtra(MainActivity.KEY_MENU, menu)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    public static void openScheduleWorkerViewClientActivity(Context context, String clientId, String clientName) {
        context.startActivity(clientIntent(context, ScheduleWorkerViewClientActivity.class, clientId, clientName));
    }

    public static void openShiftTaskDocument(Context context, String clientId, String clientName) {
        context.startActivity(clientIntent(context, ShiftTaskDocumentActivity.class, clientId, clientName));
    }

    /**
     * Only the client id is passed, under key_profile_client_id rather than the key_client_id that
     * clientIntent uses.
     */
    public static void openRequestSomethingWorkerViewClientActivity(Context context, String clientId) {
        context.startActivity(new Intent(context, RequestSomethingWorkerViewClientActivity.class)
                .putExtra("key_profile_client_id", clientId));
    }

    private static Intent clientIntent(Context context, Class<?> activity, String clientId, String clientName) {
        return new Intent(context, activity).putExtra("key_client_id", clientId).putExtra("key_client_name", clientName);
    }
}
