/*
 * Receives the outcome of an ad request. Success hands over a BBADResponse and failure hands over
 * a message string. The adTag names which ad source the listener belongs to.
 */
package com.jalnoren.ad

abstract class BBADRequestListener {

    /**
     * Fixed failure texts meant for onADRequestFail's errorMsg. They are plain strings, not
     * numeric codes, so a listener can tell them apart only by their exact text.
     */
    companion object {
        /**
         * ID为空
         */
        const val ERROR_ID_IS_EMPTY = "ID is empty"
        /**
         * ID错误
         */
        const val ERROR_ID_IS_WRONG = "The ID is wrong"
        /**
         * 无网络
         */
        const val ERROR_NOT_NET = "no net"
        /**
         * 无广告
         */
        const val ERROR_NO_AD = "no ad"
        /**
         * 广告类型不支持
         */
        const val ERROR_AD_TYPE_NOT_SUPPORTED = "adType is`t supported"
        /**
         * 广告格式不支持
         */
        const val ERROR_AD_FORMAT_NOT_SUPPORTED = "format is`t supported"
        /**
         * 请求超时
         */
        const val ERROR_TIME_OUT = "time out"
        /**
         * 广告初始化失败
         */
        const val ERROR_AD_INIT_FAIL = "「BB_hint」ad init fail"
        /**
         * 广告插件为空
         */
        const val ERROR_PLUGIN_IS_EMPTY = "plugin is empty"
        /**
         * 版本不支持
         */
        const val VERSION_IS_NOT_SUPPORTED = "version is not supported"
    }

    /**
     * AD广告标识
     */
    var adTag: String = ""

    /**
     * AD广告请求成功
     */
    abstract fun onADRequestSucceed(bbADResponse: BBADResponse)

    /**
     * AD广告请求失败
     */
    abstract fun onADRequestFail(errorMsg: String)
}
