/*
 * JSON body of the document list. Gson leaves out any id left null, since neither setter was
 * called.
 */
package com.fenlano.android.hayyloapp.conn.appfront.request;

public class DocumentListRequest {

    private String userID;
    private String clientUserID;

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setClientUserID(String clientUserID) {
        this.clientUserID = clientUserID;
    }
}
