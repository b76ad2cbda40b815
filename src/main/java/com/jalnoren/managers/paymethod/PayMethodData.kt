package com.jalnoren.managers.paymethod

/**
 * 文件描述：支付需要的数据实体类
 * 套餐页：产品Id（storeProductId）、sku、会员套餐Id（packageID）、是否热卖（isBase）、价格类型
 * 路由表：价格类型，将路由表中的价格转换成PriceType类型
 */
class PayMethodData private constructor() {
    /**
     * 产品ID
     */
    var productId: String? = null

    /**
     * sku
     */
    var sku: String? = null

    /**
     * 产品名称
     */
    var productName: String? = null

    /**
     * 产品价格
     */
    var price: String? = null

    /**
     * 支付成功展示的Toast提示，为null展示没有toast
     */
    var paySuccessTip: String? = null

    /**
     * 价格标签，参考PriceType，1美元 2人民币 3港币 4新台币
     */
    var priceType = 0

    // 以下参数为会员充值中心会员卡信息对应的数据
    /**
     * 套餐ID
     */
    var packageID: Long = 0

    /**
     * 是否热卖，1默认，2热卖
     */
    var isBase = 0

    /**
     * 线下商家商户码码或线下商家渠道码
     */
    var subMarket: String? = null

    // 已领取的，最适合的gp钱券id
    var mBestUserVoucherID = DEFAULT_BEST_USER_VOUCHER_ID

    /**
     * A value of -1 means the voucher has not been requested yet, so a real voucher id must never
     * be -1. Every factory below leaves mBestUserVoucherID at this default.
     */
    companion object {
        // 处于这个值的时候为默认值，断定为尚未请求
        const val DEFAULT_BEST_USER_VOUCHER_ID = -1L

        /**
         * 创建会员充值中心数据
         *
         * @param productName  产品名称
         * @param productId    产品ID
         * @param price        产品价格
         * @param packageID    套餐ID
         * @param isBase       是否热卖
         * @param sku          sku
         * @param priceType    价格标签，参考PriceType，1美元 2人民币 3港币 4新台币
         * @param subMarket    线下商家商户码码或线下商家渠道码
         * @return PayMethodData
         */
        @JvmStatic
        fun createMemberData(
            productName: String?,
            productId: String?,
            price: String?,
            packageID: Long,
            isBase: Int,
            sku: String?,
            priceType: Int,
            subMarket: String?
        ): PayMethodData {
            // This is member center data, so it also sets packageID, isBase and subMarket.
            // paySuccessTip stays null, which means no success toast is shown.
            val payMethodData = PayMethodData()
            payMethodData.productName = productName
            payMethodData.productId = productId
            payMethodData.price = price
            payMethodData.packageID = packageID
            payMethodData.isBase = isBase
            payMethodData.sku = sku
            payMethodData.priceType = priceType
            payMethodData.subMarket = subMarket
            return payMethodData
        }

        /**
         * 创建支付路由表数据
         *
         * @param productName    产品名称
         * @param productId      产品ID
         * @param price          产品价格
         * @param paySuccessTip  支付成功Toast提示，null不展示
         * @param sku            产品ID，GP端sku
         * @param priceType      价格标签，参考PriceType，1美元 2人民币 3港币 4新台币
         * @return PayMethodData
         */
        @JvmStatic
        fun createRouteTableData(
            productName: String?,
            productId: String?,
            price: String?,
            paySuccessTip: String?,
            sku: String?,
            priceType: Int
        ): PayMethodData {
            // This is route table data, so packageID and isBase stay 0 and subMarket stays null.
            // Only createMemberData fills those fields.
            val payMethodData = PayMethodData()
            payMethodData.productName = productName
            payMethodData.productId = productId
            payMethodData.price = price
            payMethodData.paySuccessTip = paySuccessTip
            payMethodData.sku = sku
            payMethodData.priceType = priceType
            return payMethodData
        }

        /**
         * 创建广告商品数据、游戏内购商品数据
         *
         * @param productName 产品名称
         * @param productId   产品ID
         * @param price       产品价格
         * @return PayMethodData
         */
        @JvmStatic
        fun createPurchasingData(
            productName: String?,
            productId: String?,
            price: String?
        ): PayMethodData {
            // Only the name, id and price are set. sku stays null and priceType stays 0, which
            // matches none of the listed price labels 1 to 4.
            val payMethodData = PayMethodData()
            payMethodData.productName = productName
            payMethodData.productId = productId
            payMethodData.price = price
            return payMethodData
        }
    }
}
