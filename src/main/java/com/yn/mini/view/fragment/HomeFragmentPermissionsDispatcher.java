/*
 * Runs the camera permission check for HomeFragment's scanner. startZxingWithPermissionCheck
 * starts the scanner at once if camera access is held, and otherwise requests it with code 1.
 * onRequestPermissionsResult routes that code's result to startZxing or getPermissionDenied and
 * ignores other codes.
 */
package com.yn.mini.view.fragment;

import permissions.dispatcher.PermissionUtils;

final class HomeFragmentPermissionsDispatcher {
  private static final int REQUEST_STARTZXING = 1;
  private static final String[] PERMISSION_STARTZXING = new String[] {"android.permission.CAMERA"};

  private HomeFragmentPermissionsDispatcher() {
  }

  static void startZxingWithPermissionCheck(HomeFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_STARTZXING)) {
      target.startZxing();
    } else {
      PermissionUtils.requestPermissions(target, PERMISSION_STARTZXING, REQUEST_STARTZXING);
    }
  }

  static void onRequestPermissionsResult(HomeFragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_STARTZXING:
      // Every entry in grantResults must be granted for the scanner to start.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.startZxing();
      } else {
        target.getPermissionDenied();
      }
      break;
      default:
      break;
    }
  }
}
