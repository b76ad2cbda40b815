/*
 * Front camera facade: opening forwards the preview frame, border width, rounding and color to the
 * camera module unchanged and returns its result; closing is a no-op without the module.
 */
package com.jalnoren.plugins.pao;

import com.jalnoren.base.constants.AppModuleName;
import com.jalnoren.plugins.interfaces.ICamera;

/**
 * Describe：相机门面类
 */
public class CameraPao extends BasePao {

    /**
     * 打开前置摄像头预览
     *
     * @return 没有相机组件时为 false
     */
    public static boolean openFrontFacingCamera(double x, double y, double width, double height,
                                                double borderWidth, double borderRound, String borderColor) {
        ICamera plugin = getPlugin(AppModuleName.Camera);
        if (plugin == null) {
            return false;
        }
        return plugin.openFrontFacingCamera(x, y, width, height, borderWidth, borderRound, borderColor);
    }

    public static void closeFrontFacingCamera() {
        ICamera plugin = getPlugin(AppModuleName.Camera);
        // Without the module nothing was opened, because open returned false, so there is nothing
        // to close.
        if (plugin != null) {
            plugin.closeFrontFacingCamera();
        }
    }
}
