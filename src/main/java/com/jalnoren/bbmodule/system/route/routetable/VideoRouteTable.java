/*
 * Routes video requests by interface name to VideoOlPao. It either plays one video by URL or by
 * app key and category, or opens the video page, in general or for an app key. Handlers with
 * inputs check the required ones, report a param error if any is empty, and otherwise report
 * success as soon as VideoOlPao is called. Button paths, button type and the removeBanner flag are
 * forwarded unchecked.
 */
package com.jalnoren.bbmodule.system.route.routetable;

import android.text.TextUtils;

import com.jalnoren.bbmodule.system.route.BBRouteConstant;
import com.jalnoren.bbmodule.system.route.BBRouteRequest;
import com.jalnoren.plugins.pao.VideoOlPao;

/**
 * 视频相关
 */
public class VideoRouteTable extends BBRouteTable {

    public VideoRouteTable(String name) {
        super(name);
    }

    @Override
    public void startMatchInteface(BBRouteRequest request) {
        super.startMatchInteface(request);
        // A name with no matching case runs no handler here.
        switch (request.interfaceName) {
            case "playVideo":
                playVideo();
                break;
            case "playSpecifiedVideo":
                playSpecifiedVideo();
                break;
            case "playMv":
                playMv();
                break;
            case "playSpecifiedMv":
                playSpecifiedMv();
                break;

        }
    }

    /**
     * videoPath is the only required input; everything else may be empty.
     */
    private void playVideo() {
        String videoPath = getStringParame("videoPath");
        String leftBtnPath = getStringParame("leftBtnPath");
        String leftBtnType = getStringParame("leftBtnType");
        String rightBtnPath = getStringParame("rightBtnPath");
        boolean isRemoveBanner = getBooleanParame("removeBanner");
        if (TextUtils.isEmpty(videoPath)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        VideoOlPao.playVideoByUrl(videoPath, leftBtnPath, leftBtnType, rightBtnPath, isRemoveBanner);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * Both appKey and category are required here, while playSpecifiedMv below needs only appKey.
     */
    private void playSpecifiedVideo() {
        String appKey = getStringParame("appKey");
        String categoryKey = getStringParame("category");
        String leftBtnPath = getStringParame("leftBtnPath");
        String leftBtnType = getStringParame("leftBtnType");
        String rightBtnPath = getStringParame("rightBtnPath");
        boolean isRemoveBanner = getBooleanParame("removeBanner");
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(categoryKey)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        VideoOlPao.playVideoByAppKey(appKey, categoryKey, leftBtnPath, leftBtnType, rightBtnPath, isRemoveBanner);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * Takes no inputs and calls the no-argument toVideoPage overload.
     */
    private void playMv() {
        VideoOlPao.toVideoPage();
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * category may be empty and is still passed to toVideoPage alongside the required appKey.
     */
    private void playSpecifiedMv() {
        String appKey = getStringParame("appKey");
        String categoryKey = getStringParame("category");
        if (TextUtils.isEmpty(appKey)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        VideoOlPao.toVideoPage(appKey, categoryKey);
        setResult(BBRouteConstant.getRequestSuccess());
    }
}
