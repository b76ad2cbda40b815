/*
 * Defines the camera debug page titled 相机调试. Its init adds four buttons in display order: check
 * permission, request permission, open the front camera and close the front camera.
 */
package com.jalnoren.plugin.camera;

import com.ralbetec.jalnoren.ds.base.page.PageWidgetGroup;

public final class CameraDebugPage extends PageWidgetGroup {

    CameraDebugPage() {
        super("相机调试");
    }

    @Override
    public void init() {
        addWidget(new CameraPermissionCheckButton());
        addWidget(new CameraPermissionRequestButton());
        addWidget(new OpenFrontCameraButton());
        addWidget(new CloseFrontCameraButton());
    }
}
