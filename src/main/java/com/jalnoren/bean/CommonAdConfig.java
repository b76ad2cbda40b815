/*
 * Ad settings cached as JSON in WorldSPUtil under the key common_ad_config. create loads the
 * stored copy; when nothing is stored, it builds defaults, using Huawei international values on
 * that channel. update copies a FirebaseAdConfig over the fields, and save writes the whole object
 * back. isInit marks a copy loaded from storage, and until it is set, getinterstitialShowInterval
 * returns the 240-second default.
 */
package com.jalnoren.bean;

import android.text.TextUtils;

import com.jalnoren.utils.ChannelUtil;
import com.jalnoren.utils.WorldSPUtil;
import com.google.gson.Gson;

public class CommonAdConfig {
    private final int DEFAULT_INTERSTITIAL_INTERVAL_SECONDS_SHOW = 240;

    /**
     * create sets this to true after parsing stored JSON, whatever value was saved; any object
     * built from scratch keeps false.
     */
    private boolean isInit = false;

    //======================================广告配置====================================

    public boolean rewardSwitch;
    public boolean bannerSwitch;
    public boolean interstitialSwitch;
    public boolean openScreenSwitch;
    public int reward_min_app_start_times;
    public int reward_max_show_time_daily;
    /**
     * 插屏广告冷却时间（秒）
     */
    public int interstitial_interval_seconds_show;
    public int banner_interval_seconds_change;
    public int unified_native_ad_type;
    /**
     * update and the Huawei defaults never set the two reward_verify fields, so their values come
     * only from stored JSON.
     */
    public int reward_verify_interval_minute;
    public int reward_verify_type;

    public static CommonAdConfig create() {
        CommonAdConfig commonAdConfig = null;
        String commonAdConfigStr = WorldSPUtil.getInstance().getString("common_ad_config", "");
        // An empty or missing stored string skips parsing and leads to the defaults below.
        if (!TextUtils.isEmpty(commonAdConfigStr)) {
            commonAdConfig = new Gson().fromJson(commonAdConfigStr, CommonAdConfig.class);
            commonAdConfig.isInit = true;
        }
        // Only reached when nothing was stored; the new object keeps isInit false, so on Huawei
        // the interval still comes from the constant, not from the copied 240.
        if (commonAdConfig == null) {
            //初始化赋值
            commonAdConfig = new CommonAdConfig();
            //渠道默认值
            if (ChannelUtil.isHuaweiInternational()) {
                initHuaweiDefConfig(commonAdConfig);
            }
        }
        return commonAdConfig;
    }

    public boolean isInit() {
        return isInit;
    }

    public void update(FirebaseAdConfig firebaseAdConfig) {
        if (firebaseAdConfig == null) {
            return;
        }
        // Copies every ad field except the two reward_verify ones, then persists. isInit is not
        // changed, so a fresh in-memory object keeps the default interval until a later create
        // reloads the saved copy.
        rewardSwitch = firebaseAdConfig.rewardSwitch;
        bannerSwitch = firebaseAdConfig.bannerSwitch;
        interstitialSwitch = firebaseAdConfig.interstitialSwitch;
        openScreenSwitch = firebaseAdConfig.openScreenSwitch;
        reward_min_app_start_times = firebaseAdConfig.reward_min_app_start_times;
        reward_max_show_time_daily = firebaseAdConfig.reward_max_show_time_daily;
        interstitial_interval_seconds_show = firebaseAdConfig.interstitial_interval_seconds_show;
        banner_interval_seconds_change = firebaseAdConfig.banner_interval_seconds_change;
        unified_native_ad_type = firebaseAdConfig.unified_native_ad_type;
        save();
    }

    public void save() {
        // Gson writes every non-static field, including isInit and the final default constant,
        // replacing the stored string.
        String oldCommonAdConfig = new Gson().toJson(this);
        WorldSPUtil.getInstance().putString("common_ad_config", oldCommonAdConfig);
    }

    public int getinterstitialShowInterval() {
        // Example: with nothing stored, 240 is returned; after a reload of JSON holding 120, the
        // method returns 120.
        if (!isInit()) {
            return DEFAULT_INTERSTITIAL_INTERVAL_SECONDS_SHOW;
        }
        return interstitial_interval_seconds_show;
    }

    @Override
    public String toString() {
        return "CommonAdConfig{" +
                "DEFAULT_INTERSTITIAL_INTERVAL_SECONDS_SHOW=" + DEFAULT_INTERSTITIAL_INTERVAL_SECONDS_SHOW +
                ", isInit=" + isInit +
                ", rewardSwitch=" + rewardSwitch +
                ", bannerSwitch=" + bannerSwitch +
                ", interstitialSwitch=" + interstitialSwitch +
                ", reward_min_app_start_times=" + reward_min_app_start_times +
                ", reward_max_show_time_daily=" + reward_max_show_time_daily +
                ", interstitial_interval_seconds_show=" + interstitial_interval_seconds_show +
                ", banner_interval_seconds_change=" + banner_interval_seconds_change +
                ", unified_native_ad_type=" + unified_native_ad_type +
                '}';
    }

    /**
     * 华为国际版默认广告配置
     */
    private static void initHuaweiDefConfig(CommonAdConfig huaweiAdConfig) {
        // unified_native_ad_type and both reward_verify fields keep their default of 0 here.
        huaweiAdConfig.rewardSwitch = true;
        huaweiAdConfig.bannerSwitch = true;
        huaweiAdConfig.interstitialSwitch = true;
        huaweiAdConfig.openScreenSwitch = false;
        huaweiAdConfig.reward_min_app_start_times = 2;
        huaweiAdConfig.reward_max_show_time_daily = 10;
        huaweiAdConfig.banner_interval_seconds_change = 60;
        huaweiAdConfig.interstitial_interval_seconds_show = 240;
    }
}
