/*
 * Shows the items under one menu, taken from the intent's "key_menu_id" extra.
 */
package com.fenlano.android.hayyloapp.activity;

import androidx.fragment.app.Fragment;

import com.fenlano.android.hayyloapp.conn.appfront.respone.data.NeedSomethingData;
import com.fenlano.android.hayyloapp.fragment.need_something.SubMenuFragment;

public class SubMenuNeedSomethingActivity extends AbsSubActivity {

    @Override
    protected Fragment createFragment() {
        return SubMenuFragment.newInstance((NeedSomethingData.MenuData) getIntent().getParcelableExtra("key_menu_id"));
    }
}
