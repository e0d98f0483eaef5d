/*
 * Button in the Arimo Regular font from the app's assets, loaded through
 * ArimoRegularTextView.arimo each time one is built.
 */
package com.fenlano.android.hayyloapp.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class ArimoRegularButton extends AppCompatButton {

    public ArimoRegularButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(ArimoRegularTextView.arimo(context));
    }
}
