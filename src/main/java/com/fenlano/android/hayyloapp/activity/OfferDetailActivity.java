/*
 * Shows one offer's detail from the id and title in the intent, and as payment listener tells that
 * fragment to show its booking confirmation.
 */
package com.fenlano.android.hayyloapp.activity;

import androidx.fragment.app.Fragment;

import com.fenlano.android.hayyloapp.fragment.offers.OffersActivitiesDetailFragment;
import com.fenlano.android.hayyloapp.fragment.offers.OnPaymentListener;

public class OfferDetailActivity extends AbsSubActivity implements OnPaymentListener {

    @Override
    protected Fragment createFragment() {
        // A missing id becomes 0 and a missing title becomes null.
        return OffersActivitiesDetailFragment.newInstance(getIntent().getIntExtra("offer_id_key", 0),
                getIntent().getStringExtra("offer_title_key"));
    }

    @Override
    public void onPaymentChecking() {
        // Nothing happens unless the detail fragment is the one in the frame.
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof OffersActivitiesDetailFragment) {
            ((OffersActivitiesDetailFragment) fragment).showConfirmBookOffer(getSupportFragmentManager(), getFrameResourceId());
        }
    }
}
