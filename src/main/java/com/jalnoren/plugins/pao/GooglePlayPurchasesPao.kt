/*
 * Kotlin object exposing Google Play purchase calls to Java as statics through @JvmStatic. Each
 * call resolves the purchase module again and forwards its arguments and the nullable observer
 * unchanged.
 */
package com.jalnoren.plugins.pao

import com.jalnoren.base.constants.AppModuleName
import com.jalnoren.bean.OwnPurchaseBean
import com.jalnoren.bean.PayMethodData
import com.jalnoren.bean.PurchaseBean
import com.jalnoren.bean.SkuDetailBean
import com.jalnoren.plugins.interfaces.IGooglePlayPurchases
import rx.Observer

/**
 * Google Play 内购门面；没有内购组件时调用不做任何事，观察者不会收到回调
 */
object GooglePlayPurchasesPao : BasePao() {

    private fun getPlugin(): IGooglePlayPurchases? {
        // This private no-argument getPlugin overloads the inherited one and narrows its result to
        // the purchase interface.
        return getPlugin(AppModuleName.GooglePlayPurchases) as IGooglePlayPurchases?
    }

    @JvmStatic
    fun isAvailable() = getPlugin() != null

    /**
     * 获取商品详情
     */
    @JvmStatic
    fun getProductDetails(skuList: List<PurchaseBean>, observer: Observer<List<SkuDetailBean>>?) {
        // Details come from the module's getSkuDetails, which receives the same PurchaseBean list.
        getPlugin()?.getSkuDetails(skuList, observer)
    }

    /**
     * 发起支付
     */
    @JvmStatic
    fun pay(data: PayMethodData, observer: Observer<String>?) {
        getPlugin()?.pay(data, observer)
    }

    /**
     * 查询已购商品--异步
     */
    @JvmStatic
    fun queryPurchasesAsync(observer: Observer<List<OwnPurchaseBean>>?) {
        getPlugin()?.queryPurchasesAsync(observer)
    }

    /**
     * 释放支付service
     */
    @JvmStatic
    fun releasePurchasesService() {
        getPlugin()?.releasePurchasesService()
    }
}
