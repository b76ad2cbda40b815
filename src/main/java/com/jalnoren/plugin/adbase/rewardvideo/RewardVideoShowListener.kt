/*
 * The reward flag is written to RewardVideoHelper before closePage is called, so it is already set
 * when the page closes.
 */
package com.jalnoren.plugin.adbase.rewardvideo

/**
 * 激励视频展示监听：广告关闭时记录奖励结果并关闭页面
 */
class RewardVideoShowListener : RewordVideoActionListener {

    override fun onADDismiss(isAward: Boolean) {
        RewardVideoHelper.isRewordSucceed = isAward
        RewardVideoHelper.closePage()
    }
}
