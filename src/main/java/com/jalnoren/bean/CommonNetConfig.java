/*
 * Business and subscription settings cached as JSON in WorldSPUtil under the key
 * common_net_config. create loads the stored copy, or builds defaults: Huawei international values
 * on that channel, otherwise unLockAllGame for international apps. update merges a
 * FirebaseNetConfig, records analytics events for SKU changes and switch states, then saves. The
 * event-id constants are the ids passed to AnalysisManager.recordEvent.
 */
package com.jalnoren.bean;

import android.text.TextUtils;

import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.ChannelUtil;
import com.jalnoren.utils.WorldSPUtil;
import com.google.gson.Gson;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;

/**
 * Gson builds this object with its no-arg constructor, so the field initializers below also fill
 * keys missing from stored JSON.
 */
public class CommonNetConfig {

    //===============================统计事件id============================

    public static final String GOOGLE_SUBS_SKU_UPDATE_MONTH = "0ebf7fc2-eb22-4863-82bf-ea37e0aeca44";
    /**
     * Opaque event ids, used only by update.
     */
    public static final String GOOGLE_SUBS_SKU_UPDATE_YEAR = "aa8287d4-e69d-495b-8949-a11d1aa13dfa";
    public static final String STATE_FILTER_LOCAL_GAME_OPENED = "b40f8e86-c330-4685-a615-ef523b9724a6";
    public static final String SWITCH_NEW_POP = "5504e4de-dc2a-47d6-8336-7d95511c518c";

    //======================================订阅配置====================================

    public String subs_month_google_sku;
    /**
     * update overwrites both SKUs, even with null when the remote value is null.
     */
    public String subs_year_google_sku;

    /**
     * 拉取远程配置间隔
     */
    public int remoteConfig_update_interval;

    //======================================业务开关配置====================================
    /**
     * 新版弹窗
     */
    public boolean newPopSwitch = false;
    /**
     * Banner 会员按钮开关
     */
    public boolean bannerVipBtnSwitch = false;
    /**
     * 过滤本地游戏
     */
    public boolean filterLocalData = false;
    /**
     * 解锁全部游戏
     */
    public boolean unLockAllGame = false;
    /**
     * 评分引导开关
     */
    public boolean rateGuideSwitch = false;
    /**
     * 到期时间提示开关
     */
    public boolean expireTipsSwitch = false;
    /**
     * 游戏资源加载开关
     */
    public boolean gameAssetsSwitch = false;
    /**
     * 全球版游戏清理开关
     */
    public boolean worldGameCleanSwitch = false;
    /**
     * 全球版游戏推荐开关
     */
    public boolean recommendSwitch = false;
    /**
     * 全球版游戏首次进入自动启动
     */
    public boolean worldGameAutoStart = true;
    /**
     * 全球版游戏退出时弹窗
     */
    public boolean worldGameExitDialog = true;
    /**
     * Bugly 开关
     */
    public String buglySwitch = "1";


    public static CommonNetConfig create() {
        CommonNetConfig commonNetConfig = null;
        String commonNetConfigStr = WorldSPUtil.getInstance().getString("common_net_config", "");
        if (!TextUtils.isEmpty(commonNetConfigStr)) {
            // A parsed stored copy is returned as is, with no channel defaults applied, even on
            // Huawei.
            commonNetConfig = new Gson().fromJson(commonNetConfigStr, CommonNetConfig.class);
        }
        // Defaults apply only when nothing is stored. Example: a non-Huawei international app gets
        // unLockAllGame true, and any other app keeps false.
        if (commonNetConfig == null) {
            commonNetConfig = new CommonNetConfig();
            //渠道默认值
            if (ChannelUtil.isHuaweiInternational()) {
                initHuaweiDefConfig(commonNetConfig);
            } else if (ApkUtil.isInternationalApp()) {
                commonNetConfig.unLockAllGame = true;
            }
        }
        return commonNetConfig;
    }

    @Override
    public String toString() {
        return "CommonNetConfig{" +
                "subs_month_google_sku='" + subs_month_google_sku + '\'' +
                ", subs_year_google_sku='" + subs_year_google_sku + '\'' +
                ", remoteConfig_update_interval=" + remoteConfig_update_interval +
                ", newPopSwitch=" + newPopSwitch +
                ", bannerVipBtnSwitch=" + bannerVipBtnSwitch +
                ", unLockAllGame=" + unLockAllGame +
                ", filterLocalData=" + filterLocalData +
                ", rateGuideSwitch=" + rateGuideSwitch +
                ", expireTipsSwitch=" + expireTipsSwitch +
                ", gameAssetsSwitch=" + gameAssetsSwitch +
                ", worldGameCleanSwitch=" + worldGameCleanSwitch +
                ", recommendSwitch=" + recommendSwitch +
                ", worldGameAutoStart=" + worldGameAutoStart +
                ", worldGameExitDialog=" + worldGameExitDialog +
                '}';
    }

    public void update(FirebaseNetConfig firebaseNetConfig) {
        if (firebaseNetConfig == null) {
            return;
        }
        //sku
        if (firebaseNetConfig.subs_month_google_sku != null && !firebaseNetConfig.subs_month_google_sku.equals(subs_month_google_sku)) {
            AnalysisManager.recordEvent(GOOGLE_SUBS_SKU_UPDATE_MONTH, firebaseNetConfig.subs_month_google_sku);
        }
        if (firebaseNetConfig.subs_year_google_sku != null && !firebaseNetConfig.subs_year_google_sku.equals(subs_year_google_sku)) {
            AnalysisManager.recordEvent(GOOGLE_SUBS_SKU_UPDATE_YEAR, firebaseNetConfig.subs_year_google_sku);
        }
        // Recorded on every update where the remote flag is on, not only when it changes.
        if (firebaseNetConfig.filterLocalData) {
            AnalysisManager.recordEvent(STATE_FILTER_LOCAL_GAME_OPENED);
        }
        // Only these six fields come from the remote config; the other switches keep their current
        // values.
        subs_month_google_sku = firebaseNetConfig.subs_month_google_sku;
        subs_year_google_sku = firebaseNetConfig.subs_year_google_sku;
        remoteConfig_update_interval = firebaseNetConfig.remoteConfig_update_interval;
        newPopSwitch = firebaseNetConfig.newPopSwitch;
        filterLocalData = firebaseNetConfig.filterLocalData;
        bannerVipBtnSwitch = firebaseNetConfig.bannerVipBtnSwitch;
        // Logged on every update, with the new switch state as a text label.
        AnalysisManager.recordEvent(SWITCH_NEW_POP, (newPopSwitch ? "开启" : "关闭"));
        save();
    }

    public void save() {
        // Persists the whole object, including the fields that update never touches.
        String oldCommonNetConfig = new Gson().toJson(this);
        WorldSPUtil.getInstance().putString("common_net_config", oldCommonNetConfig);
    }

    /**
     * 华为国际版默认网络配置
     */
    private static void initHuaweiDefConfig(CommonNetConfig huaweiNetConfig) {
        // buglySwitch keeps its initializer value; the SKUs here are fixed Huawei defaults.
        huaweiNetConfig.subs_month_google_sku = "subs_vip";
        huaweiNetConfig.subs_year_google_sku = "subs_vip_year_1";
        huaweiNetConfig.remoteConfig_update_interval = 900;
        huaweiNetConfig.newPopSwitch = true;
        huaweiNetConfig.filterLocalData = true;
        huaweiNetConfig.bannerVipBtnSwitch = false;
        huaweiNetConfig.rateGuideSwitch = false;
        huaweiNetConfig.expireTipsSwitch = true;
        huaweiNetConfig.unLockAllGame = true;
        huaweiNetConfig.gameAssetsSwitch = false;
        huaweiNetConfig.worldGameCleanSwitch = true;
        huaweiNetConfig.worldGameAutoStart = true;
        huaweiNetConfig.worldGameExitDialog = true;
        huaweiNetConfig.recommendSwitch = true;
    }
}
