/*
 * Adapts Google Play subscriptions to ISubscribePay through GooglePlayPurchasesPao, in three
 * flows: product lookup, purchase and restore. Each flow resets its posted flag, stores the
 * caller's lambda in a field and starts an async query. Its observer then delivers a single result
 * on the UI thread through the matching post helper. A purchase first queries owned purchases, so
 * that an existing subscribe_vip subscription can be handed to launchPurchase as the old
 * subscription. releasePurchasesService clears the stored lambdas, so results that arrive later
 * reach a null callback and are dropped.
 */
package com.jalnoren.plugin.subscribe.impl

import android.app.Activity
import com.jalnoren.base.AppGlobal
import com.jalnoren.bean.OwnPurchaseBean
import com.jalnoren.bean.PayMethodData
import com.jalnoren.bean.PricingPhasesBean
import com.jalnoren.bean.PurchaseBean
import com.jalnoren.bean.SkuDetailBean
import com.jalnoren.managers.JalnorenPayManager
import com.jalnoren.plugins.pao.GooglePlayPurchasesPao
import com.jalnoren.utils.BBLogUtil
import com.jalnoren.utils.UIUtil
import com.ralbetec.android.account.ordercenter.bean.VipPackageInfoBean
import com.ralbetec.jalnoren.subscribe.api.ISubscribePay
import com.ralbetec.jalnoren.subscribe.base.bean.enums.SubscribePayStatus
import com.ralbetec.jalnoren.subscribe.bean.SubscribePayBean
import com.ralbetec.jalnoren.subscribe.bean.SubscribeProductGoogleBean
import com.ralbetec.jalnoren.utils.HandlerUtil
import com.jalnoren.plugin.subscribe.R
import rx.Observer

class GooglePlaySubscribePay : ISubscribePay {

    /**
     * Reports SUCCESS without looking at the activity or the pay bean.
     */
    override suspend fun canPay(activity: Activity, payBean: SubscribePayBean): SubscribePayStatus {
        // 总是返回支持
        return SubscribePayStatus.SUCCESS
    }

    /**
     * There is one slot per flow on this instance. A new request of the same kind replaces the
     * lambda, so an earlier request still running reports to the newer caller.
     */
    private var skuCallback: ((SubscribePayStatus, List<SubscribeProductGoogleBean>?) -> Unit)? = null
    private var payCallback: ((SubscribePayStatus, String?) -> Unit)? = null
    private var restoreCallback: ((SubscribePayStatus, String?) -> Unit)? = null

    // 每次请求只回调一次
    private var skuCallbackPosted = false
    /**
     * Only the flow's request method sets these back to false, before it starts its query.
     */
    private var payCallbackPosted = false
    private var restoreCallbackPosted = false

    private fun postSkuCallback(onMain: () -> Unit) {
        // The flag is set before posting, so a later observer signal for the same request, such as
        // onError after onNext, is ignored.
        if (skuCallbackPosted) return
        skuCallbackPosted = true
        HandlerUtil.runOnUiThread { onMain() }
    }

    private fun postPayCallback(onMain: () -> Unit) {
        if (payCallbackPosted) return
        payCallbackPosted = true
        HandlerUtil.runOnUiThread { onMain() }
    }

    private fun postRestoreCallback(onMain: () -> Unit) {
        if (restoreCallbackPosted) return
        restoreCallbackPosted = true
        HandlerUtil.runOnUiThread { onMain() }
    }

    /**
     * Asks Play for one subscription detail query per package. The packages' tags then decide
     * which offer becomes the single product for each SKU.
     */
    override fun getSkuDetail(packages: List<VipPackageInfoBean>, result: (SubscribePayStatus, List<SubscribeProductGoogleBean>?) -> Unit) {
        skuCallbackPosted = false
        skuCallback = result
        val skuPackageTagMap: MutableMap<String, String> = LinkedHashMap()
        val purchaseBeans: MutableList<PurchaseBean> = ArrayList()
        for (vipPackageBean in packages) {
            val sku: String = vipPackageBean.apple_ProductID
            val packageTag: String = vipPackageBean.packageTag
            BBLogUtil.e("SubscribeLog", "超级vip套餐：sku:${sku} packageTag:${packageTag}")
            // Wraps the tag list in commas so the search for ",$item," only matches whole entries.
            // Example: "vip1,vip2" becomes ",vip1,vip2,", which contains ",vip2," but not ",vip,".
            // If two packages share a SKU, the later package's tag replaces the earlier one.
            skuPackageTagMap[sku] = (if (packageTag.startsWith(",")) "" else ",") + packageTag + if (packageTag.endsWith(",")) "" else ","
            val purchase = PurchaseBean.createSubs(sku)
            purchaseBeans.add(purchase)
        }
        GooglePlayPurchasesPao.getProductDetails(purchaseBeans, object : Observer<List<SkuDetailBean>> {
            override fun onCompleted() {}

            override fun onError(e: Throwable?) {
                // A failed query gives FAIL with no list.
                postSkuCallback { skuCallback?.invoke(SubscribePayStatus.FAIL, null) }
            }


            override fun onNext(skuDetailBeans: List<SkuDetailBean>?) {
                val products: MutableList<SubscribeProductGoogleBean> = mutableListOf<SubscribeProductGoogleBean>()
                //方便检索，构建map
                val skuBeanMap: MutableMap<String?, MutableList<SkuDetailBean>> = mutableMapOf()
                // Groups the returned details by SKU, because one SKU can come back once per
                // offer.
                skuDetailBeans?.forEach {
                    val key = it.sku
                    val list = skuBeanMap[key] ?: mutableListOf()
                    list.add(it)
                    skuBeanMap[key ?: ""] = list
                }

                for (sku in skuBeanMap.keys) {
                    val list = skuBeanMap[sku] ?: continue
                    val packageTag = skuPackageTagMap[sku]

                    // Details are checked in returned order, and the first one that qualifies
                    // wins. A detail qualifies by an offer tag listed in the package tag, or else
                    // by the "basic" tag. Example: with details [basic, promo] and package tag
                    // ",promo,", the first detail is taken as basic and promo is never checked.
                    for (index in list.indices) {
                        val skuBean: SkuDetailBean = list[index]
                        val offerTags: List<String>? = skuBean.offerTags
                        var offerTag: String? = null
                        packageTag?.let {
                            if (offerTags != null) {
                                for (item in offerTags) {
                                    if (packageTag.contains(",$item,")) {
                                        offerTag = item
                                        break
                                    }
                                }
                            }
                        }
                        if (offerTag != null) {
                            BBLogUtil.e("SubscribeLog", "匹配到后台配置的google套餐：sku:${sku} offerTag:${offerTag}")
                            products.add(skuBean.toSubscribeProduct())
                            break
                        } else if (offerTags?.contains("basic") == true) {
                            BBLogUtil.e("SubscribeLog", "匹配到基础的google套餐：sku:${sku} offerTag:basic")
                            products.add(skuBean.toSubscribeProduct())
                            break
                        }
                        // Reached on the last detail only if no detail matched. The SKU then falls
                        // back to the first detail, so every grouped SKU yields exactly one
                        // product.
                        if (index == list.size - 1) {
                            BBLogUtil.e("SubscribeLog", "匹配到第一个google套餐：sku:${sku} offerTag:basic")
                            products.add(list[0].toSubscribeProduct())
                        }
                    }
                }
                // A null or empty detail list still reports SUCCESS, with an empty product list.
                postSkuCallback { skuCallback?.invoke(SubscribePayStatus.SUCCESS, products) }
            }

            // Maps the first pricing phase and the last pricing phase. With a single phase both
            // slots hold the same phase, and with no phases both are null.
            private fun SkuDetailBean.toSubscribeProduct(): SubscribeProductGoogleBean {
                val pricingPhasesList = pricingPhases
                var firstPricing: PricingPhasesBean? = null
                var secondPricing: PricingPhasesBean? = null
                if (!pricingPhasesList.isNullOrEmpty()) {
                    firstPricing = pricingPhasesList[0]
                    secondPricing = pricingPhasesList[pricingPhasesList.lastIndex]
                }
                return SubscribeProductGoogleBean(
                    id,
                    sku,
                    name,
                    desc,
                    offerTags,
                    firstPricing?.let {
                        SubscribeProductGoogleBean.PricingPhasesBean(
                            it.price,
                            it.priceTag,
                            it.priceAmountMicros,
                            it.billingCycleCount,
                            it.billingPeriod,
                        )
                    },
                    secondPricing?.let {
                        SubscribeProductGoogleBean.PricingPhasesBean(
                            it.price,
                            it.priceTag,
                            it.priceAmountMicros,
                            it.billingCycleCount,
                            it.billingPeriod,
                        )
                    },
                    moduleIDList,
                )
            }
        })
    }

    /**
     * Picks the old subscription to replace, if any, before buying. Every path, including a query
     * error, ends in launchPurchase.
     */
    private class PurchaseQueryObserver(
        private val payBean: SubscribePayBean,
        private val owner: GooglePlaySubscribePay,
    ) : Observer<List<OwnPurchaseBean>> {
        override fun onNext(ownPurchaseBeans: List<OwnPurchaseBean>?) {
            // 如果购买查询出来的列表为空，说明可能没有购买或者查询数据出错了,则发起购买
            if (ownPurchaseBeans.isNullOrEmpty()) {
                // An empty result cannot be told apart from a failed lookup, so the purchase goes
                // ahead without an old subscription.
                launchPurchase(payBean, owner, null, null)
                return
            }
            // 已有含 subscribe_vip 的订阅时，带上原订阅信息发起购买
            for (purchase in ownPurchaseBeans) {
                // The first owned purchase whose SKU contains "subscribe_vip" is used; any others
                // are ignored.
                if (purchase.sku.contains("subscribe_vip")) {
                    launchPurchase(payBean, owner, purchase.sku, purchase.purchaseToken)
                    return
                }
            }
            // 如果没有匹配项，则直接发起购买
            launchPurchase(payBean, owner, null, null)
        }

        override fun onError(e: Throwable?) {
            launchPurchase(payBean, owner, null, null)
        }

        override fun onCompleted() {}
    }

    /**
     * The activity is not passed on. The owned-purchase query runs first and the observer then
     * starts the purchase.
     */
    override fun onPay(
        activity: Activity,
        payBean: SubscribePayBean,
        result: (SubscribePayStatus, String?) -> Unit,
    ) {
        payCallbackPosted = false
        payCallback = result
        GooglePlayPurchasesPao.queryPurchasesAsync(PurchaseQueryObserver(payBean, this))
    }

    companion object {

        /**
         * Lives in the companion and takes the owner explicitly, so the static observers can reach
         * the owner's private callback and posting helpers.
         */
        private fun launchPurchase(
            payBean: SubscribePayBean,
            owner: GooglePlaySubscribePay,
            oldSku: String?,
            oldToken: String?,
        ) {
            val skuValue = payBean.sku
            // A null SKU is sent as an empty string.
            val payMethodData = PayMethodData.createPurchasingData(skuValue ?: "")
            // Builds a separate list holding payBean's offer tags, so later changes to either list
            // do not affect the other.
            val offerTags: MutableList<String> = ArrayList()
            val payOfferTags = payBean.offerTags
            if (payOfferTags != null) {
                for (tag in payOfferTags) {
                    offerTags.add(tag)
                }
            }
            payMethodData.priceType = 2
            payMethodData.offerTags = offerTags
            // The old subscription is attached only when both the SKU and the token are present.
            if (oldSku != null && oldToken != null) {
                payMethodData.setOldSubscribe(oldSku, oldToken)
            }
            GooglePlayPurchasesPao.pay(payMethodData, object : Observer<String> {
                override fun onCompleted() {}

                override fun onError(e: Throwable?) {
                    //支付取消
                    val code: String = e?.message ?: ""
                    if ("2" == code) {
                        owner.postPayCallback { owner.payCallback?.invoke(SubscribePayStatus.CANCEL, null) }
                    }
                    //没连接上
                    else if ("3" == code) {
                        owner.postPayCallback { owner.payCallback?.invoke(SubscribePayStatus.NO_CONNECTED, null) }
                    } else {
                        owner.postPayCallback { owner.payCallback?.invoke(SubscribePayStatus.FAIL, null) }
                    }
                }

                override fun onNext(s: String?) {
                    // A "2" here means the item is already subscribed, per the string used, and is
                    // reported as FAIL with that message. Any other value, null included,
                    // refreshes purchases through JalnorenPayManager before reporting SUCCESS.
                    if ("2" == s) {
                        owner.postPayCallback { owner.payCallback?.invoke(SubscribePayStatus.FAIL, UIUtil.getString(R.string.subs_is_already)) }
                    } else {
                        JalnorenPayManager.queryPurchasesAsync()
                        owner.postPayCallback { owner.payCallback?.invoke(SubscribePayStatus.SUCCESS, null) }
                    }
                }
            })
        }
    }

    /**
     * Restore only checks that a subscribe_vip purchase exists. It does not change the app's
     * subscription state itself.
     */
    override fun onRestorePurchases(activity: Activity, result: (SubscribePayStatus, String?) -> Unit) {
        restoreCallbackPosted = false
        restoreCallback = result
        GooglePlayPurchasesPao.queryPurchasesAsync(object : Observer<List<OwnPurchaseBean>> {
            override fun onCompleted() {}

            override fun onError(e: Throwable?) {
                val message = e?.message
                //支付取消
                if ("2" == message) {
                    postRestoreCallback { restoreCallback?.invoke(SubscribePayStatus.CANCEL, null) }
                }
                //没连接上
                else if ("3" == message) {
                    postRestoreCallback { restoreCallback?.invoke(SubscribePayStatus.NO_CONNECTED, null) }
                } else {
                    postRestoreCallback { restoreCallback?.invoke(SubscribePayStatus.FAIL, null) }
                }
            }

            override fun onNext(ownPurchaseBeans: List<OwnPurchaseBean>?) {
                // A null or empty list gives FAIL with the not-found message.
                if (ownPurchaseBeans.isNullOrEmpty()) {
                    postRestoreCallback { restoreCallback?.invoke(SubscribePayStatus.FAIL, UIUtil.getString(R.string.subs_information_no_found)) }
                    return
                }
                for (bean in ownPurchaseBeans) {
                    // The first matching purchase gives SUCCESS with no message. Its token is only
                    // logged.
                    if (bean.sku.contains("subscribe_vip")) {
                        BBLogUtil.e("SubscribeLog", "恢复购买套餐：sku:${bean.sku} token:${bean.purchaseToken}")
                        postRestoreCallback {
                            restoreCallback?.invoke(SubscribePayStatus.SUCCESS, null)
                        }
                        return
                    }
                }
                // Owned purchases that hold no subscribe_vip SKU also count as not found.
                postRestoreCallback { restoreCallback?.invoke(SubscribePayStatus.FAIL, UIUtil.getString(R.string.subs_information_no_found)) }
            }
        })
    }

    override fun isSubscribe(): Boolean {
        // Reads the app-wide flag rather than querying Play.
        return AppGlobal.isSubscribeVip()
    }

    /**
     * The posted flags are left as they are. The next request of each kind resets its own flag
     * before use.
     */
    override fun releasePurchasesService() {
        skuCallback = null
        payCallback = null
        restoreCallback = null
        GooglePlayPurchasesPao.releasePurchasesService()
    }
}
