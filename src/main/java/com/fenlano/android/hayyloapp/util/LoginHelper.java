/*
 * Keeps the logged-in User in the login shared preferences as a Gson JSON string. login writes it,
 * and each static getter reads and parses it afresh, so values always match the last write.
 */
package com.fenlano.android.hayyloapp.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenlano.android.hayyloapp.HayyloApplication;
import com.fenlano.android.hayyloapp.conn.appfront.respone.data.User;
import com.google.gson.Gson;

public class LoginHelper {

    private static final LoginHelper INSTANCE = new LoginHelper();
    private static final String KEY_USER = "user";

    public static LoginHelper getInstance() {
        return INSTANCE;
    }

    public void login(User user) {
        // apply writes to disk in the background, but the in-memory preferences hold the new value
        // at once, so the getters see it immediately.
        preferences().edit().putString(KEY_USER, new Gson().toJson(user)).apply();
    }

    public static User user() {
        // With nothing saved, "{}" parses to a User with default fields: id 0, null strings and
        // false flags.
        return new Gson().fromJson(preferences().getString(KEY_USER, "{}"), User.class);
    }

    public static int userId() {
        return user().userID;
    }

    public static String userName() {
        return user().userName;
    }

    public static String userConpanyLogo() {
        return user().companyLogo;
    }

    public static boolean isFirstLogin() {
        return user().firstLogin;
    }

    public static boolean isIntroductionRequestSomething() {
        return user().introductionRequestSomething;
    }

    private static SharedPreferences preferences() {
        return HayyloApplication.getContext().getSharedPreferences("login", Context.MODE_PRIVATE);
    }
}
