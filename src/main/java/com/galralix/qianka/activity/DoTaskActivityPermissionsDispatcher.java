/*
 * Gets external storage read/write access for DoTaskActivity. If both permissions are already held
 * it calls onAgreePermission at once; otherwise it requests them with code 1. The result later
 * calls onAgreePermission when every permission is granted and onDeniedPermission otherwise.
 */
package com.galralix.qianka.activity;

import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class DoTaskActivityPermissionsDispatcher {
  private static final int REQUEST_ONAGREEPERMISSION = 1;

  private static final String[] PERMISSION_ONAGREEPERMISSION = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private DoTaskActivityPermissionsDispatcher() {
  }

  static void onAgreePermissionWithPermissionCheck(@NonNull DoTaskActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONAGREEPERMISSION)) {
      target.onAgreePermission();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_ONAGREEPERMISSION, REQUEST_ONAGREEPERMISSION);
    }
  }

  static void onRequestPermissionsResult(@NonNull DoTaskActivity target, int requestCode,
      @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ONAGREEPERMISSION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.onAgreePermission();
      } else {
          target.onDeniedPermission();
      }
      break;
      // Results for any other request code are ignored.
      default:
      break;
      }
  }
}
