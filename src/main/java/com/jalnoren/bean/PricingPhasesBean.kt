package com.jalnoren.bean

/**
 * 订阅商品的单个价格阶段
 */
data class PricingPhasesBean(
    val price: String, //价格
    val priceTag: String, //货币
    val priceAmountMicros: Long,
    var billingCycleCount: Int,//计费频次 billingCycleCount->循环次数 billingPeriod ->订阅周期
    var billingPeriod: String
)
