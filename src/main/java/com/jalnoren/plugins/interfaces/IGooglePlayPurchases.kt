package com.jalnoren.plugins.interfaces

import com.jalnoren.bean.OwnPurchaseBean
import com.jalnoren.bean.PayMethodData
import com.jalnoren.bean.PurchaseBean
import com.jalnoren.bean.SkuDetailBean
import rx.Observer

/**
 * Google Play 内购
 */
interface IGooglePlayPurchases {

    /**
     * 获取商品详情
     */
    fun getSkuDetails(skuList: List<PurchaseBean>, observer: Observer<List<SkuDetailBean>>?)

    /**
     * 发起支付
     */
    fun pay(data: PayMethodData, observer: Observer<String>?)

    /**
     * 查询已购商品
     */
    fun queryPurchases(): List<OwnPurchaseBean>?

    /**
     * 查询已购商品--异步
     */
    fun queryPurchasesAsync(observer: Observer<List<OwnPurchaseBean>>?)

    /**
     * 释放支付service
     */
    fun releasePurchasesService()
}
