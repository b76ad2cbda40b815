/*
 * Sends reward-video events to the game through GameCallbackManager.gameCallbackByOld. sendClose
 * passes only the close callback name. sendAward passes the reward callback name with key TYPE and
 * value "1" when a reward is given, or "0" when it is not. Both methods are static, and INSTANCE
 * is a singleton behind a private constructor.
 */
package com.jalnoren.plugin.adbase.rewardvideo;

import com.jalnoren.managers.GameCallbackManager;

/**
 * 激励视频与游戏发生交互所需的方法封装
 */
public final class RewardVideoGameCallback {

    public static final RewardVideoGameCallback INSTANCE = new RewardVideoGameCallback();

    private RewardVideoGameCallback() {
    }

    /**
     * 回调名称（关闭视频页面）
     */
    public static final String CALLBACK_CLOSE_NAME = "REWARD_CALLBACK_CLOSE_NAME";

    /**
     * 回调key
     */
    public static final String CALLBACK_KEY = "TYPE";

    /**
     * 回调名称（通知游戏是否给奖励）
     * -
     * 0失败，1成功
     */
    public static final String CALLBACK_NAME = "REWARD_INCENTIVE_VIDEO_BACK";

    /**
     * 回调名称
     * -
     * 通知游戏开始播放视频
     */
    public static final String START_PLAY_VIDEO_NAME = "REWARD_START_PLAY_VIDEO";

    /**
     * 激励视频发送游戏，关闭激励视频页面
     */
    public static void sendClose() {
        GameCallbackManager.gameCallbackByOld(CALLBACK_CLOSE_NAME);
    }

    /**
     * 通知游戏，是否给奖励
     *
     * @param isAward 是否给奖励
     *                -
     *                true 给奖励
     *                false 不给奖励
     */
    public static void sendAward(boolean isAward) {
        // 0失败，1成功
        GameCallbackManager.gameCallbackByOld(CALLBACK_NAME, CALLBACK_KEY, isAward ? "1" : "0");
    }
}
