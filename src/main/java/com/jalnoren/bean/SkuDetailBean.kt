/*
 * Holds one purchasable item's details parsed from JSON; Gson fills originalPrice and isLimitFree
 * from the keys original_price and localIsLimitfree.
 */
package com.jalnoren.bean

import com.google.gson.annotations.SerializedName

/**
 * Des: 充值相关信息
 */
data class SkuDetailBean(
    val id: String,
    val sku: String?,
    var name: String,
    var desc: String,
    var price: String,
    @SerializedName("original_price")
    var originalPrice: String?,
    val moduleIDList: List<String>?,
    var priceTag: String = "",
    var priceAmountMicros: Long = 0L,
    @SerializedName("localIsLimitfree")
    var isLimitFree: Boolean = false,
) {

    /**
     * These three fields sit outside the constructor, so the generated equals, hashCode, toString
     * and copy ignore them.
     */
    var offerTags: List<String>? = null
    var pricingPhases: List<PricingPhasesBean>? = null
    var purchaseType = "oneDay"//本地增加字段用来区分是什么类型的提示 oneDay:一次性设备 freeTrail:免费测试版

}
