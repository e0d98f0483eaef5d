/*
 * Simple screen for confirming a sub-menu request. Its factory takes the title from the menu's
 * name and stores the action, the menu as a parcelable and the nested form bundle.
 */
package com.fenlano.android.hayyloapp.fragment.need_something;

import android.os.Bundle;

import com.fenlano.android.hayyloapp.conn.appfront.respone.data.NeedSomethingData;
import com.fenlano.android.hayyloapp.fragment.SimpleScreenFragment;

public class SubMenuConfirmFragment extends SimpleScreenFragment {

    /**
     * menuData must not be null, since its name is read first.
     */
    public static SubMenuConfirmFragment newInstance(String action, NeedSomethingData.MenuData menuData, Bundle formData) {
        Bundle args = new Bundle();
        args.putString("title", menuData.getMenuName());
        args.putString("action", action);
        args.putParcelable("key_menu_id", menuData);
        args.putBundle("form_data", formData);
        return withArguments(new SubMenuConfirmFragment(), args);
    }
}
