/*
 * Routes camera interface calls to CameraPao: one call opens a front-facing camera view with the
 * position, size and border read from the request, and the other closes it.
 */
package com.jalnoren.bbmodule.system.route.routetable;

import com.jalnoren.bbmodule.system.route.BBRouteConstant;
import com.jalnoren.bbmodule.system.route.BBRouteRequest;
import com.jalnoren.plugins.pao.CameraPao;

public class CameraRouteTable extends BBRouteTable {
    public CameraRouteTable(String methodName) {
        super(methodName);
    }

    @Override
    public void startMatchInteface(BBRouteRequest bbRouteRequest) {
        super.startMatchInteface(bbRouteRequest);
        switch (bbRouteRequest.interfaceName) {
            case "openFrontFacingCamera":
                openFrontFacingCamera();
                break;
            case "closeFrontFacingCamera":
                closeFrontFacingCamera();
                break;
            default:
                break;
        }
    }

    /**
     * -------------------------------------
     * <p>
     * 【@method：】openFrontFacingCamera
     */
    private void openFrontFacingCamera() {
        // Every numeric input defaults to 0.0 when absent. For example, a request with only x and
        // y opens a view with zero width and height.
        Double x = getDoubleParame("x", 0.0);
        Double y = getDoubleParame("y", 0.0);
        Double width = getDoubleParame("width", 0.0);
        Double height = getDoubleParame("height", 0.0);
        Double bWidth = getDoubleParame("borderWidth", 0.0);
        Double bRadius = getDoubleParame("borderRound", 0.0);
        // borderColor is not checked and is passed on even when absent or empty.
        String bColor = getStringParame("borderColor");
        // The open call's own return value becomes the result.
        setResult(CameraPao.openFrontFacingCamera(x, y, width, height, bWidth, bRadius, bColor));
    }

    /**
     * -------------------------------------
     * <p>
     * 【@method：】closeFrontFacingCamera
     */
    private void closeFrontFacingCamera() {
        CameraPao.closeFrontFacingCamera();
        // Closing always reports success, whatever state the camera was in.
        setResult(BBRouteConstant.getRequestSuccess());
    }
}
