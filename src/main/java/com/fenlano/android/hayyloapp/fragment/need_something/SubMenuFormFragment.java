/*
 * Simple screen for a sub-menu's form, titled by the menu's name and carrying the menu id string
 * and the menu as a parcelable.
 */
package com.fenlano.android.hayyloapp.fragment.need_something;

import android.os.Bundle;

import com.fenlano.android.hayyloapp.conn.appfront.respone.data.NeedSomethingData;
import com.fenlano.android.hayyloapp.fragment.SimpleScreenFragment;

public class SubMenuFormFragment extends SimpleScreenFragment {

    /**
     * menuData must not be null, as its name is read first.
     */
    public static SubMenuFormFragment newInstance(String menuId, NeedSomethingData.MenuData menuData) {
        Bundle args = new Bundle();
        args.putString("title", menuData.getMenuName());
        args.putString("menu_id", menuId);
        args.putParcelable("key_menu_id", menuData);
        return withArguments(new SubMenuFormFragment(), args);
    }
}
