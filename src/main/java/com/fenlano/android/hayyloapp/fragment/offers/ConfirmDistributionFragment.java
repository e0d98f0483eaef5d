/*
 * Simple screen for confirming an offer's distribution. Its factory stores the offer id, title,
 * remaining fund and number of active connections, all listed by the inherited content.
 */
package com.fenlano.android.hayyloapp.fragment.offers;

import android.os.Bundle;

import com.fenlano.android.hayyloapp.fragment.SimpleScreenFragment;

public class ConfirmDistributionFragment extends SimpleScreenFragment {

    public static ConfirmDistributionFragment newBookNowInstance(int offerID, String title, float fundRemained, int numConnectedActive) {
        Bundle args = new Bundle();
        args.putInt("offer_id", offerID);
        args.putString("title", title);
        args.putFloat("fund_remained", fundRemained);
        args.putInt("num_connected_active", numConnectedActive);
        return withArguments(new ConfirmDistributionFragment(), args);
    }
}
