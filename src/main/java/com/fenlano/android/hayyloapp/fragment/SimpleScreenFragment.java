/*
 * Base for screens whose layout root is a single TextView: initLayout fills it with getContent,
 * which by default writes one "key: value" line per argument. Subclasses attach arguments through
 * withArguments and may override the title or the content; requireArguments throws when no
 * arguments were set.
 */
package com.fenlano.android.hayyloapp.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenlano.android.hayyloapp.FenlanoView;
import com.fenlano.android.hayyloapp.R;

/** A screen that shows what it is given: the "title" argument as its title, and its arguments. */
public abstract class SimpleScreenFragment extends BaseFragment implements FenlanoView.HasActionBarNormal,
        FenlanoView.HasBack, FenlanoView.DisableDrawerSwipe {

    /**
     * Generic, so each factory gets its own subclass type back without a cast.
     */
    protected static <T extends Fragment> T withArguments(T fragment, Bundle arguments) {
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public String getTitleActionBar() {
        return requireArguments().getString("title");
    }

    protected CharSequence getContent() {
        StringBuilder content = new StringBuilder();
        // Lines follow the bundle's key order; e.g. title "Offer" and offer_id 5 give "title:
        // Offer" and "offer_id: 5", each ending in a newline, and a nested Bundle prints through
        // its toString.
        for (String key : requireArguments().keySet()) {
            content.append(key).append(": ").append(requireArguments().get(key)).append('\n');
        }
        return content;
    }

    @Override
    protected void initLayout(View rootView) {
        ((TextView) rootView).setText(getContent());
    }

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_simple;
    }

    @Override
    protected int setImageHeaderResourceId() {
        return R.drawable.bg_white;
    }

    @Override
    protected BaseFragment getCurrentFragment() {
        return this;
    }

    /**
     * These screens raise no common dialogs, so clicks are ignored.
     */
    @Override
    public void onCommonDialogClick(String mCurrentAction, String fromClass) {

    }
}
