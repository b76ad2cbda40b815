/*
 * Declares the callbacks a payment flow uses to report its outcome; payFailure carries one of the
 * companion's integer codes and an optional BBPayFailInfo holding the reason and coupon id.
 */
package com.jalnoren.managers.paymethod

interface BasePayMethodListener {

    /**
     * 支付结束（支付成功或者用户主动关闭）
     * <p>
     * 所有支付结束后相同逻辑的方法，如：取消loading，弹出对话框，开启音乐
     * <p>
     * 注意：paySuccess()及payClose()只会二选一回调，即支付成功不会回调payClose()，支付失败不会回调paySuccess()
     */
    fun payClose()

    /**
     * 支付失败（包括SDK、客户端、网络请求、服务端等失败）
     */
    fun payFailure(code: Int, payFailInfo: BBPayFailInfo?)

    /**
     * 支付成功
     *
     * @param bbPayOrderInfo 支付成功的订单号、券号
     */
    fun paySuccess(bbPayOrderInfo: BBPayOrderInfo?)

    /**
     * The codes run 0 to 4 with no gaps, but payFailure takes a plain Int, so the type does not
     * limit the values.
     */
    companion object {

        /**
         * 客户端问题导致的支付失败：如网络未连接
         */
        const val ERROR_CODE_CLIENT = 0

        /**
         * 网络请求失败：如服务端异常、请求数据缺失
         */
        const val ERROR_CODE_NET = 1

        /**
         * SDK未初始化或初始化失败
         */
        const val ERROR_CODE_SDK = 2

        /**
         * 获取是否支持订阅商品失败或不支持、获取商品信息失败
         */
        const val ERROR_CODE_SERVICE = 3

        /**
         * 已经订阅了该商品
         */
        const val ERROR_CODE_PRODUCT_OWNED = 4
    }
}
