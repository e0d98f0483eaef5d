/*
 * Checks connectivity and loads images through the app's Volley request queue.
 */
package com.fenlano.android.hayyloapp.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;
import com.fenlano.android.hayyloapp.HayyloApplication;
import com.fenlano.android.hayyloapp.conn.VolleyHelper;

public class Utility {

    public static boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) HayyloApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, so that case counts as not
        // connected.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Shows the default drawable, then the image at the url, scaled and centre-cropped to the size. */
    public static void downloadImageScaleCenterCrop(String url, final ImageView imageView, int defaultResId, int width, int height) {
        // The default shows first and stays when the url is empty or the request fails, since no
        // error listener is given.
        imageView.setImageResource(defaultResId);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Volley decodes the bitmap to fit width and height under CENTER_CROP; 0 for either side
        // leaves that side unbounded.
        ImageRequest request = new ImageRequest(url, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bitmap) {
                imageView.setImageBitmap(bitmap);
            }
        }, width, height, ImageView.ScaleType.CENTER_CROP, Bitmap.Config.ARGB_8888, null);
        VolleyHelper.getInstance(imageView.getContext()).addToRequestQueue(request);
    }
}
