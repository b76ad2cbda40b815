/*
 * Looks up the user's owned purchases, keeps those whose sku contains subscribe_vip, asks for
 * their product details and caches the result for querySubscribePurchases. The two lookups are
 * chained: the details request starts only inside the first observer's onNext, and only the second
 * observer writes the cache.
 */
package com.jalnoren.managers

import com.jalnoren.bean.OwnPurchaseBean
import com.jalnoren.bean.PurchaseBean
import com.jalnoren.bean.SkuDetailBean
import com.jalnoren.plugins.pao.GooglePlayPurchasesPao
import com.jalnoren.utils.BBLogUtil
import com.google.gson.Gson
import rx.Observer

/**
 * 宝宝巴士邦邦支付管理。
 */
object JalnorenPayManager {

    /**
     * 查询已购订阅商品，并异步获取其商品信息
     */
    fun queryPurchasesAsync() {
        val listener = object : Observer<List<OwnPurchaseBean>> {

            override fun onCompleted() {}

            override fun onError(e: Throwable?) {
                e?.printStackTrace()
            }

            override fun onNext(t: List<OwnPurchaseBean>?) {
                BBLogUtil.e(Gson().toJson(t))
                // A null list gives no skus, and the empty check below then ends the chain without
                // a details request.
                val skuDetails = t?.map { it.sku }?.filter { it.contains("subscribe_vip") }
                val subsPurchaseBeans: ArrayList<PurchaseBean> = arrayListOf()
                skuDetails?.forEach {
                    subsPurchaseBeans.add(PurchaseBean.createSubs(it))
                }
                if (subsPurchaseBeans.isEmpty()) return
                val onNext = object : Observer<List<SkuDetailBean>> {
                    override fun onCompleted() {}
                    override fun onError(e: Throwable?) {}
                    override fun onNext(t: List<SkuDetailBean>?) {
                        // Each delivery replaces the cached list. Errors in this step are ignored
                        // and leave the old value in place.
                        subscribePurchases = t
                    }
                }
                GooglePlayPurchasesPao.getProductDetails(subsPurchaseBeans, onNext)
            }
        }
        GooglePlayPurchasesPao.queryPurchasesAsync(listener)
    }

    /**
     * 订阅商品信息。
     */
    private var subscribePurchases: List<SkuDetailBean>? = null

    /**
     * 获取订阅商品信息
     */
    fun querySubscribePurchases(): List<SkuDetailBean>? {
        // Returns null until a details response has arrived.
        return subscribePurchases
    }
}
