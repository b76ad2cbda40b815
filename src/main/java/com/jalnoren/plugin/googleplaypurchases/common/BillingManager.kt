/*
 * Wraps Google Play Billing in a singleton that lazily builds one shared BillingClient and runs
 * every operation through a connection Observable. Each public call (product-detail query,
 * purchase, purchase query) subscribes a dedicated Observer to that Observable. When it emits
 * true, the Observer issues the matching async client call and forwards results, or Throwables
 * whose message is a short code string, to the caller's Observer. A purchase chains a detail
 * query, a second connection check and launchBillingFlow; results return through the
 * PurchasesUpdatedListener and reach the caller only via the stored purchasesObserver field.
 * Returned purchases are signature-checked, acknowledged or consumed, and filtered in place before
 * delivery.
 */
package com.jalnoren.plugin.googleplaypurchases.common

import android.text.TextUtils
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.jalnoren.app.App
import com.jalnoren.bean.PayMethodData
import com.jalnoren.plugin.googleplaypurchases.manager.BillingManager as ManagerBillingManager
import com.jalnoren.plugin.googleplaypurchases.manager.PreRegisterReword
import com.jalnoren.utils.BBLogUtil
import com.jalnoren.utils.ToastUtil
import com.jalnoren.utils.UIUtil
import com.google.gson.Gson
import rx.Observable
import rx.Observer
import rx.Subscriber
import rx.schedulers.Schedulers

/**
 * Billing 管理器，负责与 Google Play Billing Library 交互。
 * 
 * 封装了 Google Play Billing 的核心功能：
 * - 查询商品详情
 * - 发起购买流程
 * - 处理购买结果
 * - 查询用户已购商品
 * - 管理购买确认和消耗
 * 
 * ## 主要功能
 * - **商品查询**：查询应用内商品和订阅商品的详情
 * - **购买流程**：启动购买流程，处理购买结果
 * - **购买确认**：确认尚未确认的购买
 * - **购买消耗**：消耗已过期的 remove_ads_7days 购买记录
 * - **已购查询**：查询用户已购商品列表
 * - **签名验证**：验证购买签名的合法性
 * 
 * ## 设计原则
 * - **单例模式**：使用 object 确保单例
 * - **RxJava 异步**：使用 RxJava 处理异步操作
 * - **生命周期管理**：正确管理 BillingClient 连接
 * - **签名验证**：所有购买都进行签名验证
 * - **预注册奖励**：支持预注册奖励的确认流程
 * 
 * ## 使用场景
 * 用于处理 Google Play 内购流程。
 * 
 * ## 核心流程
 * 1. 连接 BillingClient
 * 2. 查询商品详情
 * 3. 启动购买流程
 * 4. 处理购买结果
 * 5. 确认或消耗商品
 * 
 * ## 注意事项
 * - 所有购买都需要验证签名
 * - 未确认的购买会被确认
 * 
 * @see com.android.billingclient.api.BillingClient BillingClient
 * @see com.jalnoren.plugin.googleplaypurchases.common.SignatureVerifier SignatureVerifier
 */
object BillingManager {

    /**
     * 购买结果观察者。
     * 
     * 使用 RxJava Observer 接收购买结果。
     */
    private var purchasesObserver: Observer<MutableList<Purchase>>? = null
    
    /**
     * BillingClient 实例。
     * 
     * Google Play Billing Library 的客户端实例。
     */
    private var billingClient: BillingClient? = null

    /**
     * 创建 BillingClient 连接观察者。
     * 
     * 使用 RxJava 管理 BillingClient 的连接状态。
     * 
     * @return BillingClient 连接观察者
     */
    private fun createConnectionObservable(): Observable<Boolean> {
        // Each subscription runs ConnectionObservable.call again, so every operation re-checks
        // readiness and may start a new connection; only the billingClient field carries over
        // between subscriptions.
        return Observable.create(ConnectionObservable())
    }

    /**
     * 显示缺少公钥的提示。
     * 
     * 当签名验证需要的公钥为空时，显示提示。
     */
    private fun showMissingKeyToast() {
        ToastUtil.showToastShort("谷歌内购的公钥为空")
    }

    /**
     * 结束 BillingClient 连接。
     * 
     * 释放 BillingClient 资源。
     */
    fun endConnection() {
        // Does nothing when no client exists, so repeated calls are harmless.
        billingClient?.let {
            it.endConnection()
            // Clearing the field makes the next connection subscription build a fresh client with
            // a new purchases listener instead of reusing the ended one.
            billingClient = null
        }
    }

    /**
     * 查询商品详情。
     * 
     * 查询指定商品的详细信息。
     * 
     * @param productList 商品列表
     * @param observer 查询结果观察者
     */
    fun queryProductDetails(
        productList: List<QueryProductDetailsParams.Product>,
        observer: Observer<MutableList<ProductDetails>>,
    ) {
        // An empty list is rejected before any connection is attempted; the caller receives
        // onError and then onCompleted.
        if (productList.isEmpty()) {
            observer.onError(Throwable("Product list cannot be empty."))
            observer.onCompleted()
            return
        }
        // subscribeOn(Schedulers.io()) moves ConnectionObservable.call, including building the
        // client and calling startConnection, onto an IO scheduler thread.
        createConnectionObservable()
            .subscribeOn(Schedulers.io())
            .subscribe(QueryProductDetailsObserver(observer, productList))
    }

    /**
     * 查询商品详情的观察者。
     * 
     * 使用 RxJava Observer 接收查询结果。
     */
    class QueryProductDetailsObserver(
        private val observer: Observer<MutableList<ProductDetails>>,
        private val productList: List<QueryProductDetailsParams.Product>,
    ) : Observer<Boolean> {

        /**
         * The Boolean is the connection outcome emitted by ConnectionObservable; false means setup
         * finished with a non-OK response code.
         */
        override fun onNext(success: Boolean) {
            if (!success) {
                // Errors put a code string in the message and the readable reason in the cause;
                // "3" is used for connection failure here, in QueryPurchasesObserver and in
                // LaunchFlowObserver.
                observer.onError(Throwable("3", Throwable("Connection failed")))
                observer.onCompleted()
                return
            }
            val params = QueryProductDetailsParams.newBuilder()
            params.setProductList(productList)
            // The non-null assertion relies on ConnectionObservable having assigned billingClient
            // before emitting true.
            billingClient!!.queryProductDetailsAsync(params.build()) { subResponseCode, productDetails ->
                onQueryProductDetailsResult(observer, subResponseCode, productDetails)
            }
        }

        /**
         * Errors from the connection stream are passed through, and the caller's observer is
         * completed as well.
         */
        override fun onError(e: Throwable?) {
            observer.onError(e)
            observer.onCompleted()
        }

        /**
         * Completion of the connection stream is ignored; the caller is completed only from the
         * query result or error paths.
         */
        override fun onCompleted() {
        }

        /**
         * 处理查询结果。
         * 
         * @param observer 查询结果观察者
         * @param result 查询结果
         * @param productDetails 商品详情列表
         */
        private fun onQueryProductDetailsResult(
            observer: Observer<MutableList<ProductDetails>>,
            result: BillingResult,
            productDetails: MutableList<ProductDetails>,
        ) {
            // On OK the whole list goes to onNext, even when it is empty; ProductDetailsObserver
            // treats an empty list as an unknown product.
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                observer.onNext(productDetails)
                observer.onCompleted()
            } else {
                // Non-OK results become code "0" with cause text responseCode_debugMessage; a
                // response code of 4 with debug message "x" yields the cause "4_x".
                observer.onError(
                    Throwable(
                        "0",
                        Throwable("${result.responseCode}_${result.debugMessage}"),
                    ),
                )
                observer.onCompleted()
            }
        }
    }

    /**
     * 发起购买流程。
     * 
     * 启动 Google Play 购买流程，用户可以完成购买。
     * 
     * @param data 购买数据
     * @param productType 商品类型（应用内商品或订阅）
     * @param observer 购买结果观察者
     */
    fun purchase(
        data: PayMethodData,
        @BillingClient.ProductType productType: String,
        observer: Observer<MutableList<Purchase>>,
    ) {
        // A null sku ends the purchase at once: return exits purchase, so purchasesObserver is
        // left unchanged and no query starts.
        val productId = data.sku ?: "".also {
            observer.onError(Throwable("0", Throwable("no product id")))
            return
        }
        // Stored before the query so that purchase-update callbacks, which carry no caller
        // reference, can reach this observer; each later purchase call replaces it.
        purchasesObserver = observer
        val product = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(productId)
            .setProductType(productType)
            .build()
        // Exactly one product is requested in this query.
        val productList = arrayListOf(product)
        // Detail results flow into ProductDetailsObserver, which starts the billing flow when at
        // least one product is found.
        queryProductDetails(productList, ProductDetailsObserver(observer, data))
    }

    /**
     * 商品详情观察者。
     * 
     * 使用 RxJava Observer 接收商品详情，并启动购买流程。
     */
    class ProductDetailsObserver(
        private val observer: Observer<MutableList<Purchase>>,
        private val data: PayMethodData,
    ) : Observer<MutableList<ProductDetails>> {

        /**
         * 显示无商品提示。
         * 
         * 当 Google Play 上找不到对应商品时，显示提示。
         */
        private fun showNoProductToast() {
            ToastUtil.showToastShort("支付商品不存在")
        }

        override fun onNext(productDetailsList: MutableList<ProductDetails>) {
            // An empty list means Play answered without details for the sku; the toast is posted
            // through UIUtil and the caller gets code "0" with cause "No product".
            if (productDetailsList.isEmpty()) {
                // Google Play 上找不到对应商品
                UIUtil.postTaskSafely {
                    showNoProductToast()
                }
                observer.onError(Throwable("0", Throwable("No product")))
                return
            }
            // The flow is launched through a second connection subscription rather than inside the
            // query callback's own connection.
            launchPurchaseFlow(data, productDetailsList, observer)
        }

        override fun onError(e: Throwable?) {
            observer.onError(e)
        }

        /**
         * Completion of the detail query is forwarded to the caller; purchase results arrive
         * separately, through purchasesObserver and onPurchasesUpdated2.
         */
        override fun onCompleted() {
            observer.onCompleted()
        }
    }

    /**
     * 处理已拥有的购买。
     * 
     * 对 remove_ads_7days 商品：已过期则消耗并重置预注册奖励状态，未过期则确认。
     * 
     * @param purchase 购买记录
     * @return 是否需要移除该购买记录（未过期的 remove_ads_7days 购买返回 false）
     */
    private fun handleOwnedPurchase(purchase: Purchase): Boolean {
        // products holds the product ids contained in this purchase.
        val skuSet = purchase.products
        // Starts as true, so a purchase without remove_ads_7days is always reported as removable.
        var shouldRemove = true
        if (skuSet.contains("remove_ads_7days")) {
            // Expiry is judged from purchaseTime by the manager-package BillingManager.isExpired.
            if (ManagerBillingManager.isExpired(purchase.purchaseTime)) {
                // 过期的情况下购买记录要消耗掉
                consumePurchase(purchase)
                // reset is called right after requesting consumption, without waiting for the
                // consume result.
                PreRegisterReword.reset()
            } else {
                // 未过期的情况下购买记录要确认
                acknowledgePurchase(purchase)
                // A live remove_ads_7days purchase is kept in the list handed to the caller.
                shouldRemove = false
            }
        }
        return shouldRemove
    }

    /**
     * 查询已购商品。
     * 
     * 查询用户已购的商品列表。
     * 
     * @param productType 商品类型（应用内商品或订阅）
     * @param observer 查询结果观察者
     */
    fun queryPurchases(
        @BillingClient.ProductType productType: String,
        observer: Observer<MutableList<Purchase>>,
    ) {
        // Unlike queryProductDetails there is no subscribeOn, so connection setup starts on the
        // calling thread.
        createConnectionObservable()
            .subscribe(QueryPurchasesObserver(observer, productType))
    }

    /**
     * 查询已购商品的观察者。
     * 
     * 使用 RxJava Observer 接收查询结果。
     */
    class QueryPurchasesObserver(
        private val observer: Observer<MutableList<Purchase>>,
        @BillingClient.ProductType private val productType: String,
    ) : Observer<Boolean> {

        override fun onNext(success: Boolean) {
            if (!success) {
                observer.onError(Throwable("3", Throwable("Connection failed")))
                // This observer sends only onError on failure; it never completes the caller's
                // observer on any path.
                return
            }
            // Queries only purchases of the product type given by the caller.
            val params = QueryPurchasesParams.newBuilder()
                .setProductType(productType)
                .build()
            // 查询已购买的商品。
            billingClient!!.queryPurchasesAsync(params) { subResponseCode, purchasesList ->
                onQueryPurchasesResult(observer, subResponseCode, purchasesList)
            }
        }

        override fun onError(e: Throwable?) {
            observer.onError(e)
        }

        override fun onCompleted() {
            // ignore
        }

        /**
         * 处理查询结果。
         * 
         * @param observer 查询结果观察者
         * @param result 查询结果
         * @param purchasesList 已购商品列表
         */
        private fun onQueryPurchasesResult(
            observer: Observer<MutableList<Purchase>>,
            result: BillingResult,
            purchasesList: MutableList<Purchase>,
        ) {
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                // OK results go through handlePurchases, which verifies, acknowledges or consumes,
                // and filters the list in place before calling onNext.
                handlePurchases(purchasesList, observer)
            } else {
                // query purchase failed,do some logging
                val responseCode = "queryPurchases failed:" + result.responseCode
                BBLogUtil.e("BillingManager", responseCode)
                observer.onError(Throwable("0", Throwable(responseCode)))
            }
        }
    }

    /**
     * 确认购买。
     * 
     * 确认尚未确认的购买。
     * 
     * @param purchase 购买记录
     */
    private fun acknowledgePurchase(purchase: Purchase) {
        val acknowledgePurchaseParams: AcknowledgePurchaseParams =
            AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
        // Nothing is reported back to any caller; the outcome is only logged and may mark the
        // pre-register reward.
        createConnectionObservable().subscribe(AcknowledgeObserver(acknowledgePurchaseParams, purchase))
    }

    /**
     * 确认购买的观察者。
     * 
     * 使用 RxJava Observer 接收确认结果。
     */
    class AcknowledgeObserver(
        private val params: AcknowledgePurchaseParams,
        private val purchase: Purchase,
    ) : Observer<Boolean> {

        override fun onNext(success: Boolean) {
            if (!success) {
                // Without a connection the acknowledgement is dropped after logging and not
                // retried.
                BBLogUtil.e("BillingManager","acknowledgePurchase:not connect")
                return
            }
            // The safe call skips acknowledging without throwing when billingClient has been
            // cleared by endConnection.
            billingClient?.acknowledgePurchase(params) { billingResult: BillingResult ->
                onAcknowledgeResult(purchase, billingResult)
            }
        }

        /**
         * 处理确认结果。
         * 
         * @param purchase 购买记录
         * @param billingResult 计费结果
         */
        private fun onAcknowledgeResult(purchase: Purchase, billingResult: BillingResult) {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                BBLogUtil.e("BillingManager", "acknowledgePurchase: success")
                // Only a successful acknowledgement of a remove_ads_7days purchase marks the
                // pre-register reward pending.
                if (purchase.products.contains("remove_ads_7days")) {
                    PreRegisterReword.markPending()
                }
            } else {
                BBLogUtil.e("BillingManager",  "acknowledgePurchase: fail")
            }
        }

        override fun onError(e: Throwable?) {
            // Connection errors are only printed; no caller is notified.
            e?.printStackTrace()
        }

        override fun onCompleted() {
        }
    }

    /**
     * 消耗购买。
     * 
     * 消耗购买记录，允许用户再次购买。
     * 
     * @param purchase 购买记录
     */
    private fun consumePurchase(purchase: Purchase) {
        val consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        // Like acknowledgement, consumption reports to no caller; its result is only logged.
        createConnectionObservable().subscribe(ConsumeObserver(consumeParams))
    }

    /**
     * 消耗购买的观察者。
     * 
     * 使用 RxJava Observer 接收消耗结果。
     */
    class ConsumeObserver(
        private val params: ConsumeParams,
    ) : Observer<Boolean> {

        override fun onNext(success: Boolean) {
            // When the connection fails, nothing is done and nothing is logged.
            if (success) {
                billingClient?.consumeAsync(params) { result, purchaseToken ->
                    onConsumeResult(result, purchaseToken)
                }
            }
        }

        /**
         * 处理消耗结果。
         * 
         * @param result 计费结果
         * @param purchaseToken 购买令牌
         */
        private fun onConsumeResult(result: BillingResult, purchaseToken: String) {
            // Only the response code is logged; the returned purchaseToken is not used.
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                BBLogUtil.e("BillingManager", "consumeParamsPurchase: success")
            } else {
                BBLogUtil.e("BillingManager", "consumeParamsPurchase: fail")
            }
        }

        override fun onError(t: Throwable?) {
            // Errors are printed and otherwise dropped.
            t?.printStackTrace()
        }

        override fun onCompleted() {
        }
    }

    /**
     * 启动购买流程的观察者。
     * 
     * 使用 RxJava Observer 接收连接结果，并启动购买流程。
     */
    class LaunchFlowObserver(
        private val observer: Observer<MutableList<Purchase>>,
        private val productDetails: MutableList<ProductDetails>,
        private val data: PayMethodData,
    ) : Observer<Boolean> {

        override fun onNext(success: Boolean) {
            if (!success) {
                // Connection failure is reported as code "3"; the flow is not launched.
                observer.onError(Throwable("3", Throwable("Connection failed")))
                return
            }
            val productDetailsParamsList: ArrayList<BillingFlowParams.ProductDetailsParams> = arrayListOf()
            // One ProductDetailsParams is built for each returned ProductDetails, in list order.
            for (pd in productDetails) {
                val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(pd)
                // When selectSubscriptionOffer returns null or an offer with an empty token, no
                // offer token is set on the params.
                val selectedOfferDetails: ProductDetails.SubscriptionOfferDetails? =
                    ManagerBillingManager.selectSubscriptionOffer(pd, data.offerTags)
                if (selectedOfferDetails != null && !TextUtils.isEmpty(selectedOfferDetails.offerToken)) {
                    productDetailsParams.setOfferToken(selectedOfferDetails.offerToken)
                }
                productDetailsParamsList.add(productDetailsParams.build())
            }
            val billingFlowParamsBuilder = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
            // A non-null oldPurchaseToken turns the flow into a subscription change; DEFERRED
            // replacement lets the new plan take effect when the old one renews.
            if (data.oldPurchaseToken != null) {
                val updateParams =
                    BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                        .setOldPurchaseToken(data.oldPurchaseToken!!)
                        .setSubscriptionReplacementMode(BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.DEFERRED)
                        .build()
                billingFlowParamsBuilder.setSubscriptionUpdateParams(updateParams)
            }

            // The BillingResult returned by launchBillingFlow is not checked; the outcome comes
            // back through the listener and onPurchasesUpdated2.
            billingClient!!.launchBillingFlow(
                App.get().mainActivity,
                billingFlowParamsBuilder.build()
            )
        }

        override fun onError(t: Throwable?) {
            observer.onError(t)
        }

        override fun onCompleted() {
        }
    }

    /**
     * 启动购买流程。
     * 
     * 启动 Google Play 购买流程，用户可以完成购买。
     * 
     * @param data 购买数据
     * @param productDetails 商品详情列表
     * @param observer 购买结果观察者
     */
    private fun launchPurchaseFlow(
        data: PayMethodData,
        productDetails: MutableList<ProductDetails>,
        observer: Observer<MutableList<Purchase>>,
    ) {
        createConnectionObservable().subscribe(LaunchFlowObserver(observer, productDetails, data))
    }

    /**
     * 创建购买更新监听器。
     * 
     * 用于接收 Google Play 返回的购买结果。
     * 
     * @return 购买更新监听器
     */
    private fun createPurchasesListener(): PurchasesUpdatedListener {
        // Registered when the client is built, so every client instance routes purchase updates to
        // onPurchasesUpdated2.
        return PurchasesUpdatedListener { billingResult, purchases ->
            onPurchasesUpdated2(billingResult, purchases)
        }
    }

    /**
     * 处理购买更新。
     * 
     * 处理 Google Play 返回的购买结果。
     * 
     * @param billingResult 计费结果
     * @param purchases 购买列表
     */
    private fun onPurchasesUpdated2(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // The result is delivered only through purchasesObserver, so updates arriving before any
        // purchase call reach no caller.
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                BBLogUtil.i("BillingManager", "onPurchasesUpdated() - Failure to purchase since item is already owned")
                if (purchases != null) {
                    // Already-owned purchases are processed like a successful purchase, letting
                    // the caller see the current ownership list.
                    handlePurchases(purchases, purchasesObserver)
                } else {
                    purchasesObserver?.onNext(purchases)
                }
            }

            BillingClient.BillingResponseCode.OK -> {
                BBLogUtil.i("BillingManager", "onPurchasesUpdated() - success")
                if (purchases != null) {
                    handlePurchases(purchases, purchasesObserver)
                } else {
                    // An OK result without a purchase list calls markPendingOnce and sends nothing
                    // to purchasesObserver.
                    PreRegisterReword.markPendingOnce()
                }
            }

            BillingClient.BillingResponseCode.USER_CANCELED -> {
                BBLogUtil.i(
                    "BillingManager",
                    "onPurchasesUpdated() - user cancelled the purchase flow - skipping",
                )
                // Cancellation is reported with code "2" and no purchase processing.
                purchasesObserver?.onError(
                    Throwable(
                        "2",
                        Throwable("user cancelled the purchase flow"),
                    ),
                )
            }

            else -> {
                // Every other response code becomes code "0" with cause "got unknown resultCode:
                // code_debugMessage".
                val responseCode = "${billingResult.responseCode}_${billingResult.debugMessage}"
                BBLogUtil.w("BillingManager", "onPurchasesUpdated() got unknown resultCode: $responseCode")
                purchasesObserver?.onError(
                    Throwable(
                        "0",
                        Throwable("got unknown resultCode: $responseCode"),
                    ),
                )
            }
        }
    }

    /**
     * 处理购买列表。
     * 
     * 处理购买列表，验证签名并确认或过滤未确认的购买。
     * 
     * @param purchases 购买列表
     * @param observer 购买结果观察者
     */
    private fun handlePurchases(purchases: MutableList<Purchase>?, observer: Observer<MutableList<Purchase>>?) {
        // The whole list is logged as JSON before any filtering.
        BBLogUtil.e("BillingManager", Gson().toJson(purchases))
        if (null != purchases && purchases.isNotEmpty()) {
            // An explicit iterator allows it.remove() during the loop; the list later passed to
            // onNext is this same mutated instance.
            val it = purchases.iterator()
            while (it.hasNext()) {
                val purchase: Purchase = it.next()
                val originalJson = purchase.originalJson
                val signature = purchase.signature
                // Verification covers the purchase's original JSON with its signature; an empty
                // public key fails every purchase.
                if (verifySignature(originalJson, signature)) {
                    BBLogUtil.i("BillingManager", purchase.toString())
                    // 如果购买未被确认，则确认它们。
                    if (!purchase.isAcknowledged) {
                        // Unacknowledged purchases are acknowledged asynchronously and stay in the
                        // list.
                        acknowledgePurchase(purchase)
                    } else {
                        // 消耗某些商品，以便用户可以再次购买它们。
                        if (purchase.products.contains("remove_ads_7days")) {
                            // For acknowledged remove_ads_7days purchases, expired ones are
                            // consumed and removed, live ones are kept.
                            if (handleOwnedPurchase(purchase)) {
                                it.remove()
                            }
                        }
                    }
                } else {
                    // 如果签名验证失败，不要使用该购买。
                    if (App.get().debug) {
                        // 调试模式
                        if (handleOwnedPurchase(purchase)) {
                            // In debug mode an unverified purchase survives only when
                            // handleOwnedPurchase returns false; an unverified purchase of product
                            // "x" returns true and is removed.
                            it.remove()
                        }
                    } else {
                        // Outside debug mode every purchase that fails verification is dropped.
                        it.remove()
                    }
                }
            }
            // onNext runs even when every entry was removed, handing the caller an empty list.
            observer?.onNext(purchases)
        } else {
            BBLogUtil.e("BillingManager", "handlePurchase is Empty")
            // Null or empty input gives the caller a new empty ArrayList rather than null.
            observer?.onNext(ArrayList())
        }
    }

    /**
     * 验证购买签名。
     * 
     * 使用公钥验证购买签名的合法性。
     * 
     * @param signedData 签名数据（购买的原始 JSON）
     * @param signature 签名字符串
     * @return 签名是否有效
     */
    private fun verifySignature(signedData: String, signature: String): Boolean {
        // A missing key makes verification fail for every purchase; the toast is posted through
        // UIUtil each time.
        return if (TextUtils.isEmpty(SignatureVerifier.publicKey)) {
            UIUtil.postTaskSafely {
                showMissingKeyToast()
            }
            false
        } else {
            SignatureVerifier.verify(SignatureVerifier.publicKey, signedData, signature)
        }
    }

    /**
     * BillingClient 连接观察者。
     * 
     * 使用 RxJava OnSubscribe 管理 BillingClient 的连接状态。
     */
    class ConnectionObservable : Observable.OnSubscribe<Boolean> {

        override fun call(subscriber: Subscriber<in Boolean>) {
            // The client is built on first use, with pending purchases enabled and the shared
            // purchases listener attached.
            if (billingClient == null) {
                billingClient = BillingClient.newBuilder(
                    App.get()
                )
                    .enablePendingPurchases()
                    .setListener(createPurchasesListener()).build()
            }
            // A ready client emits true synchronously; this Observable never calls onCompleted on
            // any path.
            if (billingClient!!.isReady) {
                subscriber.onNext(true)
                return
            }
            // 从GooglePlay建立连接
            billingClient!!.startConnection(ConnectionStateListener(subscriber))
        }

        /**
         * BillingClient 状态监听器。
         * 
         * 监听 BillingClient 的连接状态变化。
         */
        class ConnectionStateListener(private val subscriber: Subscriber<in Boolean>) :
            BillingClientStateListener {

            /**
             * Set once the first setup result is delivered, so later setup callbacks do not emit
             * again to this subscriber.
             */
            private var resultReported = false

            // 连接建立完成，只回报第一次结果
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (resultReported) {
                    return
                }
                resultReported = true
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    BBLogUtil.i("BillingManager", "connection success")
                    subscriber.onNext(true)
                } else {
                    BBLogUtil.e(
                        "BillingManager",
                        "connection fail ${billingResult.responseCode}_${billingResult.debugMessage}"
                    )
                    // Failure is emitted as false rather than onError, so observers handle it in
                    // onNext.
                    subscriber.onNext(false)
                }
            }

            // connect disconnect
            override fun onBillingServiceDisconnected() {
                // A disconnect is only logged; the subscriber is not notified, and the next
                // operation finds isReady false and starts a new connection.
                BBLogUtil.e("BillingManager", "connection disconnected")
            }
        }
    }

}
