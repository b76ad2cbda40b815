/*
 * Debug button labeled 判断相机权限. On click it asks PermissionUtil whether the CAMERA permission is
 * held and shows a short toast saying whether it is.
 */
package com.jalnoren.plugin.camera;

import android.Manifest;

import com.jalnoren.utils.ToastUtil;
import com.jalnoren.utils.permissionsutils.PermissionUtil;
import com.ralbetec.jalnoren.ds.base.widget.WidgetButton;

public final class CameraPermissionCheckButton extends WidgetButton {

    CameraPermissionCheckButton() {
        super("判断相机权限");
    }

    @Override
    public void onClick() {
        if (PermissionUtil.hasPermission(Manifest.permission.CAMERA)) {
            ToastUtil.showToastShort("有相机权限");
        } else {
            ToastUtil.showToastShort("无相机权限");
        }
    }

}
