/*
 * Groups the shared constants of the ad module: banner size numbers, shared preference key names,
 * an app id string, and string codes for ad types and slots. The preference keys are the names
 * AdSwitchUtil passes to SpUtil, so changing a value changes which stored setting is read. Type
 * and slot codes are strings because they are compared as strings, as AdDataStore does with its
 * type codes.
 */
package com.jalnoren.plugin.admanager.util;

/**
 * 各第三方广告位表示
 */
public interface AdConstants {

    /**
     * Plain ints, implicitly public static final as interface fields.
     */
    int SIZE_320 = 320;
    int SIZE_43 = 43;
    int SIZE_59 = 59;
    int SIZE_50 = 50;

    /**
     * SP文件中的Key
     */
    interface AdPrefKeys {


        /**
         * Banner广告位key
         */
        String BANNER_STATE_KEY = "thirdad_banner_state";

        /**
         * 联网状态
         */
        String NETWORK_STATE_KEY = "thirdad_network_state";

        /**
         * 广告收集间隔
         */
        String COLLECT_INTERVAL_KEY = "thirdad_collect_interval";

        /**
         * admanager_4 开关
         */
        String ADMANAGER_4_KEY = "admanager_4";

        /**
         * 广告收集开关
         */
        String COLLECT_STATE_KEY = "thirdad_collect_state";

        /**
         * 开屏页广告key
         */
        String STARTUP_STATE_KEY = "thirdad_startup_state";

        /**
         * 开屏广告点击全屏跳转key
         */
        String STARTUP_JUMP_FULL_KEY = "startup_jump_url_area_full_state";


    }

    /**
     * AppId
     */
    interface AppIds {


        /**
         * 第三方广告平台 App ID
         */
        String APP_ID = "YOUR_APP_ID";

    }

    /**
     * 第三方广告位广告类型对应代号
     */
    interface AdTypeIds {

        /**
         * Each value equals its numeric suffix; 4 to 6 have no constant here, and AdTypeConstants
         * covers an overlapping but different set.
         */
        String AD_TYPE_0 = "0";
        String AD_TYPE_1 = "1";
        String AD_TYPE_2 = "2";
        String AD_TYPE_3 = "3";
        String AD_TYPE_7 = "7";
        String AD_TYPE_8 = "8";
        String AD_TYPE_9 = "9";
        String AD_TYPE_10 = "10";
        String AD_TYPE_11 = "11";
        String AD_TYPE_12 = "12";
        String AD_TYPE_13 = "13";
        String AD_TYPE_14 = "14";
        String AD_TYPE_15 = "15";

        String AD_TYPE_16 = "16";

        String AD_TYPE_17 = "17";

        String AD_TYPE_18 = "18";


        String AD_TYPE_99 = "99";

    }

    /**
     * 第三方广告位对应代号
     */
    interface AdSlotIds {

        /**
         * Declared out of numeric order; the values "2", "4", "5" and "7" equal the format strings
         * AdDataStore uses when building its in-code items.
         */
        String SLOT_5 = "5";

        String SLOT_4 = "4";

        String SLOT_2 = "2";

        String SLOT_1 = "1";

        String SLOT_7 = "7";

    }


    /**
     * AD Type
     *
     */
    class AdTypeConstants {

        /**
         * A nested class rather than an interface, so its fields are declared public static final
         * explicitly; as an interface member the class itself is implicitly public and static.
         */
        public static final String TYPE_1 = "1";

        public static final String TYPE_2 = "2";

        public static final String TYPE_3 = "3";

        public static final String TYPE_4 = "4";

        public static final String TYPE_5 = "5";

        public static final String TYPE_6 = "6";

        public static final String TYPE_7 = "7";

        public static final String TYPE_8 = "8";

        public static final String TYPE_9 = "9";

        public static final String TYPE_10 = "10";

        public static final String TYPE_11 = "11";

        public static final String TYPE_12 = "12";

        public static final String TYPE_14 = "14";

        public static final String TYPE_16 = "16";

        public static final String TYPE_17 = "17";

        public static final String TYPE_18 = "18";

        public static final String TYPE_19 = "19";

        /**
         * TYPE_17, TYPE_21 and TYPE_23 equal the only type codes for which AdDataStore builds
         * in-code lists.
         */
        public static final String TYPE_21 = "21";

        public static final String TYPE_22 = "22";

        public static final String TYPE_23 = "23";

    }

}
