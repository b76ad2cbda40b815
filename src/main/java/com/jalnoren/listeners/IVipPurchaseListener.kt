/*
 * Reports a membership purchase: order info on success, possibly null, or failure.
 */
package com.jalnoren.listeners

import com.jalnoren.managers.paymethod.BBPayOrderInfo

/**
 * 会员套餐购买结果
 */
interface IVipPurchaseListener {

    fun onSucceed(bbPayOrderInfo: BBPayOrderInfo?)

    fun onFail()
}
