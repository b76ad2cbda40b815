package com.jalnoren.managers.paymethod

/**
 * 支付失败信息，记录失败原因
 */
data class BBPayFailInfo(
    /**
     * 支付失败原因
     */
    var msg: String?,
    var couponsId: String? = null
)
