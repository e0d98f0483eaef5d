/*
 * Builds the loading dialog that BaseFragment shows, passing the context and message straight to
 * its constructor.
 */
package com.fenlano.android.hayyloapp.dialog;

import android.content.Context;

import com.fenlano.android.hayyloapp.view.LoadingDialog;

public class DialogFactory {

    public static LoadingDialog createLoadingDialog(Context context, String message) {
        return new LoadingDialog(context, message);
    }
}
