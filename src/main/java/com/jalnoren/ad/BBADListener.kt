/*
 * Declares the callbacks for an ad's life, from creation and request through exposure, click and
 * dismissal; it is Serializable, so it can travel with a serialized BBADResponse.
 */
package com.jalnoren.ad

import java.io.Serializable

abstract class BBADListener : Serializable {
    /**
     * AD广告方标识
     */
    var adTag: String = ""

    /**
     * AD广告创建
     */
    abstract fun onADCreate()

    /**
     * AD广告请求开始
     */
    abstract fun onADRequest()

    /**
     * AD广告请求成功
     */
    abstract fun onADRequestSucceed()

    /**
     * AD广告错误
     * @param errorMsg 错误原因
     */
    abstract fun onADError(errorMsg: String)

    /**
     * AD广告曝光
     */
    abstract fun onADExposure()

    /**
     * AD广告点击
     */
    abstract fun onADClick()

    /**
     * AD广告退出
     */
    abstract fun onADDismiss()
}
