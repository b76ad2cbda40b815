/*
 * Has a single argument-free method, so the receiver cannot tell a close from a failure.
 */
package com.jalnoren.plugin.adbase.interstitial

/**
 * 插屏广告页面监听：广告展示结束（关闭或失败）时回调
 */
interface InterstitialPageListener {
    fun onFinish()
}
