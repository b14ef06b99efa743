/*
 * Reports whether the named permission was granted after a request.
 */
package com.normevo.foxland.callbacks;

public interface OnPermissionsCallBack {
    void onPermissionsGranted(boolean permissionGranted, String permissionName);
}
