/*
 * Shows server and network errors as long toasts. The single instance keeps no state, so any
 * screen may share it.
 */
package com.fenlano.android.hayyloapp.conn.appfront.respone;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.fenlano.android.hayyloapp.R;

public class HandleErrorResponseHelper {

    private static final HandleErrorResponseHelper INSTANCE = new HandleErrorResponseHelper();

    public static HandleErrorResponseHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Shows the message that came in the response envelope.
     */
    public void handleAPIResponseCodeError(Context context, ResponseContainer response) {
        show(context, response.getMessage());
    }

    public void handleCommonVolleyError(Context context, VolleyError error) {
        // Details of the error are not shown; every network failure gives the same network_error
        // text.
        if (context != null) {
            show(context, context.getString(R.string.network_error));
        }
    }

    private void show(Context context, String message) {
        // An answer can come after its screen has gone.
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }
}
