/*
 * Answers whether each ad feature is switched on, mostly by reading string flags that SpUtil holds
 * under fixed keys. Most checks treat any stored value other than "0" as on and fall back to a
 * default state from BaseServiceManager when the key is absent; a few require exactly "1" with a
 * default of "0". International builds skip preferences for the banner, reward and pay-for-ad
 * checks. The legacy checks return false, so combined checks that include one depend only on their
 * other half.
 */
package com.jalnoren.plugin.admanager.util;

import android.text.TextUtils;

import com.jalnoren.base.AppGlobal;
import com.jalnoren.managers.BaseServiceManager;
import com.jalnoren.plugin.admanager.bean.OpenTypeBean;
import com.jalnoren.plugin.admanager.helper.AdSwitchManager;
import com.jalnoren.plugin.admanager.util.AdConstants.AdPrefKeys;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.SpUtil;

/**
 * 广告开关
 */
public class AdSwitchUtil {

    /**
     * WiFi alone is enough; otherwise the stored network state must be "2" and a connection
     * active, so with the default "1" mobile data gives false.
     */
    public static boolean isAdNetworkAllowed() {
        return NetUtil.isWiFiActive() || ("2".equals(SpUtil.getInstance().getString(AdPrefKeys.NETWORK_STATE_KEY, "1")) && NetUtil.isNetActive());
    }

    public static boolean isStartupAdOn() {
        return isAppAdKeyOn("ad_startup_state");
    }

    public static boolean isLegacyShutdownAdOn() {
        return false;
    }

    public static boolean isParentBannerOn() {
        return isAppAdKeyOn("ad_parent_banner_state");
    }

    public static boolean isUnlockAdOn() {
        return isAppAdKeyOn("ad_unlock_state");
    }

    public static boolean isAnyBannerEnabled() {
        // True if any of three sources is on: the banner switch (a config flag on international
        // builds), the ad_banner key, or the banner key, the last two using the default banner
        // state.
        return isBannerSwitchOn() || isBannerAdEnabled() || isDefaultBannerOn();
    }

    public static boolean isCollectEnabled() {
        // Only an exact "1" enables collection; an absent key reads as "0".
        return "1".equals(SpUtil.getInstance().getString(AdPrefKeys.COLLECT_STATE_KEY, "0"));
    }

    public static boolean isLegacyInfixAdOn() {
        return false;
    }

    public static boolean isAdManagerFourEnabled() {
        return "1".equals(SpUtil.getInstance().getString(AdPrefKeys.ADMANAGER_4_KEY, "0"));
    }

    public static String getCollectInterval() {
        // Returns the raw stored string, "0" when unset; callers do any parsing.
        return SpUtil.getInstance().getString(AdPrefKeys.COLLECT_INTERVAL_KEY, "0");
    }

    public static boolean isRestAdEnabled() {
        return isAppAdKeyOn("ad_rest_state");
    }

    public static boolean isPayForAdEnabled() {
        // International builds always return true without reading preferences.
        if (ApkUtil.isInternationalApp()) return true;
        return TextUtils.equals("1", SpUtil.getInstance().getString("pay4ad_state2", "0"));
    }

    public static boolean isInfixOrDefaultAdOn() {
        // Since isLegacyInfixAdOn returns false, this equals isInfixAdOn.
        return isLegacyInfixAdOn() || isInfixAdOn();
    }

    public static boolean isRestAppEnabled() {
        return !"0".equals(SpUtil.getInstance().getString("rest_app_state", "0"));
    }

    public static boolean isCustomAdOn() {
        return isAppAdKeyOn("ad_custom_state");
    }

    public static boolean isStimulateAdOn() {
        return isAppAdKeyOn("ad_stimulate_state");
    }

    public static boolean isLegacyBannerAdOn() {
        return false;
    }

    public static boolean isBannerAdEnabled() {
        return isBannerKeyOn("ad_banner");
    }

    public static boolean isLegacyStartupAdOn() {
        return false;
    }

    public static boolean isThirdBannerEnabled() {
        return !"0".equals(SpUtil.getInstance().getString(AdPrefKeys.BANNER_STATE_KEY, "0"));
    }

    public static boolean isStartupJumpFullEnabled() {
        return "1".equals(SpUtil.getInstance().getString(AdPrefKeys.STARTUP_JUMP_FULL_KEY, "0"));
    }

    public static boolean isStartupOrBannerOn() {
        // Reads startup_state and ad_startup_state, both falling back to the default app ad state.
        return isStartupOn() || isStartupAdOn();
    }

    public static boolean isInfixAdOn() {
        return isAppAdKeyOn("ad_infix_state");
    }

    public static boolean isLegacyRestAdOn() {
        return false;
    }

    public static boolean isRestStoryEnabled() {
        return !"0".equals(SpUtil.getInstance().getString("rest_story_state", "0"));
    }

    public static boolean isAdRestOn() {
        // Same key as isRestAdEnabled but a stricter rule: a stored "2" makes isRestAdEnabled true
        // and this false, and an absent key makes this false whatever the default is.
        return "1".equals(SpUtil.getInstance().getString("ad_rest_state", "0"));
    }

    public static boolean isThirdStartupEnabled() {
        // Falls back to the startup default state rather than the app ad default.
        return isStartupKeyOn(AdPrefKeys.STARTUP_STATE_KEY);
    }

    public static boolean isLegacyPushAdOn() {
        return false;
    }

    public static boolean isPushAdOn() {
        return isAppAdKeyOn("push_state");
    }

    public static boolean isShutdownAdOn() {
        return isAppAdKeyOn("shutdown_state");
    }

    public static boolean isStartupOn() {
        return isAppAdKeyOn("startup_state");
    }

    public static boolean isAnyShutdownOn() {
        return isAdShutdownOn() || isShutdownAdOn();
    }

    public static boolean isRewardEnabled() {
        // International builds take the flag from AppGlobal.adConfig; others treat anything but
        // "0" as on, defaulting to mDefaultInspireState.
        if (ApkUtil.isInternationalApp())
            return AppGlobal.adConfig.rewardSwitch;
        return !"0".equals(SpUtil.getInstance().getString("inspire_state", BaseServiceManager.get().mDefaultInspireState));
    }

    public static boolean isAdShutdownOn() {
        return isAppAdKeyOn("ad_shutdown_state");
    }

    public static boolean isJpushEnabled() {
        // Stored as a boolean, unlike the string flags, and false when unset.
        return SpUtil.getInstance().getBoolean("thirdad_jpush_state", false);
    }

    /**
     * banner 广告开关
     */
    public static boolean isBannerSwitchOn() {
        // Same split as isRewardEnabled: a config flag for international builds, otherwise the
        // stored banner state with the default banner state.
        if (ApkUtil.isInternationalApp())
            return AppGlobal.adConfig.bannerSwitch;
        return isBannerKeyOn(AdPrefKeys.BANNER_STATE_KEY);
    }


    /**
     * 判断开屏点击是是否可以全屏
     */
    public static boolean isStartupClickFullOn() {
        // While AdSwitchManager's switchData is null or has no media section, this returns false.
        OpenTypeBean.DataBean dataBean = AdSwitchManager.getInstance().switchData;
        if (dataBean == null) return false;
        OpenTypeBean.DataBean.MediaBean mediaBean = dataBean.getMedia();
        if (mediaBean == null) return false;
        return TextUtils.equals("1", mediaBean.startupClickFullState);
    }

    public static boolean isDefaultBannerOn() {
        return isBannerKeyOn("banner");
    }

    private static boolean isBannerKeyOn(String key) {
        // The default is read from BaseServiceManager on every call, so changing it there affects
        // keys that were never written to preferences.
        return !"0".equals(SpUtil.getInstance().getString(key, BaseServiceManager.get().mDefaultBannerState));
    }

    public static boolean isStartupKeyOn(String key) {
        return !"0".equals(SpUtil.getInstance().getString(key, BaseServiceManager.get().mDefaultStartupState));
    }

    private static boolean isAppAdKeyOn(String key) {
        // Fallback used by most feature checks in this class.
        return !"0".equals(SpUtil.getInstance().getString(key, BaseServiceManager.get().mDefaultAppAdState));
    }
}
