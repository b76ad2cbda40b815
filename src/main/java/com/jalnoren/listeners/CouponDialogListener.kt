package com.jalnoren.listeners

/**
 * 优惠券/到期弹窗回调
 */
abstract class CouponDialogListener {

    /**
     * 弹窗已展示
     */
    abstract fun onShowSuccess()

    /**
     * 弹窗未能展示
     */
    abstract fun onShowFailed(message: String)

    /**
     * 弹窗关闭
     *
     * @param isPaySuccess 关闭前是否支付成功
     */
    abstract fun onClose(isPaySuccess: Boolean)
}
