/*
 * JSON body of a chip in: who pays, which offer, and the amount, written under the field names.
 */
package com.fenlano.android.hayyloapp.conn.appfront.request;

public class OfferChipRequest {

    private final int userID;
    private final int offerID;
    private final float amount;

    public OfferChipRequest(int userID, int offerID, float amount) {
        this.userID = userID;
        this.offerID = offerID;
        this.amount = amount;
    }
}
