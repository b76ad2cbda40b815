/*
 * Carries the reward outcome of one rewarded video.
 */
package com.jalnoren.bean

/**
 * 激励视频结果，经 RxBus 的 [TAG] 发出
 *
 * @param isAward 是否获得奖励
 */
class RewardRxBean(val isAward: Boolean) {

    companion object {
        /**
         * Event tag that sender and receivers must share.
         */
        const val TAG = "TAG_REWARD_RX_BEAN"
    }
}
