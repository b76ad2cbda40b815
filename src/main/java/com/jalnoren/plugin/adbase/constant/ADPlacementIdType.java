/*
 * Defines the integer placement ids that the ad helper uses as map keys and switch cases, as
 * constants of a source-retained annotation. Fields of an annotation interface are implicitly
 * public static final, so they are compile-time constants that can serve as case labels. Uses of
 * the annotation itself are discarded at compile time. A nested Companion class repeats each of
 * the twenty values so they can also be read through a Companion object.
 */
package com.jalnoren.plugin.adbase.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

/**
 * Describe: 广告位id 的类型，使用映射的int,通过string不方便理解
 * <p>
 */
@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface ADPlacementIdType {

    /**
     * 开屏
     */
    int SPLASH = 1;
    /**
     * 退屏
     */
    int SHUT_DOWN = 2;

    /**
     * 插屏
     */
    int INTERSTITIAL = 21;
    /**
     * 视频横版
     */
    int REWARD_VIDEO = 23;
    /**
     * 横屏
     */
    int WELCOME_RE = 10001;

    /**
     * 横屏exitInsert
     */
    int WELCOME_INSERT = 4;
    /**
     * 竖版exitActivity
     */
    int WELCOME_ACTIVITY = 5;

    /**
     * banner right_fl
     */
    int BANNER_A = 17;

    /**
     * bannerMask right_fl_s
     */
    int BANNER_B1 = 30;
    /**
     * bannerMask right_fl_s
     */
    int BANNER_B2 = 31;
    /**
     * bannerMask right_fl_s
     */
    int BANNER_B3 = 32;

    /**
     * bannerAd left_fl_s
     */
    int BANNER_VIDEO = 41;

    /**
     * rest
     */
    int WEMEDIA_REST = 10;
    /**
     * 家长中心插屏
     */
    int PC_INSERT = 16;
    /**
     * 家长中心活动
     */
    int PC_ACTIVITY = 24;
    /**
     * 视频贴片广告
     */
    int VIDEO_PATCH = 27;
    /**
     * 视频中插广告-开屏
     */
    int VIDEO_PAUSE = 28;
    /**
     * vip 页面 banner广告
     */
    int VIP_BANNER = 66;
    /**
     * vip 页面 入口广告
     */
    int VIP_ACTIVITY_ENTRY = 67;
    /**
     * 异形banner
     */
    int BANNER_SPLASH = 70;

    //        伴生对象
    final class Companion {

        /**
         * The private constructor leaves $$INSTANCE as the only Companion object.
         */
        private Companion() {
        }

        /**
         * The single instance, which the outer static Companion field exposes.
         */
        static final Companion $$INSTANCE = new Companion();
        /**
         * Each value here must equal the constant of the same name above. Nothing links the two
         * lists, so changing only one makes the two routes give different ids.
         */
        public static final int SPLASH = 1;
        public static final int SHUT_DOWN = 2;
        public static final int INTERSTITIAL = 21;
        public static final int REWARD_VIDEO = 23;
        public static final int WELCOME_RE = 10001;
        public static final int WELCOME_INSERT = 4;
        public static final int WELCOME_ACTIVITY = 5;
        public static final int BANNER_A = 17;
        public static final int BANNER_B1 = 30;
        public static final int BANNER_B2 = 31;
        public static final int BANNER_B3 = 32;
        public static final int BANNER_VIDEO = 41;
        public static final int WEMEDIA_REST = 10;
        public static final int PC_INSERT = 16;
        public static final int PC_ACTIVITY = 24;
        public static final int VIDEO_PATCH = 27;
        public static final int VIDEO_PAUSE = 28;
        public static final int VIP_BANNER = 66;
        public static final int VIP_ACTIVITY_ENTRY = 67;
        public static final int BANNER_SPLASH = 70;

    }

    /**
     * Static field holding the single Companion, so the nested constants can be reached through
     * ADPlacementIdType.Companion as well as through the outer names.
     */
    public static final Companion Companion = ADPlacementIdType.Companion.$$INSTANCE;
}
