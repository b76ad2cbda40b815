/*
 * Debug button labeled 申请相机权限. On click it asks RequestPermissionManager to request the CAMERA
 * permission.
 */
package com.jalnoren.plugin.camera;

import android.Manifest;
import android.os.Build;

import com.jalnoren.managers.RequestPermissionManager;
import com.ralbetec.jalnoren.ds.base.widget.WidgetButton;

public final class CameraPermissionRequestButton extends WidgetButton {

    CameraPermissionRequestButton() {
        super("申请相机权限");
    }

    @Override
    public void onClick() {
        // Runtime permission requests exist only from API 23 (M), so on older devices the click
        // does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RequestPermissionManager.requestPermissionsRouteTable(new String[]{Manifest.permission.CAMERA});
        }
    }

}
