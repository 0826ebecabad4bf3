/*
 * Runs Main2Activity.initTab only once coarse location and external storage write are granted. It
 * runs at once when both are already held, or after the result of a request made with code 1. When
 * the request is refused, the activity's onPermissionNeverAskAgain is called if the system will
 * not show a rationale; otherwise onPermissionDenied is called.
 */
package com.evvinex.smartbattery.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class Main2ActivityPermissionsDispatcher {
  private static final int REQUEST_INITTAB = 1;

  private static final String[] PERMISSION_INITTAB = new String[] {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private Main2ActivityPermissionsDispatcher() {
  }

  static void initTabWithPermissionCheck(Main2Activity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_INITTAB)) {
      target.initTab();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_INITTAB, REQUEST_INITTAB);
    }
  }

  static void onRequestPermissionsResult(Main2Activity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_INITTAB:
      // A single refused entry in grantResults counts as a denial.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.initTab();
      } else {
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITTAB)) {
          target.onPermissionNeverAskAgain();
        } else {
          target.onPermissionDenied();
        }
      }
      break;
    default:
    }
  }
}
