/*
 * Holds one route result as three public fields: a numeric code, a JSON string payload and a
 * message. The one-argument constructor fills in the success code and a fixed success message.
 */
package com.jalnoren.bbmodule.system.route;

/**
 * 路由返回结果，由 BBRoute 序列化为 json 交给调用方（游戏、网页、App）
 */
public class BBRouteResponse {

    public int code; //结果类型，见 BBRouteConstant
    public String data; //接口返回的数据（json 字符串）
    public String msg; //结果描述

    public BBRouteResponse(int code, String data, String msg) {
        this.code = code;
        this.data = data;
        this.msg = msg;
    }

    /**
     * 接口调用成功并带回数据
     *
     * @param jsonStr 返回数据的 json 字符串
     */
    public BBRouteResponse(String jsonStr) {
        this(BBRouteConstant.REQUEST_SUCCESS, jsonStr, "调用成功");
    }
}
