package com.jalnoren.bean

/**
 * 描述：用户已经拥有的商品的集合
 */
data class OwnPurchaseBean(
       /**
        * 商品id
        */
       val sku: String,
       /**
        * 商品包含的内容
        */
       val moduleIDList: List<String>?
) {
    /**
     * 谷歌订单号
     */
    var purchaseToken: String? = null

    /**
     * 本地记录购买时间
     */
    var purchaseTime: Long? = null

    /**
     * 标记解锁时间，UnlockType=TIME_UNLOCK时使用
     */
    var unlockTime: Long = 0

    /**
     * 支付类型（永久、时间限制、单次购买、当日限制）
     */
    var purchaseType: String = BillingConst.PurchaseType.PURCHASE_TYPE_NONE

}
