/*
 * Simple screen for chipping in to an offer, built with the offer id and the title that the
 * inherited title lookup shows.
 */
package com.fenlano.android.hayyloapp.fragment.offers;

import android.os.Bundle;

import com.fenlano.android.hayyloapp.fragment.SimpleScreenFragment;

public class ChipInFragment extends SimpleScreenFragment {

    public static ChipInFragment newInstance(int offerID, String title) {
        Bundle args = new Bundle();
        args.putInt("offer_id", offerID);
        args.putString("title", title);
        return withArguments(new ChipInFragment(), args);
    }
}
