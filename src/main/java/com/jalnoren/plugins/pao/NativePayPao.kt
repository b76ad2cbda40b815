/*
 * Routes native payment requests to the plugin registered as "PayBase", cast to INativePayView and
 * fetched again on every call. When the plugin is missing, both nativePay overloads report back
 * through the listener with code 1 and a message. The query methods fall back to an empty string
 * or false.
 */
package com.jalnoren.plugins.pao

import android.app.Activity

import com.jalnoren.listeners.INativePayListener
import com.jalnoren.plugins.interfaces.INativePayView
import com.jalnoren.utils.BBLogUtil

/**
 * Describe：原生支付 PayBase 的原生支付
 */
object NativePayPao : BasePao() {

    private fun getPlugin(): INativePayView? {
        // This calls BasePao's inherited getPlugin(String), not the private no-argument getPlugin
        // above.
        val plugin = getPlugin("PayBase") as INativePayView?
        if (plugin == null) {
            BBLogUtil.d("PayBase 插件不存在")
        }
        return plugin
    }

    /**
     * payGoodsType has a default but is followed by the listener, so Kotlin callers that omit it
     * must pass nativePayListener by name.
     */
    fun nativePay(activity: Activity?, channelCode: String?, providerCode: String?, merchantNo: String?, tradeNo: String?, payData: String?,
                  sku: String?, skuType: String?, goodsId: String?, productName: String?, productDesc: String?, payGoodsType: String? = null,
                  nativePayListener: INativePayListener?,
    ) {
        val plugin = getPlugin()
        if (plugin != null) {
            plugin.nativePay(activity, channelCode, providerCode, merchantNo, tradeNo, payData, sku, skuType, goodsId, productName, productDesc, payGoodsType,nativePayListener)
        } else {
            // Code 1 signals the missing plugin; with a null listener the failure goes unreported.
            nativePayListener?.result(1, "PayBase 插件不存在")
        }
    }

    fun nativePay(activity: Activity?, channelCode: String?, payData: String?, nativePayListener: INativePayListener?) {
        val plugin = getPlugin()
        if (plugin != null) {
            // Only activity, channelCode, payData and the listener are given; the other parameters
            // take the defaults declared by INativePayView.
            plugin.nativePay(activity, channelCode, payData = payData, nativePayListener = nativePayListener)
        } else {
            nativePayListener?.result(1, "PayBase 插件不存在")
        }
    }

    /**
     * 获取可用的原生支付通道
     */
    fun getSupportPayBeanListJson(): String {
        val plugin = getPlugin()
        if (plugin != null) {
            plugin.getSupportPayBeanListJson()?.let {
                return it
            }
        }
        // Both a missing plugin and a null result from it end up here as an empty string.
        return ""
    }

    /**
     * 拿到是否是矩阵包
     */
    fun isMatrix(): Boolean {
        return getPlugin()?.isMatrix() ?: false
    }

}
