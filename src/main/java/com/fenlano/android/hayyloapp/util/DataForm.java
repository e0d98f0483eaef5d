/*
 * Read-only wrapper over a Bundle of form values.
 */
package com.fenlano.android.hayyloapp.util;

import android.os.Bundle;
import android.os.Parcelable;

public class DataForm {

    private final Bundle bundle;

    public DataForm(Bundle bundle) {
        // A null bundle becomes an empty one, so each getter still works and returns false or null
        // for missing keys.
        this.bundle = bundle != null ? bundle : new Bundle();
    }

    public boolean containsKey(String key) {
        return bundle.containsKey(key);
    }

    public boolean getBoolean(String key) {
        return bundle.getBoolean(key);
    }

    public Parcelable getParcelable(String key) {
        return bundle.getParcelable(key);
    }
}
