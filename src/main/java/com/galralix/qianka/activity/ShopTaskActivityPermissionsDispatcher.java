/*
 * Runs onAgreePermission only once READ_PHONE_STATE is available. If the permission is already
 * held, the callback runs at once. Otherwise the system prompt is shown under request code 6, and
 * the activity passes the reply back here. A full grant then calls onAgreePermission, and any
 * refusal calls onDeniedPermission.
 */
package com.galralix.qianka.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class ShopTaskActivityPermissionsDispatcher {

    private static final String[] PERMISSION_ONAGREEPERMISSION = new String[] {"android.permission.READ_PHONE_STATE"};

    private static final int REQUEST_ONAGREEPERMISSION = 6;

    private ShopTaskActivityPermissionsDispatcher() {
    }

    static void onAgreePermissionWithPermissionCheck(ShopTaskActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONAGREEPERMISSION)) {
            target.onAgreePermission();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_ONAGREEPERMISSION, REQUEST_ONAGREEPERMISSION);
        }
    }

    static void onRequestPermissionsResult(ShopTaskActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ONAGREEPERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onAgreePermission();
                } else {
                    target.onDeniedPermission();
                }
                break;
            // Other request codes, such as those the camera helper handles, are ignored here.
            default:
                break;
        }
    }
}
