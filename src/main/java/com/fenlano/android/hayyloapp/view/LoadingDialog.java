/*
 * Progress dialog showing the given message that the back key cannot cancel.
 */
package com.fenlano.android.hayyloapp.view;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context, String message) {
        super(context);
        setMessage(message);
        setCancelable(false);
    }
}
