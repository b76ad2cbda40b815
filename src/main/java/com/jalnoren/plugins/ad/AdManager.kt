package com.jalnoren.plugins.ad

/**
 * Describe: AD 入口，所有 AD 相关的对外发起的接口调用，均从此类中获取。
 */
object AdManager {

    /**
     * AD 整体配置文件操作实例类。
     */
    @JvmField
    var base: IAdBase = IAdBase.DEFAULT

    /**
     * 视频广告实例类。
     */
    @JvmField
    var rewordVideo: IRewordVideo = IRewordVideo.DEFAULT

    /**
     * 插屏广告实例类。
     */
    @JvmField
    var interstitial: IInterstitial = IInterstitial.DEFAULT

    /**
     * Banner
     */
    @JvmField
    var banner: IBanner = IBanner.DEFAULT

}
