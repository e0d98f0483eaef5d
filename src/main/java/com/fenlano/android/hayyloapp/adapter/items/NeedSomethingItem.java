/*
 * Adapter row for one need something menu entry. It binds the menu name and click handling through
 * NeedSomethingViewHolder and identifies itself by menu id, so the adapter matches rows across
 * list updates.
 */
package com.fenlano.android.hayyloapp.adapter.items;

import android.view.View;

import com.fenlano.android.hayyloapp.R;
import com.fenlano.android.hayyloapp.adapter.viewholder.NeedSomethingViewHolder;
import com.fenlano.android.hayyloapp.conn.appfront.respone.data.NeedSomethingData;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;

public class NeedSomethingItem extends AbstractFlexibleItem<NeedSomethingViewHolder> {

    private final NeedSomethingData.MenuData menuData;
    private final NeedSomethingViewHolder.Listener listener;

    public NeedSomethingItem(NeedSomethingData.MenuData menuData, NeedSomethingViewHolder.Listener listener) {
        this.menuData = menuData;
        this.listener = listener;
    }

    @Override
    public boolean equals(Object o) {
        // Two items are equal when their menu ids match, whatever their names or listeners.
        return o instanceof NeedSomethingItem && menuData.getMenuID().equals(((NeedSomethingItem) o).menuData.getMenuID());
    }

    @Override
    public int hashCode() {
        // Hashes the same menu id that equals compares, which keeps the two consistent.
        return menuData.getMenuID().hashCode();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_need_something;
    }

    @Override
    public NeedSomethingViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new NeedSomethingViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, NeedSomethingViewHolder holder, int position, List<Object> payloads) {
        // Rebinds the name and the click target on every bind, so a recycled holder does not keep
        // an earlier item's data.
        holder.bind(menuData, listener);
    }
}
