/*
 * Forwards rewarded-video calls to the plugin registered under "TopOn", fetching it again for
 * every call. When the plugin is absent, actions are skipped, isRvLoaded returns false and
 * getLoadFailedMsg returns null.
 */
package com.jalnoren.plugins.pao;

import com.jalnoren.plugins.interfaces.ITopon;

/**
 * Describe:topon适配对外接口类
 */

public class ToponPao extends BasePao {
    /**
     * Both flags are passed through unchanged.
     */
    public static void showRv(boolean isThd, boolean isAutoPlay) {
        ITopon iTopon = (ITopon) getPlugin("TopOn");
        if (null == iTopon) return;
        iTopon.showRv(isThd, isAutoPlay);
    }

    /**
     * Returns false when the plugin is absent.
     */
    public static boolean isRvLoaded() {
        ITopon iTopon = (ITopon) getPlugin("TopOn");
        if (null == iTopon) return false;
        return iTopon.isRvLoaded();
    }

    public static void rewardedVideoPreload() {
        ITopon iTopon = (ITopon) getPlugin("TopOn");
        if (null == iTopon) return;
        iTopon.rewardedVideoPreload();
    }

    public static void stopRewardedVideoSound() {
        ITopon iTopon = (ITopon) getPlugin("TopOn");
        if (null == iTopon) return;
        iTopon.stopRewardedVideoSound();
    }

    /**
     * Only triggers the plugin call; no value comes back to the caller.
     */
    public static void hasChanceToLoad() {
        ITopon iTopon = (ITopon) getPlugin("TopOn");
        if (null == iTopon) return;
        iTopon.hasChanceToLoad();
    }

    /**
     * Returns null when the plugin is absent.
     */
    public static String getLoadFailedMsg() {
        ITopon iTopon = (ITopon) getPlugin("TopOn");
        if (null == iTopon) return null;
        return iTopon.getLoadFailedMsg();
    }
}
