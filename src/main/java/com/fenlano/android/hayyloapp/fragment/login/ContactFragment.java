/*
 * Simple screen that replaces the argument listing with a fixed contact text and has its own
 * title, so it needs no arguments.
 */
package com.fenlano.android.hayyloapp.fragment.login;

import com.fenlano.android.hayyloapp.R;
import com.fenlano.android.hayyloapp.fragment.SimpleScreenFragment;

public class ContactFragment extends SimpleScreenFragment {

    @Override
    public String getTitleActionBar() {
        return getString(R.string.title_contact);
    }

    @Override
    protected CharSequence getContent() {
        return getString(R.string.contact_txt_content);
    }
}
