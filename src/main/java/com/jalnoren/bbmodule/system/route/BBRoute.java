/*
 * Builds and runs a single route call: the constructor fixes the platform, addContextTag is
 * optional, link parses the URL into a BBRouteRequest carrying both values, and go executes it and
 * returns the response as JSON.
 */
package com.jalnoren.bbmodule.system.route;

import com.google.gson.Gson;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

/**
 * 路由入口，负责发起协议请求并返回结果
 */

public class BBRoute {

    private String contextTag; //当过路由请求携带此字段的时候将原样返回给上层;
    private String platform; //访问平台，Game2D，Game3D，Web，App
    /**
     * Parsed request set by link; go reads it, so link must be called first.
     */
    private BBRouteRequest routeResponse;

    /**
     * 创建BBRoute，绑定链接访问的平台
     *
     * @param platform 平台
     */
    public BBRoute(String platform) {
        this.platform = platform;
    }

    /**
     * 添加contextTag
     *
     * @param contextTag 标志
     */
    public BBRoute addContextTag(String contextTag) {
        // Must come before link, which copies the tag into the request at that moment.
        this.contextTag = contextTag;
        return this;
    }

    public BBRoute link(String url) {
        url = url.trim();
        routeResponse = new BBRouteRequest(url);
        //附加信息
        routeResponse.platform = this.platform;
        routeResponse.contextTag = this.contextTag;
        return this;
    }

    public String go() {
        String resultJson = "";
        try {
            BBRouteResponse routeResponse = this.routeResponse.execRequest();
            resultJson = new Gson().toJson(routeResponse);
        } catch (Exception ep) {
            resultJson = new Gson().toJson(BBRouteConstant.getRequestFinal());
            ep.printStackTrace();
        }
        LogUtil.e("===route===", "访问协议:" + routeResponse.url + "\n返回结果:" + resultJson);
        return resultJson;
    }
}
