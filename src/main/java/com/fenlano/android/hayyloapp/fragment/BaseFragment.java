/*
 * Base for the app's screens: onCreateView inflates the layout a subclass names, sets the
 * background it names, and then hands the root to initLayout for wiring. onAttach keeps the host
 * when it is a BaseActivity. onResume asks that host to update its action bar for
 * getCurrentFragment, but only for top-level fragments. One loading dialog, made lazily, is shown
 * and hidden through showProgressBar.
 */
package com.fenlano.android.hayyloapp.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.fenlano.android.hayyloapp.R;
import com.fenlano.android.hayyloapp.activity.BaseActivity;
import com.fenlano.android.hayyloapp.dialog.DialogFactory;
import com.fenlano.android.hayyloapp.view.LoadingDialog;

public abstract class BaseFragment extends Fragment {

    protected BaseActivity mActivity;
    private LoadingDialog loadingDialog;

    protected abstract int setLayoutResourceId();

    protected abstract void initLayout(View rootView);

    protected abstract int setImageHeaderResourceId();

    protected abstract BaseFragment getCurrentFragment();

    public abstract void onCommonDialogClick(String mCurrentAction, String fromClass);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not a BaseActivity leaves mActivity null, so onResume skips the
        // action-bar update.
        if (context instanceof BaseActivity) {
            mActivity = (BaseActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(setLayoutResourceId(), container, false);
        // setImageHeaderResourceId must return a drawable resource; it becomes the root's
        // background before initLayout runs.
        rootView.setBackgroundResource(setImageHeaderResourceId());
        initLayout(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pages inside another fragment leave the action bar to it.
        if (mActivity != null && getParentFragment() == null) {
            mActivity.updateActionBar(getCurrentFragment());
        }
    }

    public void showProgressBar(boolean state) {
        if (state) {
            if (loadingDialog == null) {
                // The dialog is made once and reused, so repeated true calls show the same dialog
                // instead of stacking new ones.
                loadingDialog = DialogFactory.createLoadingDialog(getContext(), getString(R.string.progress_bar_txt_content));
            }
            loadingDialog.show();
        } else if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /** @return true when the screen has handled back itself. */
    public boolean onBackPressed() {
        return false;
    }
}
