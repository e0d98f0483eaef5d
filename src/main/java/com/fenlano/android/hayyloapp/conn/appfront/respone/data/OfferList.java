/*
 * Parsed offer list; Gson fills it from the answer's offerList array.
 */
package com.fenlano.android.hayyloapp.conn.appfront.respone.data;

import java.util.List;

public class OfferList {

    public List<Offer> offerList;
}
