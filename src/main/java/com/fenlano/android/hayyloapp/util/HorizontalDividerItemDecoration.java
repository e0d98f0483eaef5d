/*
 * Draws a divider below each RecyclerView row: getItemOffsets reserves size pixels under every
 * item, and onDraw paints the drawable into that strip. Instances come only from the Builder,
 * which loads the drawable from a resource id.
 */
package com.fenlano.android.hayyloapp.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable drawable;
    private final int size;

    private HorizontalDividerItemDecoration(Drawable drawable, int size) {
        this.drawable = drawable;
        this.size = size;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom gets space, so the last row gets a divider too.
        outRect.set(0, 0, 0, size);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Bounds follow each child's current edges; e.g. a row spanning x 0 to 1080 and ending
            // at y 200, with size 2, gets a strip from 0,200 to 1080,202.
            drawable.setBounds(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size);
            drawable.draw(canvas);
        }
    }

    public static class Builder {

        private final Context context;
        private Drawable drawable;
        private int size;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder drawable(int resId) {
            drawable = ContextCompat.getDrawable(context, resId);
            return this;
        }

        public Builder size(int size) {
            this.size = size;
            return this;
        }

        /**
         * drawable must be called before build, since onDraw draws it unchecked; size left at 0
         * reserves no space.
         */
        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(drawable, size);
        }
    }
}
