/*
 * Reuses NeedSomethingFragment's loading and list for a single menu folder. The folder's MenuData
 * arrives as a parcelable argument: its id drives the menu-list request, and its instruction text
 * becomes a scrollable header above the rows, while the parent's top header is hidden. Tapping a
 * row either pushes another SubMenuFragment for a nested folder, or opens a form, a quick-request
 * confirmation or a change-service screen according to the row's numeric option. All of these
 * screens open through the host SubMenuNeedSomethingActivity.
 */
package com.fenlano.android.hayyloapp.fragment.need_something;

import android.os.Bundle;
import android.view.View;

import com.fenlano.android.hayyloapp.FenlanoView;
import com.fenlano.android.hayyloapp.activity.SubMenuNeedSomethingActivity;
import com.fenlano.android.hayyloapp.adapter.items.SubMenuHeaderItem;
import com.fenlano.android.hayyloapp.conn.appfront.respone.data.NeedSomethingData;
import com.fenlano.android.hayyloapp.conn.appfront.respone.data.SubMenuHeaderData;
import com.fenlano.android.hayyloapp.util.DataForm;
import com.fenlano.android.hayyloapp.util.Utility;

import eu.davidea.flexibleadapter.FlexibleAdapter;

/**
 * This Fragment display the sub items of a menu item and opens the screen
 * matching the option of the clicked item.
 */
public class SubMenuFragment extends NeedSomethingFragment implements FenlanoView.HasActionBarNormal,
        FenlanoView.HasBack, FenlanoView.DisableDrawerSwipe {

    private NeedSomethingData.MenuData menuData;

    public static SubMenuFragment newInstance(NeedSomethingData.MenuData mMenuData) {

        Bundle args = new Bundle();
        args.putParcelable("key_menu_id", mMenuData);
        SubMenuFragment fragment = new SubMenuFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initLayout(View rootView) {
        // menuData must be set before super.initLayout, because that call runs runApi, which reads
        // it to choose the request id.
        DataForm dataForm = new DataForm(getArguments());
        if (dataForm.containsKey("key_menu_id")) {
            menuData = (NeedSomethingData.MenuData) dataForm.getParcelable("key_menu_id");
        }

        super.initLayout(rootView);
        // lnHeader is bound during the parent's initView, so it can be hidden only after the super
        // call.
        lnHeader.setVisibility(View.GONE);
    }

    /**
     * Ignores the parameter and requests the folder's own id. Without menuData nothing is
     * requested, and when offline it clears the indicators without calling the host's noInternet.
     */
    @Override
    protected void runApi(String mMenuId) {
        if (Utility.isNetworkConnected()) {
            if (menuData != null) {
                super.runApi(menuData.getMenuID());
            }
        } else {
        	endRefreshing();
        	showProgressBar(false);
        }
    }

    @Override
    protected FlexibleAdapter initAdapter() {
        // The parent creates a fresh adapter in mAdapter, and the instruction header is added to
        // that same instance only when menuData is present.
        super.initAdapter();
        if (menuData != null) {
            mAdapter.addScrollableHeaderWithDelay(new SubMenuHeaderItem(new SubMenuHeaderData(menuData.getMenuInstruction())), 0L, true);
        }
        return mAdapter;
    }

    @Override
    public void onClickItemListener(NeedSomethingData.MenuData mMenuData) {

        try {
            // Folders push a nested SubMenuFragment. Other rows parse their option as an integer:
            // a non-numeric or null value throws and is caught below, and any value other than 1,
            // 2 or 4 (for example "3") opens nothing.
            if (mMenuData.isSubMenu()) {
                ((SubMenuNeedSomethingActivity) getActivity()).startFragment(SubMenuFragment.newInstance(mMenuData), SubMenuFragment.class.getSimpleName());
            } else {
                int menuOption = Integer.parseInt(mMenuData.getMenuOption());
                switch (menuOption) {
                    case 1:
                        ((SubMenuNeedSomethingActivity) getActivity()).startFragment(SubMenuFormFragment.newInstance(mMenuData.getMenuID(), mMenuData), SubMenuFormFragment.class.getSimpleName());
                        break;
                    case 2:
                        ((SubMenuNeedSomethingActivity) getActivity()).startFragment(SubMenuConfirmFragment.newInstance("submenu_quick_request", mMenuData, null), SubMenuFormFragment.class.getSimpleName());
                        break;
                    case 4:
                        ((SubMenuNeedSomethingActivity) getActivity()).startFragment(ChangeServiceFragment.newInstance(mMenuData), SubMenuFormFragment.class.getSimpleName());
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showProgressBar(boolean state) {
        // Toggles the progressBar bound from the parent's layout, and does nothing while that
        // field is null.
        if (progressBar != null) {
            progressBar.setVisibility(state ? View.VISIBLE : View.GONE);
        }
    }
}
