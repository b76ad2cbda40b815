package com.jalnoren.plugins.interfaces;

/**
 * Extends IBanner with rewarded video; countNumber in showRv decides whether the play is counted.
 */
public interface ITopon extends IBanner {

    /**
     * 返回激励视频是否已加载
     *
     * @return true 是
     * false 否
     */
    boolean isRvLoaded();

    /**
     * 播放视频
     *
     * @param showLoad 是否显示loading
     */
    void showRv(boolean showLoad, boolean countNumber);

    /**
     * 加载视屏
     */
    void rewardedVideoPreload();

    /**
     * 返回是否有可能进行加载
     *
     * @return true 是
     * false 否
     */
    boolean hasChanceToLoad();

    /**
     * 返回激励视频加载失败消息
     *
     * @return 消息
     */
    String getLoadFailedMsg();

    /**
     * 停止音频播放
     */
    void stopRewardedVideoSound();

}
