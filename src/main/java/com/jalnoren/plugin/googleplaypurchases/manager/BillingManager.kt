/*
 * Turns Play Billing product and purchase results into the app's beans and into global switches on
 * AppGlobal, by delegating to the lower-level common.BillingManager. querySkuDetails splits
 * products by type, and querySkuBatch then queries one group at a time. Each next query starts
 * from the previous onCompleted, and all results go into one shared list that is delivered when
 * the groups are used up. queryOwnedPurchases queries inapp purchases and then, inside that
 * callback, subs purchases. It rebuilds the ownPurchases cache and sets the unlock, VIP and
 * close-ad flags. purchase updates the same cache and flags for a single finished purchase, and
 * getOwnPurchaseList reads the cache.
 */
package com.jalnoren.plugin.googleplaypurchases.manager

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.jalnoren.base.AppGlobal
import com.jalnoren.bean.OwnPurchaseBean
import com.jalnoren.bean.PayMethodData
import com.jalnoren.bean.PricingPhasesBean
import com.jalnoren.bean.PurchaseBean
import com.jalnoren.bean.SkuDetailBean
import com.jalnoren.plugins.pao.AdBasePao
import com.jalnoren.utils.BBLogUtil
import com.google.gson.Gson
import com.ralbetec.jalnoren.base.proxy.AnalysisManager
import rx.Observer
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Google Play 购买管理器。
 *
 * 职责：将 [com.jalnoren.plugin.googleplaypurchases.common.BillingManager] 的底层能力
 * 封装为业务语义接口。
 *
 * 内部维护 [ownPurchases] 缓存（以 productId 为 key），供外部直接获取已拥有商品列表。
 */
object BillingManager {

    /**
     * Returns the object itself, so code using instance and code using the object directly share
     * the same ownPurchases cache.
     */
    val instance get() = this

    /**
     * Seven days expressed in seconds (604800); isExpired converts elapsed milliseconds to seconds
     * before comparing against it.
     */
    private const val weekSeconds = 7 * 24 * 60 * 60L

    /**
     * 已拥有商品缓存：key = productId。
     */
    private val ownPurchases = HashMap<String, OwnPurchaseBean>()

    /**
     * Only the underlying connection is ended; the ownPurchases cache is not cleared here, so
     * cached entries remain readable after a disconnect.
     */
    fun disconnect() {
        com.jalnoren.plugin.googleplaypurchases.common.BillingManager.endConnection()
    }

    /**
     * 将一批 SKU 信息存入 [ownPurchases] 缓存。
     *
     * @param productIds 本次购买包含的 SKU 列表
     * @param purchaseToken 对应的 purchaseToken
     */
    private fun savePurchases(productIds: List<String>, purchaseToken: String?) {
        // Each product id in a multi-product purchase gets its own cache entry carrying the same
        // token; an empty list adds nothing.
        if (productIds.isEmpty()) return
        for (productId in productIds) {
            savePurchase(productId, purchaseToken)
        }
    }

    /**
     * 将单个商品信息存入 [ownPurchases] 缓存。若已存在则补充 purchaseToken。
     *
     * @param productId SKU ID
     * @param purchaseToken 对应的 purchaseToken，可为 null
     */
    private fun savePurchase(productId: String, purchaseToken: String?) {
        // A new id gets an entry whose moduleIDList holds only that id. An existing entry has its
        // token replaced only by a non-null value, so the null placeholder written by purchase()
        // never erases a token that is already known.
        if (!ownPurchases.containsKey(productId)) {
            val item = OwnPurchaseBean(
                sku = productId,
                moduleIDList = arrayListOf(productId),
            )
            item.purchaseToken = purchaseToken
            ownPurchases[productId] = item
        } else if (purchaseToken != null) {
            ownPurchases[productId]?.purchaseToken = purchaseToken
        }
    }

    /**
     * 构建订阅商品的 SkuDetailBean（每个含价格阶段的 offer 一条）并存入列表。
     */
    private fun buildSubscriptionSkus(details: ProductDetails, list: ArrayList<SkuDetailBean>) {
        // Products without subscription offers, such as inapp products, produce no beans here.
        val offers = details.subscriptionOfferDetails
        if (offers.isNullOrEmpty()) return

        for (offer in offers) {
            val phases = offer.pricingPhases.pricingPhaseList
            // Offers with no pricing phases are skipped, and every other offer becomes its own
            // bean with the same id. For example, a base plan plus a trial offer yields two beans.
            // In these beans price and priceTag stay empty and priceAmountMicros stays 0; the
            // pricing lives only in pricingPhases.
            if (phases.isEmpty()) continue
            val sku = SkuDetailBean(
                id = details.productId,
                sku = details.productId,
                name = details.name,
                desc = details.description,
                priceTag = "",
                price = "",
                moduleIDList = arrayListOf(details.productId),
                originalPrice = null,
                priceAmountMicros = 0,
            )
            // The offer's tags are copied so a bean can be told apart from sibling beans of the
            // same product, which share every other field.
            sku.offerTags = offer.offerTags
            val pricingPhases = ArrayList<PricingPhasesBean>()
            // One PricingPhasesBean per phase in the order Play returns them, e.g. a 0-micros
            // trial phase followed by the recurring phase.
            for (phase in phases) {
                pricingPhases.add(
                    PricingPhasesBean(
                        formatPrice(phase.priceAmountMicros, phase.priceCurrencyCode),
                        phase.priceCurrencyCode,
                        phase.priceAmountMicros,
                        phase.billingCycleCount,
                        phase.billingPeriod,
                    )
                )
            }
            sku.pricingPhases = pricingPhases
            list.add(sku)
        }
    }

    /**
     * 按商品类型（subs / inapp）分组后分批查询商品详情。
     */
    fun querySkuDetails(
        productList: List<PurchaseBean>,
        productDetailsCallBack: Observer<List<SkuDetailBean>>?,
    ) {
        // productType 2 maps to "subs" and every other value to "inapp", so the map holds at most
        // these two keys; getOrPut only creates a list when a product is added to it.
        val data = HashMap<String, ArrayList<PurchaseBean>>()
        for (product in productList) {
            val type = if (2 == product.productType) "subs" else "inapp"
            data.getOrPut(type) { ArrayList() }.add(product)
        }
        // The fresh list is the single accumulator shared by every chained batch until it is
        // delivered.
        querySkuBatch(data, ArrayList(), productDetailsCallBack)
    }

    private fun querySkuBatch(
        data: HashMap<String, ArrayList<PurchaseBean>>,
        list: ArrayList<SkuDetailBean>,
        productDetailsCallBack: Observer<List<SkuDetailBean>>?,
    ) {
        // This is where the recursion ends: once every group has been removed, the accumulated
        // beans go to the caller in one onNext.
        if (data.isEmpty()) {
            productDetailsCallBack?.onNext(list)
            return
        }
        // "subs" is always removed and queried before "inapp". With both present, the first call
        // queries subs, the second queries inapp, and the third finds the map empty and emits.
        var type = "subs"
        var skuList = data.remove(type)
        if (skuList.isNullOrEmpty()) {
            type = "inapp"
            skuList = data.remove(type)
        }
        // Reached when neither key yields products; the beans gathered so far are delivered as
        // they are.
        if (skuList.isNullOrEmpty()) {
            productDetailsCallBack?.onNext(list)
            return
        }

        val products = ArrayList<QueryProductDetailsParams.Product>()
        for (product in skuList) {
            val productDetails = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(product.productId)
                .apply {
                    // The product type is derived from productType again, which matches the key
                    // this batch was grouped under.
                    if (product.productType == 2) {
                        setProductType("subs")
                    } else {
                        setProductType("inapp")
                    }
                }
                .build()
            products.add(productDetails)
        }
        // The caller's onCompleted is forwarded once per batch, before the next batch starts and
        // therefore before the final onNext. An error is forwarded and stops the chain, so no
        // onNext follows for the remaining groups.
        com.jalnoren.plugin.googleplaypurchases.common.BillingManager.queryProductDetails(products, object : Observer<MutableList<ProductDetails>> {
            override fun onCompleted() {
                productDetailsCallBack?.onCompleted()
                querySkuBatch(data, list, productDetailsCallBack)
            }

            override fun onError(e: Throwable) {
                productDetailsCallBack?.onError(e)
            }

            // Both builders run on every result; each adds beans only for the offer kind the
            // product has.
            override fun onNext(productDetailsList: MutableList<ProductDetails>) {
                for (productDetails in productDetailsList) {
                    buildOneTimeSku(productDetails, list)
                    buildSubscriptionSkus(productDetails, list)
                }
            }
        })
    }

    /**
     * 构建内购(inAPP)商品的 SkuDetailBean 并存入列表。
     */
    private fun buildOneTimeSku(details: ProductDetails, list: ArrayList<SkuDetailBean>) {
        // Subscription products have no one-time offer and are skipped without adding a bean.
        val offer = details.oneTimePurchaseOfferDetails ?: return
        val sku = SkuDetailBean(
            id = details.productId,
            sku = details.productId,
            name = details.name,
            desc = details.description,
            priceTag = "",
            price = "",
            moduleIDList = arrayListOf(details.productId),
            originalPrice = null,
            priceAmountMicros = 0,
        )
        // price holds the formatted text, priceTag holds the currency code, and priceAmountMicros
        // keeps the raw micros value.
        sku.price = formatPrice(offer.priceAmountMicros, offer.priceCurrencyCode)
        sku.priceTag = offer.priceCurrencyCode
        sku.priceAmountMicros = offer.priceAmountMicros
        list.add(sku)
    }

    /**
     * 返回已拥有商品列表（从缓存 [ownPurchases] 取出）。
     */
    fun getOwnPurchaseList(): List<OwnPurchaseBean> =
        ArrayList(ownPurchases.values)

    /**
     * 从 [ProductDetails.getSubscriptionOfferDetails] 中选择一个有效的 offer。
     * 根据 [preferredOfferTags] 匹配，若无匹配则优先选带 "basic" 标签的，否则选第一个。
     */
    fun selectSubscriptionOffer(
        productDetails: ProductDetails,
        preferredOfferTags: List<String>?,
    ): ProductDetails.SubscriptionOfferDetails? {
        // The order of preference is: the first offer whose tags match preferredOfferTags as a
        // set, then the first offer tagged "basic", then the first offer. For example, offers
        // tagged ["trial"] and ["basic"] with null preferences return the second.
        val offers = productDetails.subscriptionOfferDetails
        if (offers.isNullOrEmpty()) return null
        if (preferredOfferTags != null) {
            for (offer in offers) {
                if (offerTagsMatch(offer.offerTags, preferredOfferTags)) return offer
            }
        }
        for (offer in offers) {
            if (offer.offerTags.contains("basic")) return offer
        }
        return offers[0]
    }

    /**
     * Two nulls match, and one null does not. Otherwise sizes must be equal and every tag of a
     * must appear in b, so order is ignored: ["x","y"] matches ["y","x"].
     */
    private fun offerTagsMatch(a: List<String>?, b: List<String>?): Boolean {
        if (a == null && b == null) return true
        if (a == null || b == null) return false
        if (a.size != b.size) return false
        return a.all { it in b }
    }

    /**
     * 将微分单位价格（priceAmountMicros）格式化为人读的 "9.99USD" 形式。
     */
    private fun formatPrice(priceAmountMicros: Long, priceCurrencyCode: String): String {
        // Micros are divided by one million. A whole value keeps the Double's own text, e.g.
        // 5,000,000 becomes 5.0, 5 - 5.0 is 0.0, and the result is "5.0USD". Otherwise two
        // decimals are used, e.g. 9,990,000 becomes "9.99USD", with Locale.CHINESE fixing the
        // decimal separator to a dot.
        val priceValue = priceAmountMicros / 1e6
        return if (priceValue.roundToInt() - priceValue == 0.0) {
            "${priceValue}${priceCurrencyCode}"
        } else {
            String.format(Locale.CHINESE, "%.2f", priceValue) + priceCurrencyCode
        }
    }

    /**
     * Queries the given ids as inapp products and only writes the returned details as JSON to the
     * log. Completion and errors are ignored, and nothing is returned to the caller.
     */
    fun queryInAppDetails(productList: List<String>) {
        val products = ArrayList<QueryProductDetailsParams.Product>()
        for (productID in productList) {
            val productDetails = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productID)
                .setProductType("inapp")
                .build()
            products.add(productDetails)
        }
        com.jalnoren.plugin.googleplaypurchases.common.BillingManager.queryProductDetails(products, object : Observer<MutableList<ProductDetails>> {
            override fun onNext(productDetailsList: MutableList<ProductDetails>) {
                BBLogUtil.e("BillingManager", Gson().toJson(productDetailsList))
            }

            override fun onCompleted() {}
            override fun onError(e: Throwable) {}
        })
    }

    /**
     * 查询当前已拥有的购买记录，同时更新 [AppGlobal.unLockSwitch]、[AppGlobal.closeAdSwitch]、[AppGlobal.isVIP]。
     *
     * - `unlock_all` 或 `subscribe_vip` 存在 → unLock = true
     * - `unlock_all`、`remove_ads`、`remove_ads_7days` 或 `subscribe_vip` 存在 → closeAd = true
     * - `subscribe_vip` 存在 → isVIP = true
     * - 结果同步写入 [ownPurchases] 缓存
     */
    fun queryOwnedPurchases(
        completeCallback: Observer<List<OwnPurchaseBean>>?,
    ) {
        // The subs query starts only inside the inapp onNext, so the switches are set once both
        // answers (or a subs error) are in.
        com.jalnoren.plugin.googleplaypurchases.common.BillingManager.queryPurchases("inapp", object : Observer<MutableList<Purchase>> {
            override fun onNext(purchasesList: MutableList<Purchase>) {
                var removeAdsPurchase: Purchase? = null
                var unlockAllPurchase: Purchase? = null
                // The cache is cleared before refilling so that products no longer owned
                // disappear. Only purchases in the PURCHASED state are counted, so pending ones
                // are skipped.
                ownPurchases.clear()
                for (purchase in purchasesList) {
                    if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) continue
                    // Both ad-removal products set the same variable; only whether it is null
                    // matters later.
                    if (purchase.products.contains("remove_ads")) {
                        removeAdsPurchase = purchase
                    }
                    if (purchase.products.contains("remove_ads_7days")) {
                        removeAdsPurchase = purchase
                    }
                    if (purchase.products.contains("unlock_all")) {
                        unlockAllPurchase = purchase
                    }
                    // 缓存 inapp 购买记录
                    savePurchases(purchase.products, purchase.purchaseToken)
                }
                com.jalnoren.plugin.googleplaypurchases.common.BillingManager.queryPurchases("subs", object : Observer<MutableList<Purchase>> {
                    override fun onNext(purchasesList: MutableList<Purchase>) {
                        var subPurchase: Purchase? = null
                        for (purchase in purchasesList) {
                            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) continue
                            for (product in purchase.products) {
                                // This is a substring test on each product id, so any id
                                // containing "subscribe_vip" counts. Repeated saves of the same
                                // purchase write the same token again.
                                if (product.contains("subscribe_vip")) {
                                    // 订阅商品：记录并存入缓存
                                    subPurchase = purchase
                                    savePurchases(purchase.products, purchase.purchaseToken)
                                }
                            }
                        }
                        // Example: unlock_all owned and no subscription gives unlock true, VIP
                        // false and close-ad true; remove_ads alone gives only close-ad true.
                        val unlockMain = unlockAllPurchase != null || subPurchase != null
                        AppGlobal.setUnLockSwitch(unlockMain)
                        AppGlobal.setVIP(subPurchase != null)
                        val hasRemove = removeAdsPurchase != null
                        val closeAd = hasRemove || unlockAllPurchase != null || subPurchase != null
                        applyCloseAdSwitch(closeAd)
                        // The callback gets a snapshot copy, so later cache changes do not alter
                        // the list it holds.
                        completeCallback?.onNext(ArrayList(ownPurchases.values))
                    }

                    override fun onCompleted() {
                    }

                    // When the subs query fails, the flags are derived from inapp purchases alone
                    // and the VIP flag is left unchanged. The caller still receives onNext rather
                    // than onError.
                    override fun onError(e: Throwable) {
                        val unlockAll = unlockAllPurchase != null
                        AppGlobal.setUnLockSwitch(unlockAll)
                        val closeAd = unlockAllPurchase != null || removeAdsPurchase != null
                        applyCloseAdSwitch(closeAd)
                        completeCallback?.onNext(ArrayList(ownPurchases.values))
                    }
                })
            }

            // An inapp failure is forwarded; the subs query is not started and the switches are
            // not touched.
            override fun onError(e: Throwable) {
                completeCallback?.onError(e)
            }

            override fun onCompleted() {
            }

        })
    }

    /**
     * 判断订单是否已超过一周。
     *
     * @param purchaseTime 购买时间，毫秒
     * @return true 表示距购买时间已达 7 天以上
     */
    fun isExpired(purchaseTime: Long): Boolean {
        // Integer seconds since purchase: a purchase exactly seven days old gives 604800, which is
        // >= weekSeconds and returns true; a future purchaseTime gives a negative value and
        // returns false.
        val time = (System.currentTimeMillis() - purchaseTime) / 1000
        return time >= weekSeconds
    }

    /**
     * 发起购买流程，并将购买结果归一化为字符串返回。
     *
     * @param data 包含 sku、priceType 等信息的数据
     * @param purchaseCallBack 回调：1=成功, 2=未返回购买记录
     */
    fun purchase(data: PayMethodData, purchaseCallBack: Observer<String>?) {
        // A null sku fails immediately with message "0" wrapping a "no sku" cause, and no billing
        // call is made.
        val sku = data.sku
        if (sku == null) {
            purchaseCallBack?.onError(Throwable("0", Throwable("no sku")))
            return
        }
        // priceType 2 selects "subs"; every other value selects "inapp".
        val productType = if (2 == data.priceType) {
            "subs"
        } else {
            "inapp"
        }
        com.jalnoren.plugin.googleplaypurchases.common.BillingManager.purchase(data, productType, object : Observer<MutableList<Purchase>> {
            override fun onNext(purchasesList: MutableList<Purchase>?) {
                // With no purchase list, a cache entry with a null token is created and "2" is
                // reported instead of an error.
                if (purchasesList == null) {
                    // 没有购买记录返回：以 null purchaseToken 占位，
                    // queryOwnedPurchases 重新查询时会写入真实 purchaseToken
                    savePurchase(sku, null)
                    purchaseCallBack?.onNext("2")
                    return
                }
                for (purchase in purchasesList) {
                    // Purchases that contain neither the requested sku nor data.oldSku are
                    // skipped, then non-PURCHASED ones are skipped. The first purchase that passes
                    // both checks is handled and ends the loop, so later ones are ignored.
                    if (!purchase.products.contains(sku)
                        && !purchase.products.contains(data.oldSku)
                    ) {
                        continue
                    }
                    if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
                        continue
                    }
                    // The test is a substring check on the requested sku, not on the purchase's
                    // products; a matching subscription turns on close-ad, unlock and VIP
                    // together. This path only ever sets flags to true and never clears them.
                    if (sku.contains("subscribe_vip")) {
                        applyCloseAdSwitch(true)
                        AppGlobal.setUnLockSwitch(true)
                        AppGlobal.setVIP(true)
                    } else {
                        if (purchase.products.contains("remove_ads")
                            || purchase.products.contains("remove_ads_7days")
                        ) {
                            applyCloseAdSwitch(true)
                        }
                        if (purchase.products.contains("unlock_all")) {
                            AppGlobal.setUnLockSwitch(true)
                        }
                    }
                    // 写入缓存
                    savePurchase(sku, purchase.purchaseToken)
                    // A null or empty orderId is replaced by fixed placeholder text before the
                    // analytics event is recorded.
                    val orderId = purchase.orderId
                    val resolvedOrderId = if (orderId.isNullOrEmpty()) "无订单号" else orderId
                    AnalysisManager.recordEvent("V362A5366_C127_70C8_2CAF_89FC1C890C31", resolvedOrderId)
                    purchaseCallBack?.onNext("1")
                    return
                }
                // Reached when the list is empty or no purchase passed the filters.
                purchaseCallBack?.onError(Throwable("unknown"))
            }

            override fun onError(e: Throwable) {
                purchaseCallBack?.onError(e)
            }

            override fun onCompleted() {
            }
        })
    }

    /**
     * Setting the switch to true also removes every banner through AdBasePao; setting it to false
     * only updates the switch and does not bring banners back.
     */
    private fun applyCloseAdSwitch(close: Boolean) {
        AppGlobal.setCloseAdSwitch(close)
        if (close) {
            AdBasePao.removeAllBanner()
        }
    }
}
