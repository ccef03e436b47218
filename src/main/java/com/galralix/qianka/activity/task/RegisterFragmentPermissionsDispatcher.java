/*
 * Requests READ_PHONE_STATE for RegisterFragment and calls its onAgreePermission once the
 * permission is held. If the permission was refused, it calls onDeniedPermission. The request code
 * is the link between the two static methods.
 */
package com.galralix.qianka.activity.task;

import android.support.annotation.NonNull;

import permissions.dispatcher.PermissionUtils;

final class RegisterFragmentPermissionsDispatcher {

    private static final String[] PERMISSION_ONAGREEPERMISSION = new String[]{"android.permission.READ_PHONE_STATE"};

    private static final int REQUEST_ONAGREEPERMISSION = 3;

    private RegisterFragmentPermissionsDispatcher() {
    }

    static void onAgreePermissionWithPermissionCheck(@NonNull RegisterFragment target) {
        // Already granted means no dialog, and the callback runs at once.
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_ONAGREEPERMISSION)) {
            target.onAgreePermission();
        } else {
            target.requestPermissions(PERMISSION_ONAGREEPERMISSION, REQUEST_ONAGREEPERMISSION);
        }
    }

    static void onRequestPermissionsResult(@NonNull RegisterFragment target, int requestCode, @NonNull int[] grantResults) {
        switch (requestCode) {
            // Other request codes belong to other requests and are ignored.
            case REQUEST_ONAGREEPERMISSION:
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
