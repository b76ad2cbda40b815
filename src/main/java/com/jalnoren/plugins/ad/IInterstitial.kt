package com.jalnoren.plugins.ad

/**
 * 插屏广告
 */
interface IInterstitial {

    /**
     * 预加载
     */
    fun load()

    /**
     * 是否已加载
     */
    fun isLoaded(): Boolean

    /**
     * 展示
     *
     * @param force 是否忽略展示间隔等限制
     * @return 是否展示
     */
    fun show(force: Boolean): Boolean

    /**
     * 代理的默认实现区域，用于插屏未添加时，不做任何动作。
     */
    object DEFAULT : IInterstitial {
        override fun load() {

        }

        override fun isLoaded(): Boolean {
            return false
        }

        override fun show(force: Boolean): Boolean {
            return false
        }
    }
}
