/*
 * Debug button labeled 打开前置摄像头 whose click calls CameraPao.openFrontFacingCamera with one fixed
 * set of arguments: four fractional values, two numbers and the color string #FFFFFF.
 */
package com.jalnoren.plugin.camera;

import com.jalnoren.plugins.pao.CameraPao;
import com.ralbetec.jalnoren.ds.base.widget.WidgetButton;

public final class OpenFrontCameraButton extends WidgetButton {

    OpenFrontCameraButton() {
        super("打开前置摄像头");
    }

    @Override
    public void onClick() {
        CameraPao.openFrontFacingCamera(0.59935897435897
                ,0.21462961832682
                ,0.31410256410256
                ,0.48888888888889
                ,10.0
                ,30.0
                ,"#FFFFFF");
    }
}
