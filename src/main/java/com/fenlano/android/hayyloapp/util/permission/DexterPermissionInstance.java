/*
 * Holder for a Dexter listener base that reduces a multi-permission result to a single callback
 * fired when everything is granted.
 */
package com.fenlano.android.hayyloapp.util.permission;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public class DexterPermissionInstance {

    /** Hears a request for several permissions: onPermissionGranted once all are granted. */
    public abstract static class PermissionListListenerInstance implements MultiplePermissionsListener {

        public abstract void onPermissionGranted();

        @Override
        public void onPermissionsChecked(MultiplePermissionsReport report) {
            // If any permission is denied, nothing is called, so callers hear only of success.
            if (report.areAllPermissionsGranted()) {
                onPermissionGranted();
            }
        }

        @Override
        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
            // Continues the request without showing any rationale, so the system prompt appears
            // again.
            token.continuePermissionRequest();
        }
    }
}
