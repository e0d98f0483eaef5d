/*
 * Adapter row for one offer, created with a flag that says whether the list shows part-funded
 * offers. Equality and hash follow the offer id, and binding fills the holder's image, title,
 * price and funded text.
 */
package com.fenlano.android.hayyloapp.adapter.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlano.android.hayyloapp.R;
import com.fenlano.android.hayyloapp.conn.appfront.respone.data.Offer;
import com.fenlano.android.hayyloapp.util.Utility;
import com.fenlano.android.hayyloapp.util.Utils;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

/** An offer row: image, title and price, and for a part-funded offer what is funded. */
public class OfferItem extends AbstractFlexibleItem<OfferItem.ViewHolder> {

    private final Offer offer;
    /**
     * Set by the caller for the whole list, not read from the offer's status.
     */
    private final boolean isPartFunded;

    public OfferItem(Offer offer, boolean isPartFunded) {
        this.offer = offer;
        this.isPartFunded = isPartFunded;
    }

    public int getId() {
        return offer.id;
    }

    public String getTitle() {
        return offer.title;
    }

    @Override
    public boolean equals(Object o) {
        // Rows match by offer id alone, so an offer whose price or amount funded has changed still
        // counts as the same row.
        return o instanceof OfferItem && ((OfferItem) o).offer.id == offer.id;
    }

    @Override
    public int hashCode() {
        return offer.id;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_offer;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        // Loads the image square at the view's layout width: a width of 120 asks for 120 by 120,
        // center-cropped.
        int size = holder.ivOffer.getLayoutParams().width;
        Utility.downloadImageScaleCenterCrop(offer.image, holder.ivOffer, android.R.color.white, size, size);
        holder.txtTitle.setText(offer.title);
        // A price above zero is formatted with the pattern "$0.00", so 12.5 gives "$12.50"; zero
        // or a negative price shows "Free".
        holder.txtPrice.setText(offer.price > 0 ? Utils.numberFormat("$0.00", offer.price) : "Free");
        // Hidden unless the row is part-funded; the text is still set each time, with totalChipped
        // formatted as "0.00", so 7 gives "7.00".
        holder.txtFunded.setVisibility(isPartFunded ? View.VISIBLE : View.GONE);
        holder.txtFunded.setText(holder.itemView.getContext().getString(R.string.offer_social_post_funded,
                Utils.numberFormat("0.00", offer.totalChipped)));
    }

    /**
     * Looks up its views once, when the holder is created, so binding does not search the layout
     * again.
     */
    static class ViewHolder extends FlexibleViewHolder {

        final ImageView ivOffer;
        final TextView txtTitle, txtPrice, txtFunded;

        ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ivOffer = view.findViewById(R.id.ivOffer);
            txtTitle = view.findViewById(R.id.txtTitle);
            txtPrice = view.findViewById(R.id.txtPrice);
            txtFunded = view.findViewById(R.id.txtFunded);
        }
    }
}
