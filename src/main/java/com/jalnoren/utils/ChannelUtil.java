/*
 * Answers which distribution channel the app was packaged for, by comparing the channel string
 * held by App.get() with the codes in the nested Channel interface. Methods taking a channel use
 * exact equality. Most no-argument isX methods use startsWith, so sub-channels such as A004_2 also
 * match. The preinstall checks first pass the channel through getModificationChannel. That method
 * prefers a non-empty value from HuaweiPreloadUtils and maps the old code HUAWEI_PRE_OLD to
 * HUAWEI_PRE.
 */
package com.jalnoren.utils;

import android.text.TextUtils;

import com.jalnoren.app.App;
import com.jalnoren.utils.deviceutils.DeviceUtil;

/**
 * 获取App打包渠道工具类
 */
public class ChannelUtil {
    /**
     * 渠道KEY
     */
    public static final String HUAWEI = Channel.HUAWEI;
    public static final String HUAWEI_SDK = Channel.HUAWEI_SDK;
    /**
     * Older preinstall code that getModificationChannel rewrites to HUAWEI_PRE.
     */
    public static final String HUAWEI_PRE_OLD = "A026";
    /**
     * The base code plus a suffix: A023 becomes A023_2 here and A023_1 for HUAWEI_INT. This
     * differs from Channel.HUAWEI_PRE, which is A023_PRE.
     */
    public static final String HUAWEI_PRE = Channel.HUAWEI + "_2";
    public static final String HUAWEI_INT = Channel.HUAWEI + "_1";
    public static final String HUAWEI_BIG_SCREEN = "C023_4";
    public static final String XIAOMI = Channel.XIAOMI;


    /**
     * @return 入网渠道
     */
    public static String getChannel() {
        // Raw channel as stored on the application object, without the preload override.
        return App.get().channel;
    }

    /**
     * Applies the preload override to the current channel.
     */
    public static String getModificationChannel() {
        return getModificationChannel(App.get().channel);
    }

    /**
     * @return 是否是预装软件
     */
    public static boolean isHuaweiPre() {
        return isHuaweiPre(App.get().channel);
    }

    public static boolean isHuaweiGroup(String channel) {
        // Exact matches only, so a sub-channel such as A023_3 matches only if the preload value
        // turns it into HUAWEI_PRE.
        return isHuawei(channel) || isHuawei4SDK(channel) || isHuaweiInternational(channel);
    }

    /**
     * @return 是否是华为SDK，传入渠道号
     */
    public static boolean isHuawei4SDK(String channel) {
        return HUAWEI_SDK.equals(channel);
    }

    /**
     * @return 是否是华为，传入渠道号
     */
    private static boolean isHuawei(String channel) {
        return HUAWEI.equals(channel);
    }

    /**
     * @return 是否是International华为渠道，包含华为和华为预装
     */
    public static boolean isHuaweiInternational() {
        return isHuaweiInternational(App.get().channel);
    }

    public static String getVivoChannel(){
        // The constant has no underscore, so this always returns Channel.VIVO unchanged.
        return getChannelWithFullChannelStr(Channel.VIVO);
    }

    /**
     * @param channel 渠道号
     * @return 是否是International华为渠道，包含华为和华为预装
     */
    private static boolean isHuaweiInternational(String channel) {
        // Matches HUAWEI_INT exactly on the raw channel, or HUAWEI_PRE after the preload override.
        return HUAWEI_INT.equals(channel) || isHuaweiPre(channel);
    }

    /**
     * @param channel 渠道号
     * @return 是否是华为预装渠道
     */
    private static boolean isHuaweiPre(String channel) {
        // Example: with an empty preload value, A023_2 returns true. With preload value A026 the
        // result is rewritten to A023_2 and is true whatever channel was passed.
        return HUAWEI_PRE.equals(getModificationChannel(channel));
    }

    /**
     * @return 是否是小米
     */
    public static boolean isXiaomi() {
        // The empty check returns false before startsWith, which would throw on a null channel.
        // The prefix test also accepts sub-channels like A004_1.
        if (TextUtils.isEmpty(App.get().channel)) return false;
        return App.get().channel.startsWith(Channel.XIAOMI);
    }

    public static boolean isLenovo() {
        if (TextUtils.isEmpty(App.get().channel)) return false;
        return App.get().channel.startsWith(Channel.LENOVO);
    }

    /**
     * @return 是否是OPPO
     */
    public static boolean isOppo() {
        if (TextUtils.isEmpty(App.get().channel)) return false;
        return App.get().channel.startsWith(Channel.OPPO);
    }

    /**
     * @return 是否是VIVO渠道
     */
    public static boolean isVivo() {
        if (TextUtils.isEmpty(App.get().channel)) return false;
        return App.get().channel.startsWith(Channel.VIVO);
    }

    /**
     * @return 当前APP是否是国际版本
     */
    public static boolean isInternationalChannel() {
        // Decided by ApkUtil, not by the channel string.
        return ApkUtil.isDomesticChannelInternationalApp() || ApkUtil.isInternationalApp();
    }

    public static boolean isHuawei() {
        // Prefix match, unlike the private isHuawei(String), so A023_SDK and A023_2 also count
        // here.
        if (TextUtils.isEmpty(App.get().channel)) return false;
        return App.get().channel.startsWith(Channel.HUAWEI);
    }

    public static boolean isHuawei4SDK() {
        if (TextUtils.isEmpty(App.get().channel)) return false;
        // Also a prefix match, so channels that pass here pass isHuawei() too.
        return App.get().channel.startsWith(Channel.HUAWEI_SDK);
    }

    /**
     * @return 传入原始渠道号，获取实际渠道号
     */
    private static String getModificationChannel(String channel) {
        // 从预装读取，如果结果不为空 则覆盖 华为渠道逻辑
        String huaweiChannel = HuaweiPreloadUtils.getHuaweiChannel();
        // A non-empty preload value wins over the passed channel. Only A026 is translated; any
        // other preload value is returned as is.
        if (!TextUtils.isEmpty(huaweiChannel)) {
            if (TextUtils.equals(HUAWEI_PRE_OLD, huaweiChannel)) {
                huaweiChannel = HUAWEI_PRE;
            }
            return huaweiChannel;
        } else {
            return channel;
        }
    }

    /**
     * Main channel codes. Sub-channels append "_" and a suffix, which getChannelWithFullChannelStr
     * strips.
     */
    interface Channel {
        String BAIDU = "A001";
        String QIHU360 = "A002";
        String YINGYONGBAO = "A003";
        String XIAOMI = "A004";
        String GOOGLE = "A005";
        String SECONDMARKET = "A006";
        String BBG = "C022";
        String OPPO = "A016";
        String VIVO = "A017";
        String HUAWEI = "A023";
        String HUAWEI_SDK = "A023_SDK";
        String HUAWEI_PRE = "A023_PRE";
        String SAMSUNG = "A022";
        String LENOVO = "C026";
    }

    /**
     * 根据全渠道号获取当前渠道，取"_"之前的主渠道部分
     *
     * @param fullChannle 全渠道号
     * @return 当前渠道
     */
    public static String getChannelWithFullChannelStr(String fullChannle) {
        // Example: A004_2 gives A004, A004 comes back unchanged, and empty or null gives "". _x
        // gives "", because the first split element is empty. An input of only underscores splits
        // to an empty array, and the catch then returns the input as is.
        try {
            if (TextUtils.isEmpty(fullChannle)) return "";
            if (!fullChannle.contains("_")) {
                return fullChannle;                // 主渠道
            } else {
                return fullChannle.split("_")[0]; // 子渠道
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fullChannle;
    }

    /**
     * 华为渠道且为EMUI系统时返回true
     */
    public static boolean isHuaweiUnite() {
        // Both the prefix-based channel check and the DeviceUtil check must hold.
        return isHuawei() && DeviceUtil.isEmui();
    }

}
