/*
 * A single Volley request queue shared by the whole process, created on first use. Each request is
 * tagged before it is queued.
 */
package com.fenlano.android.hayyloapp.conn;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class VolleyHelper {

    private static VolleyHelper instance;
    private final RequestQueue requestQueue;

    private VolleyHelper(Context context) {
        // The queue keeps the application context, so it never holds on to the activity that first
        // asked for it.
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    /**
     * Synchronized so that two threads racing here cannot each build a queue; later calls ignore
     * the context they pass.
     */
    public static synchronized VolleyHelper getInstance(Context context) {
        if (instance == null) {
            instance = new VolleyHelper(context);
        }
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        // With no tag given, every request gets the same default tag, the class's simple name.
        addToRequestQueue(request, VolleyHelper.class.getSimpleName());
    }

    public <T> void addToRequestQueue(Request<T> request, String tag) {
        request.setTag(tag);
        requestQueue.add(request);
    }
}
