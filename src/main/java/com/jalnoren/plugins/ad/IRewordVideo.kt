/*
 * Rewarded video ad contract. load and retryLoad fetch the ad, isOpen and isLoaded report its
 * state, and show comes in a plain form and in one that says whether custom network and traffic
 * checks are on. DEFAULT makes every action a no-op and returns false from both queries, so checks
 * on isOpen or isLoaded fail while AdManager holds this default.
 */
package com.jalnoren.plugins.ad

interface IRewordVideo {

    /**
     * 加载广告视频
     */
    fun load()

    /**
     * 错误时重新加载广告视频
     */
    fun retryLoad()

    /**
     * 播放广告视频
     */
    fun show()

    /**
     * 是否开启激励视频广告
     */
    fun isOpen(): Boolean

    /**
     * 是否已经加载完成
     */
    fun isLoaded(): Boolean

    /**
     * 停止播放视频
     */
    fun stopSound()

    /**
     * 播放广告视频
     * @param isOpenNetworkValidation 是否已开启自定义的网络状态监测功能
     * @param isOpenTrafficValidation 是否已开启自定义的流量监测功能
     */
    fun show(isOpenNetworkValidation: Boolean, isOpenTrafficValidation: Boolean)

    /**
     * 代理的默认实现区域，用于 RewardVideo 未添加时的 strop 功能，不做任何动作。
     */
    object DEFAULT : IRewordVideo {

        override fun load() {

        }

        override fun retryLoad() {

        }

        override fun show() {

        }

        // False here means rewarded video counts as switched off.
        override fun isOpen(): Boolean {
            return false
        }

        // False here means no ad ever counts as ready.
        override fun isLoaded(): Boolean {
            return false
        }

        override fun stopSound() {
            // Empty
        }

        override fun show(isOpenNetworkValidation: Boolean, isOpenTrafficValidation: Boolean) {
            // Empty
        }

    }

}
