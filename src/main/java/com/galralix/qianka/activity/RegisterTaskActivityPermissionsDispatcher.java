/*
 * Routes a permission result to RegisterTaskActivity. Request code 4 with every permission granted
 * calls onAgreePermission, code 4 otherwise calls onDeniedPermission, and any other code is
 * ignored.
 */
package com.galralix.qianka.activity;

import android.support.annotation.NonNull;

import permissions.dispatcher.PermissionUtils;

final class RegisterTaskActivityPermissionsDispatcher {
  /**
   * Results carrying a different request code fall to the default branch and do nothing.
   */
  private static final int REQUEST_ONAGREEPERMISSION = 4;

  private RegisterTaskActivityPermissionsDispatcher() {
  }

  static void onRequestPermissionsResult(@NonNull RegisterTaskActivity target, int requestCode,
      @NonNull int[] grantResults) {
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
