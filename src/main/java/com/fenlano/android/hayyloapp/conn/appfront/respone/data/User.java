package com.fenlano.android.hayyloapp.conn.appfront.respone.data;

/** The user that a known mobile number logs in; role is "client", "faf" or "worker". */
public class User {

    public int userID;
    public String userName;
    public String companyLogo;
    public String role;
    public boolean firstLogin;
    public boolean introductionRequestSomething;
}
