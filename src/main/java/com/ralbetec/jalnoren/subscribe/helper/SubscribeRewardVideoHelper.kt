/*
 * Forwards rewarded-video calls to the ISubscribeRewardVideo given to setRewardVideo. Until one is
 * set, load, result and destroy requests do nothing and never call back, and both boolean queries
 * return false.
 */
package com.ralbetec.jalnoren.subscribe.helper

import com.ralbetec.jalnoren.subscribe.api.ISubscribeRewardVideo

/**
 * 激励视频
 */
object SubscribeRewardVideoHelper {
    private var rewardVideoImpl: ISubscribeRewardVideo? = null

    /**
     * 设置激励视频服务
     */
    fun setRewardVideo(subscribeRewardVideoImpl: ISubscribeRewardVideo) {
        rewardVideoImpl = subscribeRewardVideoImpl
    }

    /**
     * 加载激励视频
     */
    fun requestRewardLoad(result: (Boolean) -> Unit) {
        // Passes the callback through unchanged, so the caller learns whether loading succeeded
        // only through it.
        rewardVideoImpl?.onRewardLoaded(result)
    }

    /**
     * 激励视频是否已经加载成功
     */
    fun isRewardLoaded() = rewardVideoImpl?.isRewardLoad() ?: false

    /**
     * 销毁视频加载
     */
    fun destroyReward() {
        rewardVideoImpl?.onRewardDestroy()
    }

    /**
     * 激励视频播放结果
     */
    fun requestRewardResult(result: (Boolean) -> Unit) {
        rewardVideoImpl?.onRewardResult(result)
    }

    /**
     * 显示激励视频，返回是否可以显示
     */
    fun showRewardVideo() = rewardVideoImpl?.showRewordVideo() ?: false


}
