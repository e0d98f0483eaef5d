/*
 * Holder for a need something row. It shows the menu name and reports a click on the whole row to
 * a listener, along with that row's menu data.
 */
package com.fenlano.android.hayyloapp.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.fenlano.android.hayyloapp.R;
import com.fenlano.android.hayyloapp.conn.appfront.respone.data.NeedSomethingData;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.viewholders.FlexibleViewHolder;

public class NeedSomethingViewHolder extends FlexibleViewHolder {

    /**
     * Receives the menu data of the row that was tapped.
     */
    public interface Listener {
        void onClickItemListener(NeedSomethingData.MenuData mMenuData);
    }

    private final TextView txtMenuName;

    public NeedSomethingViewHolder(View view, FlexibleAdapter adapter) {
        super(view, adapter);
        txtMenuName = view.findViewById(R.id.txtMenuName);
    }

    /**
     * Each bind replaces the row's click listener, so a recycled holder reports the menu data it
     * shows now and not what it showed before.
     */
    public void bind(final NeedSomethingData.MenuData menuData, final Listener listener) {
        txtMenuName.setText(menuData.getMenuName());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClickItemListener(menuData);
            }
        });
    }
}
