package com.fenlano.android.hayyloapp.conn.appfront.request;

/** Body of the menu list: the user, and the menu whose items are asked for (null: the first level). */
public class MenuListRequest {

    private String userID;
    private String menuID;

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setMenuID(String menuID) {
        this.menuID = menuID;
    }
}
