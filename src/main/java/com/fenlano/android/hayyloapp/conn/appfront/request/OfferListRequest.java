package com.fenlano.android.hayyloapp.conn.appfront.request;

/** Body of the offer list: 1 offers, 2 part-funded, 3 the user's own. */
public class OfferListRequest {

    private final int userID;
    private final int type;

    public OfferListRequest(int userID, int type) {
        this.userID = userID;
        this.type = type;
    }
}
