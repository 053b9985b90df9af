/*
 * Runs the camera permission check for BrowserActivity: if the camera permission is already held
 * it calls requestCameraPermissions at once, otherwise it asks the system and waits. The activity
 * must forward its permission results to onRequestPermissionsResult. That method matches the
 * request code, then calls the same grant method or requestPermissionDenied.
 */
package com.yn.mini.ninja.Activity;

import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class BrowserActivityPermissionsDispatcher {
    private static final int REQUEST_REQUESTCAMERAPERMISSIONS = 0;

    private static final String[] PERMISSION_REQUESTCAMERAPERMISSIONS = new String[]{"android.permission.CAMERA"};

    private BrowserActivityPermissionsDispatcher() {
    }

    static void requestCameraPermissionsWithPermissionCheck(@NonNull BrowserActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTCAMERAPERMISSIONS)) {
            target.requestCameraPermissions();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_REQUESTCAMERAPERMISSIONS, REQUEST_REQUESTCAMERAPERMISSIONS);
        }
    }

    /**
     * Only request code 0 is handled, and any other code falls through to default and is ignored,
     * so other requests can share this callback.
     */
    static void onRequestPermissionsResult(@NonNull BrowserActivity target, int requestCode, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_REQUESTCAMERAPERMISSIONS:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.requestCameraPermissions();
                } else {
                    target.requestPermissionDenied();
                }
                break;
            default:
                break;
        }
    }
}
