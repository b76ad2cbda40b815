/*
 * Debug button labeled 关闭前置摄像头 whose click calls CameraPao.closeFrontFacingCamera, the counterpart
 * of OpenFrontCameraButton.
 */
package com.jalnoren.plugin.camera;

import com.jalnoren.plugins.pao.CameraPao;
import com.ralbetec.jalnoren.ds.base.widget.WidgetButton;

public final class CloseFrontCameraButton extends WidgetButton {

    CloseFrontCameraButton() {
        super("关闭前置摄像头");
    }

    @Override
    public void onClick() {
        CameraPao.closeFrontFacingCamera();
    }
}
