package com.ralbetec.jalnoren.subscribe.base.listener

/**
 * Description：订阅页操作结果回调
 */
interface SubscribeActionListener {
    /**
     * 支付成功
     */
    fun onPaySuccess()

    /**
     * 恢复购买成功
     */
    fun onRestoreSuccess()

    /**
     * 激励视频奖励成功
     */
    fun onRewardSuccess()
}
