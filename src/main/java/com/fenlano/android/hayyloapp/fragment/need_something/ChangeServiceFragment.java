/*
 * Shows a change-service screen inside SubMenuNeedSomethingActivity whose only action moves the
 * user on to scheduling. Taps on both the confirm button and its surrounding layout reach onClick,
 * which asks the host activity to start ScheduleFragment. The menu item given to newInstance is
 * kept in the arguments under "key_menu_id".
 */
package com.fenlano.android.hayyloapp.fragment.need_something;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.fenlano.android.hayyloapp.FenlanoView;
import com.fenlano.android.hayyloapp.R;
import com.fenlano.android.hayyloapp.activity.SubMenuNeedSomethingActivity;
import com.fenlano.android.hayyloapp.conn.appfront.respone.data.NeedSomethingData;
import com.fenlano.android.hayyloapp.fragment.BaseFragment;
import com.fenlano.android.hayyloapp.fragment.ScheduleFragment;

/**
 * This Fragment display the change service screen.
 * Contain one button confirm.
 */
public class ChangeServiceFragment extends BaseFragment implements FenlanoView.HasActionBarNormal,
        FenlanoView.HasBack, FenlanoView.DisableDrawerSwipe, View.OnClickListener {

    private AppCompatButton btnConfirm;
    private LinearLayout layoutBtnConfirm;
    private ImageView ivLogo;

    /**
     * Parcels the menu item under "key_menu_id", the same key SubMenuFragment uses for its own
     * argument.
     */
    public static ChangeServiceFragment newInstance(NeedSomethingData.MenuData mMenuData) {

        Bundle args = new Bundle();
        args.putParcelable("key_menu_id", mMenuData);
        ChangeServiceFragment fragment = new ChangeServiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initLayout(View rootView) {
        btnConfirm = rootView.findViewById(R.id.btnConfirm);
        layoutBtnConfirm = rootView.findViewById(R.id.layoutBtnConfirm);
        ivLogo = rootView.findViewById(R.id.ivLogo);

        // The button and the layout around it are both made clickable, so a tap anywhere in that
        // area confirms.
        btnConfirm.setOnClickListener(this);
        layoutBtnConfirm.setOnClickListener(this);
    }

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_needsomething_change_service;
    }

    @Override
    protected int setImageHeaderResourceId() {
        return R.drawable.bg_white;
    }

    @Override
    protected BaseFragment getCurrentFragment() {
        return this;
    }

    @Override
    public void onCommonDialogClick(String mCurrentAction, String fromClass) {

    }

    /**
     * Either id leads to the same navigation. The host is cast to SubMenuNeedSomethingActivity, so
     * this fragment works only inside that activity.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btnConfirm:
            case R.id.layoutBtnConfirm:
                ((SubMenuNeedSomethingActivity) getActivity()).startFragment(ScheduleFragment.newInstance(true, false), ScheduleFragment.class.getSimpleName());
                break;
        }
    }

    /**
     * Uses the same title string as NeedSomethingFragment, so the action bar reads the same across
     * the flow.
     */
    @Override
    public String getTitleActionBar() {
        return getString(R.string.leftmenu_need_something);
    }
}
