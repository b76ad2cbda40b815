package com.ralbetec.jalnoren.subscribe.bean

/**
 * Description：google 商品详情（订阅），价格阶段取自商品的定价阶段列表
 *
 * @param firstPricing  第一个价格阶段（试用或首购优惠时是优惠阶段）
 * @param secondPricing 最后一个价格阶段（正常续订价格）；只有一个阶段时与 firstPricing 相同
 */
class SubscribeProductGoogleBean(
    val id: String?,
    val sku: String?,
    val name: String?,
    val desc: String?,
    val offerTags: List<String>?,
    val firstPricing: PricingPhasesBean?,
    val secondPricing: PricingPhasesBean?,
    val moduleIDList: List<String>?,
) {

    /**
     * 单个价格阶段
     */
    class PricingPhasesBean(
        val price: String?,
        val priceTag: String?,
        val priceAmountMicros: Long,
        val billingCycleCount: Int,
        val billingPeriod: String?,
    )

    /**
     * 是否有两个不同的价格阶段
     */
    private val hasIntroPhase: Boolean
        get() = firstPricing != null && secondPricing != null && firstPricing !== secondPricing

    /**
     * 免费试用：第一个阶段价格为 0
     */
    val freeTrial: Boolean
        get() = hasIntroPhase && firstPricing?.priceAmountMicros == 0L

    /**
     * 首购优惠：第一个阶段有价格且不同于正常价格
     */
    val firstPurchase: Boolean
        get() = hasIntroPhase && (firstPricing?.priceAmountMicros ?: 0L) > 0L

    /**
     * 正常（原）价格阶段
     */
    val originalBilling: PricingPhasesBean?
        get() = secondPricing ?: firstPricing

    /**
     * 当前展示的价格阶段：首购优惠时为优惠阶段，否则为正常价格
     */
    val currentBilling: PricingPhasesBean?
        get() = if (firstPurchase) firstPricing else originalBilling

    /**
     * 货币
     */
    val priceTag: String?
        get() = currentBilling?.priceTag

    /**
     * 展示价格（微单位）
     */
    val priceAmountMicrosDisplay: Long
        get() = currentBilling?.priceAmountMicros ?: 0L

    /**
     * 展示价格对应的账单周期（ISO 8601，如 P1M、P1Y）
     */
    val billingPeriodDisplay: String?
        get() = currentBilling?.billingPeriod

    /**
     * 3天免费试用
     */
    val isThreeDayFree: Boolean
        get() = freeTrial && firstPricing?.billingPeriod == "P3D"

    /**
     * 7天免费试用
     */
    val isSevenDayFree: Boolean
        get() = freeTrial && (firstPricing?.billingPeriod == "P7D" || firstPricing?.billingPeriod == "P1W")
}
