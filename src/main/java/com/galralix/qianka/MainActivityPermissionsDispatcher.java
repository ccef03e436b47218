/*
 * Checks and requests storage and camera permissions for MainActivity and routes the outcome back
 * to it. onAgreePermissionWithPermissionCheck calls onAgreePermission at once if all three are
 * already held; otherwise it requests them with code 2. MainActivity forwards the result here,
 * where onRequestPermissionsResult calls onAgreePermission or onDeniedPermission.
 */
package com.galralix.qianka;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class MainActivityPermissionsDispatcher {
  private static final int REQUEST_ONAGREEPERMISSION = 2;

  private static final String[] PERMISSION_ONAGREEPERMISSION = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  private MainActivityPermissionsDispatcher() {
  }

  static void onAgreePermissionWithPermissionCheck(MainActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONAGREEPERMISSION)) {
      target.onAgreePermission();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_ONAGREEPERMISSION, REQUEST_ONAGREEPERMISSION);
    }
  }

  static void onRequestPermissionsResult(MainActivity target, int requestCode,
      int[] grantResults) {
    // Results with any request code other than 2 are ignored.
    switch (requestCode) {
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
