/*
 * Logging facade over LogUtil that is gated on debug mode. Each level method returns at once
 * unless BBHelper.isDebug() is true, then forwards the message, with or without a tag, to the
 * matching LogUtil call. Most ad helpers route through adLog, which adds the given tags to
 * LogUtil.ad() before logging. The area helpers call d with a fixed tag each, and gameCallBack
 * logs its three values as an ordered JSON map.
 */
package com.jalnoren.utils;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

import java.util.LinkedHashMap;

/**
 * <p>
 * 打印日志工具类，非debug模式（{@link BBHelper}）下不打印
 */
public class BBLogUtil {

    public static boolean isDebug() {
        return BBHelper.isDebug();
    }

    public static boolean isAutoDebug() {
        return BBHelper.isAutoDebugMode();
    }

    //==========Log日志==========

    public static boolean isShowLog() {
        // Same check as isDebug, so log output and debug mode cannot be switched separately here.
        return BBHelper.isDebug();
    }

    /**
     * Each level method checks isShowLog first, so in non-debug builds the message is never
     * forwarded.
     */
    public static void v(String message) {
        if (!isShowLog()) {
            return;
        }
        LogUtil.v(message);
    }

    public static void d(String message) {
        if (!isShowLog()) {
            return;
        }
        LogUtil.d(message);
    }

    public static void i(String message) {
        if (!isShowLog()) {
            return;
        }
        LogUtil.i(message);
    }

    public static void w(String message) {
        if (!isShowLog()) {
            return;
        }
        LogUtil.w(message);
    }

    public static void e(String message) {
        if (!isShowLog()) {
            return;
        }
        LogUtil.e(message);
    }


    //==========Log日志==========


    public static void v(String tag, String message) {
        if (!isShowLog()) {
            return;
        }
        LogUtil.v(tag, message);
    }


    public static void d(String tag, String message) {
        if (!isShowLog()) {
            return;
        }
        LogUtil.d(tag, message);
    }


    public static void i(String tag, String message) {
        if (!isShowLog()) {
            return;
        }
        LogUtil.i(tag, message);
    }


    public static void w(String tag, String message) {
        if (!isShowLog()) {
            return;
        }
        LogUtil.w(tag, message);
    }


    public static void e(String tag, String message) {
        if (!isShowLog()) {
            return;
        }
        LogUtil.e(tag, message);
    }


    /**
     * Forwards the throwable itself to LogUtil.e, under the same debug gate.
     */
    public static void e(Throwable throwable) {
        if (!isShowLog()) {
            return;
        }
        LogUtil.e(throwable);
    }

    /**
     * 广告日志
     */
    private static final String ADLOG = "AD";

    /**
     * Banner广告
     */
    private static final String BALOG = "Banner";

    /**
     * 开屏广告
     */
    private static final String SPLOG = "Splash";

    /**
     * 插屏广告
     */
    private static final String INLOG = "Interstitial";

    /**
     * 激励广告
     */
    private static final String RVLOG = "RewardedVideo";

    /**
     * 广告后台打印蜻蜓日志
     */
    public static void ad(String message) {
        // The one-argument ad passes "AD_TAG" as its only tag.
        adLog(message, ADLOG, "AD_TAG");
    }


    /**
     * 开屏广告后台打印蜻蜓日志
     */
    public static void spAd(String message) {
        // Unlike the other ad helpers, this goes straight to LogUtil.ad_Splash() and skips the
        // isShowLog check.
        LogUtil.ad_Splash().log(message);
    }

    /**
     * 插屏广告后台打印蜻蜓日志
     */
    public static void inAd(String message) {
        // The two-argument call can only match the varargs overload, so this does not recurse. The
        // empty string becomes the single tag.
        inAd(message, "");
    }

    /**
     * 激励广告后台打印蜻蜓日志
     */
    public static void rvAd(String message) {
        rvAd(message, "");
    }

    /**
     * Banner广告后台打印蜻蜓日志
     */
    public static void baAd(String message) {
        baAd(message, "");
    }


    /**
     * 广告后台打印蜻蜓日志
     */
    public static void ad(String message, String... tag) {
        // Tags pass through to adLog unchanged.
        adLog(message, ADLOG, tag);
    }


    /**
     * 开屏广告后台打印蜻蜓日志
     */
    public static void spAd(String message, String... tag) {
        adLog(message, SPLOG, tag);
    }

    /**
     * 插屏广告后台打印蜻蜓日志
     */
    public static void inAd(String message, String... tag) {
        adLog(message, INLOG, tag);
    }

    /**
     * 激励广告后台打印蜻蜓日志
     */
    public static void rvAd(String message, String... tag) {
        adLog(message, RVLOG, tag);
    }

    /**
     * Banner广告后台打印蜻蜓日志
     */
    public static void baAd(String message, String... tag) {
        adLog(message, BALOG, tag);
    }


    /**
     * 游戏回调后台打印蜻蜓日志
     */
    public static void gameCallBack(String type, String key, String callBack) {
        if (isShowLog()) {
            // LinkedHashMap keeps name, key and callback in insertion order in the JSON output.
            LinkedHashMap<String, String> map = new LinkedHashMap();
            map.put("name", type);
            map.put("key", key);
            map.put("callback", callBack);
            LogUtil.json("GameCallback_TAG", map);
        }
    }

    /**
     * 启动流程日志打印
     */
    public static void startupFlow(String message) {
        // Goes through d, so it is also gated by isShowLog.
        d("startup_flow", message);
    }

    /**
     * 广告后台打印蜻蜓日志
     */
    private static void adLog(String message, String logType, String... tags) {
        if (isShowLog()) {
            // addTags receives the varargs array as given. For the one-argument inAd, rvAd and
            // baAd wrappers that array holds a single "" tag.
            LogUtil.ad().addTags(tags).log(message);
        }
    }


    public static void aiolos(String type, String... messsage) {
    }

    public static void umeng(String type, String... messsage) {
    }


    /**
     * Each area helper fixes one tag and logs at debug level through d, which applies the debug
     * gate.
     */
    public static void webView(String message) {
        d("webView_tag", message);
    }

    public static void homeLog(String message) {
        d("HOME_LOG_TAG", message);
    }

    public static void payLog(String message) {
        d("JalnoRenPay", message);
    }

    public static void gameLog(String message) {
        d("game_tag", message);
    }
}
