/*
 * Requests READ_PHONE_STATE for ShiWanActivity under request code 5. It calls onAgreePermission at
 * once when the permission is already held, and later routes the user's answer to
 * onAgreePermission or onDeniedPermission.
 */
package com.galralix.qianka.activity;

import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class ShiWanActivityPermissionsDispatcher {

  
    private static final String[] PERMISSION_ONAGREEPERMISSION = new String[]{"android.permission.READ_PHONE_STATE"};

  
    /**
     * Code 5 keeps this request apart from the code 1 request made by getIMEI.
     */
    private static final int REQUEST_ONAGREEPERMISSION = 5;

    private ShiWanActivityPermissionsDispatcher() {
    }

    static void onAgreePermissionWithPermissionCheck(@NonNull ShiWanActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONAGREEPERMISSION)) {
            target.onAgreePermission();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_ONAGREEPERMISSION, REQUEST_ONAGREEPERMISSION);
        }
    }

    static void onRequestPermissionsResult(@NonNull ShiWanActivity target, int requestCode, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ONAGREEPERMISSION:
                // Chooses the grant callback only when verifyPermissions accepts the returned
                // results; otherwise the denied callback runs.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onAgreePermission();
                } else {
                    target.onDeniedPermission();
                }
                break;
            // Results under any other request code are ignored here.
            default:
                break;
        }
    }
}
