package com.fenlano.android.hayyloapp.fragment.offers;

/** Implemented by the activity that hosts an offer's detail: the payment flow for a priced offer. */
public interface OnPaymentListener {

    void onPaymentChecking();
}
