/*
 * Forwards rewarded-video calls to the plugin registered under "RewardedVideo", fetching it again
 * for every call. When the plugin is absent, void methods do nothing, boolean methods return false
 * and object-returning methods return null. No state is kept here, so any order of calls, such as
 * init, reload and play, is left entirely to the plugin.
 */
package com.jalnoren.plugins.pao;

import com.jalnoren.bean.AdConfigItemBean;
import com.jalnoren.plugins.interfaces.IRewardedVideo;

import java.util.List;

/**
 * Describe:激励视频对外接口类
 */

public class RewardedVideoPao extends BasePao {
    /**
     * The ad configuration list is passed to the plugin unchanged.
     */
    public static void initRewardedVideoAd(List<AdConfigItemBean> data) {
        IRewardedVideo iRewardedVideo = (IRewardedVideo) getPlugin("RewardedVideo");
        if (null == iRewardedVideo) return;
        iRewardedVideo.initRewardedVideoAd(data);
    }

    /**
     * Returns false without the plugin, the same answer as when nothing can be played.
     */
    public static boolean isPlayRewardedVideo() {
        IRewardedVideo iRewardedVideo = (IRewardedVideo) getPlugin("RewardedVideo");
        if (null == iRewardedVideo) return false;
        return iRewardedVideo.isPlayRewardedVideo();
    }

    public static void playRewardedVideo() {
        IRewardedVideo iRewardedVideo = (IRewardedVideo) getPlugin("RewardedVideo");
        if (null == iRewardedVideo) return;
        iRewardedVideo.playRewardedVideo();
    }

    /**
     * Returns null, not an empty list, when the plugin is absent.
     */
    public static List<AdConfigItemBean> getRewardedVideoAdList() {
        IRewardedVideo iRewardedVideo = (IRewardedVideo) getPlugin("RewardedVideo");
        if (null == iRewardedVideo) return null;
        return iRewardedVideo.getRewardedVideoAdList();
    }

    public static void reLoad() {
        IRewardedVideo iRewardedVideo = (IRewardedVideo) getPlugin("RewardedVideo");
        if (null == iRewardedVideo) return;
        iRewardedVideo.reLoad();
    }

    /**
     * Returns null without the plugin, so a null message does not by itself mean a load succeeded.
     */
    public static String getLoadFailedMsg() {
        IRewardedVideo iRewardedVideo = (IRewardedVideo) getPlugin("RewardedVideo");
        if (null == iRewardedVideo) return null;
        return iRewardedVideo.getLoadFailedMsg();
    }

    /**
     * Forwards to the plugin's hasChangeToLoad method and returns its answer, or false without the
     * plugin.
     */
    public static boolean hasChanceToLoad() {
        IRewardedVideo iRewardedVideo = (IRewardedVideo) getPlugin("RewardedVideo");
        if (null == iRewardedVideo) return false;
        return iRewardedVideo.hasChangeToLoad();
    }

    /**
     * Nothing happens when the plugin is absent.
     */
    public static void addShowTime() {
        IRewardedVideo iRewardedVideo = (IRewardedVideo) getPlugin("RewardedVideo");
        if (null == iRewardedVideo) return;
        iRewardedVideo.addShowTime();
    }

    public static boolean isRewardVideoOpened() {
        IRewardedVideo iRewardedVideo = (IRewardedVideo) getPlugin("RewardedVideo");
        if (null == iRewardedVideo) return false;
        return iRewardedVideo.isRewardVideoOpened();
    }
}
