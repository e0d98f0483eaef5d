package com.fenlano.android.hayyloapp.conn;

import android.content.Context;

import java.util.Locale;

/**
 * The server's address: a setting, on this machine unless it names another. Each kind of call
 * has its own path below it.
 */
public class HttpSharedPreference {

    public static final String PREFERENCES = "http";
    public static final String KEY_BASE_URL = "base_url";
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/api/";

    public enum BaseAPIKind {
        CHECK_MOBILE, MENU_LIST, OFFER_LIST, OFFER_DETAIL, OFFER_CHIP, FAMILY_CONTACT
    }

    /** The base address and the kind's path: MENU_LIST gives ".../menu_list". */
    public static String getAppFrontAPI(Context context, BaseAPIKind kind) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(KEY_BASE_URL, DEFAULT_BASE_URL)
                + kind.name().toLowerCase(Locale.US);
    }
}
