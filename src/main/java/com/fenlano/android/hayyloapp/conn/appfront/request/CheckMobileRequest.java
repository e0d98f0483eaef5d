/*
 * JSON body of the mobile check; Gson writes the mobile field under its own name.
 */
package com.fenlano.android.hayyloapp.conn.appfront.request;

public class CheckMobileRequest {

    private final String mobile;

    public CheckMobileRequest(String mobile) {
        this.mobile = mobile;
    }
}
