package com.jalnoren.plugin.adbase.rewardvideo

/**
 * 激励视频展示动作监听
 */
interface RewordVideoActionListener {
    /**
     * 广告关闭
     * @param isAward 是否获得奖励
     */
    fun onADDismiss(isAward: Boolean)
}
