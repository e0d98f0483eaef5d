/*
 * Adapter row that shows a sub menu's instruction text as a header. Its item layout's root view is
 * the text itself, so the holder keeps no child views.
 */
package com.fenlano.android.hayyloapp.adapter.items;

import android.view.View;
import android.widget.TextView;

import com.fenlano.android.hayyloapp.R;
import com.fenlano.android.hayyloapp.conn.appfront.respone.data.SubMenuHeaderData;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

public class SubMenuHeaderItem extends AbstractFlexibleItem<SubMenuHeaderItem.ViewHolder> {

    private final SubMenuHeaderData data;

    public SubMenuHeaderItem(SubMenuHeaderData data) {
        this.data = data;
    }

    @Override
    public boolean equals(Object o) {
        // Identity equality: two headers with the same text are still different rows, and Object's
        // identity hash stays consistent with it.
        return this == o;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_sub_menu_header;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    /**
     * Casts the root view, so item_sub_menu_header must have a TextView at its root.
     */
    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        ((TextView) holder.itemView).setText(data.getInstruction());
    }

    /**
     * Holds no views of its own; binding uses itemView directly.
     */
    static class ViewHolder extends FlexibleViewHolder {

        ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
        }
    }
}
