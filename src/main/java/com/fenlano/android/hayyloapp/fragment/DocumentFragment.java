/*
 * Simple screen titled by the key_client_name string from its arguments, which newInstance
 * attaches unchanged.
 */
package com.fenlano.android.hayyloapp.fragment;

import android.os.Bundle;

public class DocumentFragment extends SimpleScreenFragment {

    public static DocumentFragment newInstance(Bundle args) {
        return withArguments(new DocumentFragment(), args);
    }

    @Override
    public String getTitleActionBar() {
        return requireArguments().getString("key_client_name");
    }
}
