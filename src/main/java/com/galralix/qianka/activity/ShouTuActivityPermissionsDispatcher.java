/*
 * Checks for and requests the two external-storage permissions for ShouTuActivity, then routes the
 * outcome to its onAgreePermission or onDeniedPermission. Request code 7 links the activity's
 * onRequestPermissionsResult to this request, and other codes are ignored.
 */
package com.galralix.qianka.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class ShouTuActivityPermissionsDispatcher {
    private static final String[] PERMISSION_ONAGREEPERMISSION = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    private static final int REQUEST_ONAGREEPERMISSION = 7;

    private ShouTuActivityPermissionsDispatcher() {
    }

    static void onAgreePermissionWithPermissionCheck(ShouTuActivity target) {
        // Both permissions must already be held. Otherwise the system prompt is shown, and the
        // answer arrives later through onRequestPermissionsResult.
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONAGREEPERMISSION)) {
            target.onAgreePermission();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_ONAGREEPERMISSION, REQUEST_ONAGREEPERMISSION);
        }
    }

    static void onRequestPermissionsResult(ShouTuActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
        case REQUEST_ONAGREEPERMISSION:
            // The grant results decide between the activity's agree and denied handlers, and the
            // request is not repeated.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.onAgreePermission();
            } else {
                target.onDeniedPermission();
            }
            break;
        default:
            break;
        }
    }
}
