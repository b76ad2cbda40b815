package com.jalnoren.plugins.interfaces

import com.jalnoren.bean.AdConfigItemBean

/**
 * 三方广告请求
 */
interface IAdRequest {

    /**
     * 是否支持该广告配置
     */
    fun isAdSupport(adConfigItemBean: AdConfigItemBean): Boolean
}
