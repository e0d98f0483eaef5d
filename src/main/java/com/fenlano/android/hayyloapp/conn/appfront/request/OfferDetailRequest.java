/*
 * JSON body that asks for one offer's detail on behalf of a user.
 */
package com.fenlano.android.hayyloapp.conn.appfront.request;

public class OfferDetailRequest {

    private final int userID;
    private final int offerID;

    public OfferDetailRequest(int userID, int offerID) {
        this.userID = userID;
        this.offerID = offerID;
    }
}
