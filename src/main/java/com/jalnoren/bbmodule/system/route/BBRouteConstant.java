/*
 * Holds the route protocol prefix, the platform codes compared against a request's platform, and
 * the result type codes, each error code paired with a factory for its fixed response.
 */
package com.jalnoren.bbmodule.system.route;

/**
 * 此类主要用于数据定义和异常返回
 */
public class BBRouteConstant {

    public static final String GAME_ERROR_COUNT = "e52c02c2-72f4-46dc-b697-1fa72cbd3445";
    public static final String PLATFORM_GAME_2D = "1";
    public static final String PLATFORM_GAME_3D = "2";
    public static final String PLATFORM_WEB = "3";
    public static final String PLATFORM_APP = "4";
    /**
     * Every route URL must start with this prefix, which BBRouteRequest strips before splitting
     * out the classify and interface name.
     */
    public static final String REQUEST_PROTOCOL = "jalnoren://";

    //================异常返回 Start，固定的type标识=====================
    public static final int REQUEST_FINAL = 0;
    /**
     * Type codes placed in each response; 404 marks a route with no implementation and 999 an
     * unknown failure.
     */
    public static final int REQUEST_SUCCESS = 1;
    public static final int REQUEST_PARAM_ERROR = 2;
    public static final int REQUEST_FORMAT_ERROR = 3;
    public static final int REQUEST_UNFIND = 404;
    public static final int REQUEST_UNKNOW = 999;

    /**
     * Each factory builds a new BBRouteResponse on every call, so a caller that changes the one it
     * gets does not affect later results.
     */
    public static BBRouteResponse getRequestFinal() {
        return new BBRouteResponse(REQUEST_FINAL, "", "调用失败");
    }

    public static BBRouteResponse getRequestParamError() {
        return new BBRouteResponse(REQUEST_PARAM_ERROR, "", "参数异常");
    }

    public static BBRouteResponse getRequestParamError(String message) {
        return new BBRouteResponse(REQUEST_PARAM_ERROR, "", message);
    }

    public static BBRouteResponse getRequestFormatError() {
        return new BBRouteResponse(REQUEST_FORMAT_ERROR, "", "链接解析异常");
    }

    public static BBRouteResponse getRequestUnfind() {
        return new BBRouteResponse(REQUEST_UNFIND, "", "接口未实现");
    }

    public static BBRouteResponse getRequestUnknow() {
        return new BBRouteResponse(REQUEST_UNKNOW, "", "未知异常");
    }

    public static BBRouteResponse getRequestSuccess() {
        return new BBRouteResponse(REQUEST_SUCCESS, "", "调用成功");
    }
}
