/*
 * Builds purchase-trace records for ad interactions, mostly clicks on direct (OWN provider) ads,
 * and then either hands them to PurchaseTraceManager or sends them. Every entry point first turns
 * an integer ad type into an entry name and a page name through getEnterInfoByType, and stops when
 * the type has no mapping. handleUrl writes the shared
 * PurchaseTraceManager.webCachePurchaseTraceData, and clears it when the input is bad. The String
 * overload of sendExploreEvent goes through IPCIntercept with a SendExploreEventClosure, which
 * ends in sendExploreEventBody: that method parses JSON into a record and sends it.
 */
package com.jalnoren.plugin.adbase;

import android.text.TextUtils;

import com.jalnoren.analysis.PurchaseTraceData;
import com.jalnoren.managers.PurchaseTraceManager;
import com.jalnoren.plugins.pao.RestPao;
import com.jalnoren.plugins.pao.VideoOlPao;
import com.ralbetec.android.ipc.annotation.IPCAnnotation;
import com.ralbetec.jalnoren.ad.core.AdConfig;
import com.ralbetec.jalnoren.ad.core.AdProviderType;
import com.ralbetec.jalnoren.ad.core.BAdInfo;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.ipc.intercept.IPCIntercept;

import kotlin.Pair;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 埋点管理
 * 1. banner免广告
 * 2. 直客广告点击
 */
public class AdVipTraceManager {
    private static final String TAG;

    static {
        // Fills sendExploreEventJoinPoint, which is declared further down, with the signature of
        // sendExploreEvent(String). Class initialization runs this before any call to that
        // overload can build its join point.
        Factory factory = new Factory("TbsSdkJava", AdVipTraceManager.class);
        sendExploreEventJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("9", "sendExploreEvent", "com.jalnoren.plugin.adbase.AdVipTraceManager", "java.lang.String", "arg0", "", "void"), 0);
        // Reuses PurchaseTraceData's tag, so log lines from both classes share one tag.
        TAG = PurchaseTraceData.TAG;
    }

    /**
     * The rest page takes priority over MV playback, and the game layer is the fallback when
     * neither is active. The banner branch of getEnterInfoByType uses the same rule.
     */
    public static PurchaseTraceData createDataByBannerEnter() {
        String enterPageName = "游戏层页面";
        if (RestPao.isInRest()) {
            enterPageName = "休息页面";
        } else if (VideoOlPao.INSTANCE.isInVideoOl()) {
            enterPageName = "MV播放页面";
        }
        return new PurchaseTraceData("banner免广告", enterPageName);
    }

    /**
     * Returns null and logs a message when adInfo or its native bean is missing, when the provider
     * is not OWN, or when adType has no mapping, so callers must handle null. For example, adType
     * 1 with an OWN ad gives entry "直客-开屏" on page "开屏".
     */
    public static PurchaseTraceData createEventData(int adType, BAdInfo adInfo) {
        if (adInfo == null) {
            LogUtil.e(TAG, "adInfo is null, type = " + adType);
            return null;
        }
        AdNativeBean adNativeBean = adInfo.getAdNativeBean();
        if (adNativeBean == null) {
            LogUtil.e(TAG, "adNativeBean is null, type = " + adType);
            return null;
        }
        if (adNativeBean.getAdProviderType() != AdProviderType.OWN) {
            LogUtil.e(TAG, "非直客广告 = " + adType);
            return null;
        }
        Pair<String, String> enterInfo = getEnterInfoByType(adType);
        if (enterInfo == null) {
            LogUtil.e(TAG, "入口名称未知, type = " + adType);
            return null;
        }
        adNativeBean.getContent().getOwnBean();
        LogUtil.e(TAG, "data创建成功, type = " + adType);
        PurchaseTraceData purchaseTraceData = new PurchaseTraceData(enterInfo.getFirst(), enterInfo.getSecond());
        // A custom tag is set only when the content object is an AdOwnData with a non-empty
        // dotTag.
        Object object = adNativeBean.getContent().getObject();
        if(object instanceof AdPlacement.AdUnit.AdOwnData){
            AdPlacement.AdUnit.AdOwnData ownData = (AdPlacement.AdUnit.AdOwnData) object;
            if(!TextUtils.isEmpty(ownData.dotTag)){
                purchaseTraceData.setTag(ownData.dotTag);
            }
        }
        return purchaseTraceData;
    }

    /**
     * Maps ad type codes to an (entry name, page name) pair. A code that is not listed, such as 3,
     * leaves enterName null, so the method returns null. Types 17, 30 and 32 share the banner
     * entry.
     */
    private static Pair<String, String> getEnterInfoByType(int adType) {
        String enterName = null;
        String enterPageName = null;
        switch (adType) {
            case 1:
                //开屏广告点击
                enterName = "直客-开屏";
                enterPageName =  "开屏";
                break;
            case 2:
                //退屏广告点击
                enterName = "直客-退屏";
                enterPageName =  "退屏";
                break;
            case 4:

                //首页插屏广告点击
                enterName = "直客-首页插屏";
                enterPageName =  "首页";
                break;
            case 5:

                //首页活动入口点击
                enterName = "直客-首页活动入口";
                enterPageName =  "首页";
                break;
            case 10:

                //休息页面广告点击
                enterName = "直客-休息页面";
                enterPageName =  "休息页面";
                break;
            case 17:
            case 30:
            case 32:

                //banner广告点击
                enterName = "直客-banner";

                // This is evaluated on every call, so the same banner type can report a different
                // page depending on whether rest or MV playback is active at that moment.
                enterPageName = RestPao.isInRest()
                        ? "休息页面" :
                        (VideoOlPao.INSTANCE.isInVideoOl()
                                ? "MV播放页面" : "游戏层页面");
                break;
            case 21:

                //插屏广告点击
                enterName = "直客-插屏";
                enterPageName =  "页面";
                break;
            case 23:

                //激励广告点击
                enterName = "直客-激励视频";
                enterPageName = "游戏层页面";
                break;
            case 24:

                //家长中心活动广告点击
                enterName = "直客-家长中心活动入口";
                enterPageName =  "家长中心";
                break;
            case 16:

                //家长中心插屏广告点击
                enterName = "直客-家长中心插屏";
                enterPageName =  "家长中心";
                break;
            case 66:

                //VIP中心BANNER
                enterName = "直客-会员中心banner";
                enterPageName = "VIP中心";
                break;
            case 67:
                //VIP中心活动点击
                enterName = "直客-会员中心活动入口";
                enterPageName =  "VIP中心";
                break;
            case 27:
                //MV贴片点击

                enterName = "直客-MV前贴片";
                enterPageName =  "MV播放页面";
                break;
            case 28:
                //MV暂停点击
                enterName = "直客-MV暂停贴片";
                enterPageName =  "MV播放页面";
                break;
        }

        // Only enterName is checked, and every listed case sets both values, so a returned pair
        // always holds two non-null strings.
        if (TextUtils.isEmpty(enterName)) {
            return null;
        }
        return new Pair<>(enterName, enterPageName);
    }

    /**
     * Returns the deep link unchanged when placementId is not a mapped type. Otherwise it passes
     * the entry info, the link and dotTag to PurchaseTraceManager.handleProtocol and returns that
     * result. deepLinkBean must be non-null, because its fields are read first.
     */
    public static String handleProtocol(AdConfig.DeepLinkBean deepLinkBean) {
        String url = deepLinkBean.deepLink;
        Pair<String, String> enterInfo = getEnterInfoByType(deepLinkBean.placementId);
        if (enterInfo == null) {
            LogUtil.e(TAG, "处理路由结束,入口名称未定义");
            return url;
        }
        LogUtil.e(TAG, "处理路由结束,转换成功");
        return PurchaseTraceManager.handleProtocol(enterInfo.getFirst(), enterInfo.getSecond(), deepLinkBean.deepLink, deepLinkBean.dotTag);
    }

    /**
     * Clears the shared web cache when the URL is empty or the type is unmapped, so it holds no
     * record from an earlier call. Otherwise it builds the record and passes it, with the URL, to
     * PurchaseTraceManager.handleUrl.
     */
    public static void handleUrl(int adType, String adTag, String webUrl) {
        if (TextUtils.isEmpty(webUrl)) {
            PurchaseTraceManager.webCachePurchaseTraceData = null;
            return;
        }
        Pair<String, String> enterInfo = getEnterInfoByType(adType);

        if (enterInfo == null) {
            PurchaseTraceManager.webCachePurchaseTraceData = null;
            LogUtil.e(TAG, "入口名称未知, type = " + adType);
            return;
        }

        LogUtil.e(TAG, "处理链接成功, type = " + adType);
        PurchaseTraceData purchaseTraceData = new PurchaseTraceData(enterInfo.getFirst(), enterInfo.getSecond());
        if(!TextUtils.isEmpty(adTag)){
            //自定义打点
            purchaseTraceData.setTag(adTag);
        }
        PurchaseTraceManager.handleUrl(purchaseTraceData, webUrl);
    }

    /**
     * Sends nothing when createEventData returns null, so only OWN-provider ads with a mapped type
     * are sent.
     */
    public static void sendExploreEvent(int adType, BAdInfo adInfo) {
        PurchaseTraceData purchaseTraceData = createEventData(adType, adInfo);
        if (purchaseTraceData == null) {
            return;
        }
        purchaseTraceData.sendExploreEvent();
    }

    /**
     * Has no initializer here, so the value assigned in the static block stays in place.
     */
    private static JoinPoint.StaticPart sendExploreEventJoinPoint;

    /**
     * Does not run the body directly. It packs the argument and a join point built from
     * sendExploreEventJoinPoint into a closure and passes that closure to IPCIntercept's around
     * advice. The body runs only if that advice proceeds.
     */
    @IPCAnnotation
    public static void sendExploreEvent(String arg0) {
        JoinPoint fullJoinPoint = Factory.makeJP(sendExploreEventJoinPoint, null, null, arg0);
        IPCIntercept intercept = IPCIntercept.aspectOf();
        // The order matters, because SendExploreEventClosure.run reads index 0 as the String and
        // index 1 as the JoinPoint.
        Object[] closureState = {arg0, fullJoinPoint};
        intercept.around(new SendExploreEventClosure(closureState).linkClosureAndJoinPoint(65536));
    }

    /**
     * Returns quietly on an empty string, and also when JsonUtil yields null for the given JSON.
     */
    static final void sendExploreEventBody(String arg0, JoinPoint fullJoinPoint) {
        if (TextUtils.isEmpty(arg0)) {
            return;
        }

        PurchaseTraceData traceData = JsonUtil.fromJson(arg0, PurchaseTraceData.class);
        if (traceData == null) {
            return;
        }

        traceData.sendExploreEvent();
    }
}
