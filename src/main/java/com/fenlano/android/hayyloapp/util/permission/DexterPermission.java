/*
 * Asks for several runtime permissions at once with Dexter, reporting to the given listener; only
 * the root view's context is used.
 */
package com.fenlano.android.hayyloapp.util.permission;

import android.view.ViewGroup;

import com.karumi.dexter.Dexter;

public class DexterPermission {

    public static void withListPermission(ViewGroup rootView, DexterPermissionInstance.PermissionListListenerInstance listener, String... permissions) {
        Dexter.withContext(rootView.getContext()).withPermissions(permissions).withListener(listener).check();
    }
}
