/*
 * Runs the READ_PHONE_STATE check for TryFragment. If the permission is already held it calls
 * onAgreePermission at once; otherwise it asks the system and waits. The fragment forwards the
 * permission result here, and request code 8 links that result back to this request.
 */
package com.galralix.qianka.activity.task;

import permissions.dispatcher.PermissionUtils;

final class TryFragmentPermissionsDispatcher {
  private static final int REQUEST_ONAGREEPERMISSION = 8;

  private static final String[] PERMISSION_ONAGREEPERMISSION = new String[] {"android.permission.READ_PHONE_STATE"};

  private TryFragmentPermissionsDispatcher() {
  }

  static void onAgreePermissionWithPermissionCheck(TryFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_ONAGREEPERMISSION)) {
      target.onAgreePermission();
    } else {
      target.requestPermissions(PERMISSION_ONAGREEPERMISSION, REQUEST_ONAGREEPERMISSION);
    }
  }

  static void onRequestPermissionsResult(TryFragment target, int requestCode, int[] grantResults) {
    // Results for other request codes are ignored.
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
