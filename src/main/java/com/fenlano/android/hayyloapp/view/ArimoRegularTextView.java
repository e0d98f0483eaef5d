/*
 * Text view in the Arimo Regular font; its package-level arimo helper also serves the matching
 * button and edit text.
 */
package com.fenlano.android.hayyloapp.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ArimoRegularTextView extends AppCompatTextView {

    public ArimoRegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(arimo(context));
    }

    static Typeface arimo(Context context) {
        // Loads the font file anew on each call; a missing asset makes createFromAsset throw.
        return Typeface.createFromAsset(context.getAssets(), "fonts/Arimo-Regular.ttf");
    }
}
