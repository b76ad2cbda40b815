package com.jalnoren.managers.paymethod

/**
 * 支付成功信息
 */
class BBPayOrderInfo {
    /**
     * 当前支付的订单号
     */
    var tradeNo: String? = null

    /**
     * 支付使用的券
     */
    var couponsId: String? = null

    /**
     * 商户号
     */
    var merchantNo: String? = null
}
