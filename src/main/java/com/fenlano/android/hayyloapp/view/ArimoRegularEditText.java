/*
 * Edit text in the Arimo Regular font from the app's assets, loaded through
 * ArimoRegularTextView.arimo each time one is built.
 */
package com.fenlano.android.hayyloapp.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class ArimoRegularEditText extends AppCompatEditText {

    public ArimoRegularEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(ArimoRegularTextView.arimo(context));
    }
}
