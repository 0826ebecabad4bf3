/*
 * Guards addDevice behind a runtime check for the single Bluetooth permission. It calls addDevice
 * at once when the permission is held, and otherwise requests it with code 0.
 * onRequestPermissionsResult calls addDevice only for that code and only when every result is
 * granted.
 */
package com.evvinex.smartbattery.fragment;

import permissions.dispatcher.PermissionUtils;

final class AddDeviceFragmentPermissionsDispatcher {
  private static final int REQUEST_ADDDEVICE = 0;

  private static final String[] PERMISSION_ADDDEVICE = new String[] {"android.permission.BLUETOOTH"};

  private AddDeviceFragmentPermissionsDispatcher() {
  }

  static void addDeviceWithPermissionCheck(AddDeviceFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_ADDDEVICE)) {
      target.addDevice();
    } else {
      target.requestPermissions(PERMISSION_ADDDEVICE, REQUEST_ADDDEVICE);
    }
  }

  static void onRequestPermissionsResult(AddDeviceFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ADDDEVICE:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.addDevice();
      }
      break;
      default:
      break;
    }
  }
}
