/*
 * Describes one product to buy: display fields, store sku, price type, the module list it unlocks
 * and, for a subscription change, the replaced sku and token. The private constructor means
 * instances come only from the companion factories. Each factory fills a different subset of
 * fields, and every other field keeps its default (null, 0 or false). All fields stay mutable
 * afterwards.
 */
package com.jalnoren.bean

import kotlin.collections.arrayListOf
import kotlin.jvm.JvmStatic

class PayMethodData private constructor(){

    /**
     * 商品名称
     */
    var productName: String? = null

    /**
     * 商品描述
     */
    var productDes: String? = null

    /**
     * 产品ID
     */
    var productId: String? = null

    /**
     * 价格字符串形式
     */
    var price: String? = null

    /**
     * 商品ID，Google Play 中的商品id
     */
    var sku: String? = null

    /**
     * 商品对应的价格类型 @see PayPrice PRICE_TYPE_XXX
     */
    var priceType: Int = 0

    /**
     * 购买成功提示
     */
    var paySuccessTip: String? = null

    /**
     * 商品包含的内容
     */
    var moduleIDList: List<String>? = null

    /**
     * 仅在更换订阅的时候使用，被更换订阅信息，需要先取消，Google Play 中的商品id
     * 用于 Google Play 的订阅更换、更新，用户降级
     */
    var oldSku: String? = null
    /**
     * 仅在更换订阅的时候使用，被更换订阅信息，需要先取消，购买Google订单号
     */
    var oldPurchaseToken: String? = null

    /**
     * 订阅产品的ProductDetails中的subscriptionOfferDetails中包含的offerTags ，主要用于订阅活动购买时找到对应的offerDetails.
     */
    var offerTags: List<String>? = null

    /**
     * 用户类型区分（周卡、月卡、永久等）
     */
    var userType: String? = null

    /**
     * packageID
     */
    var packageID: Long = 0

    /**
     * 基础包，学习上进包，高级包（BasePackage、IntelligenceArchive、AdvancedPromotion）
     */
    var isBase: Int = 0
    /**
     * 是否是直购
     */
    var isDirectPurchase: Boolean = false

    /**
     * 是否限免
     */
    var isLimitFree: Boolean = false

    /**
     * 更换订阅 设置oldSku和oldPurchaseToken
     */
    fun setOldSubscribe(oldSku: String?, oldPurchaseToken: String?) {
        // Both fields are overwritten together, so passing nulls clears an earlier subscription
        // change.
        this.oldSku = oldSku
        this.oldPurchaseToken = oldPurchaseToken
    }

    companion object {

        @JvmStatic
        fun createRouteTableData(productName: String?, productId: String?, price: String?, paySuccessTip: String?, sku: String?, priceType: Int) =
                PayMethodData().apply {
                    this.productName=productName
                    this.productId=productId
                    this.price=price
                    this.paySuccessTip=paySuccessTip
                    this.sku=sku
                    this.priceType=priceType
                }

        /**
         * moduleIDList is stored as given and may be null, while the sku-only overloads build it
         * from the sku.
         */
        @JvmStatic
        fun createPurchasingData(productName: String?, productDes: String?, productId: String?, price: String?, sku: String?, priceType: Int, moduleIDList: List<String>?) =
                PayMethodData().apply {
                    this.productName = productName
                    this.productDes = productDes
                    this.productId = productId
                    this.price = price
                    this.sku = sku
                    this.priceType = priceType
                    this.moduleIDList = moduleIDList
                }

        /**
         * 描述：购买商品需要
         */
        @JvmStatic
        fun createPurchasingData(sku: String) =
                PayMethodData().apply {
                    // The product unlocks only itself: sku "a" gives moduleIDList ["a"], and
                    // priceType stays 0, the consumable type.
                    this.sku = sku
                    this.moduleIDList=arrayListOf(sku)
                }

        /**
         * 描述：关于 Google Play 的订阅更换时，需要传递老商品信息
         */
        @JvmStatic
        fun createPurchasingData(sku: String, oldSku: String, oldPurchaseToken: String) =
                PayMethodData().apply {
                    // Gives the same result as the sku-only factory followed by
                    // setOldSubscribe(oldSku, oldPurchaseToken).
                    this.sku = sku
                    this.oldSku = oldSku
                    this.oldPurchaseToken = oldPurchaseToken
                    this.moduleIDList=arrayListOf(sku)
            }
    }
}
