/*
 * Contract for payment actions. It covers fetching SKU details, clearing the coupon, and paying
 * through a given channel or an unknown one. It also covers retrying, moving to purchasing,
 * opening auto-renew and buying VIP by package id.
 */
package com.jalnoren.plugins.interfaces

import android.app.Activity
import com.jalnoren.listeners.IVipPurchaseListener
import com.jalnoren.managers.paymethod.BasePayMethodListener
import com.jalnoren.managers.paymethod.PayMethodData
import com.jalnoren.managers.paymethod.ThirdPayListener

/**
 * Desc: 设置界面的，此为临时设计
 */
interface IPayView {

    fun getSkuDetails()

    fun setCouponBeanNull()

    /**
     * Takes both a ThirdPayListener and a BasePayMethodListener, each nullable, plus flags for a
     * retry and a game origin.
     */
    fun payWithChannel(
        activity: Activity,
        isRetry: Boolean,
        isFromGame: Boolean,
        data: PayMethodData,
        newListener: ThirdPayListener?,
        oldListener: BasePayMethodListener?
    )

    /**
     * 未知渠道支付
     * @param payChannelListJson 调用支付支持的渠道数据 这是limit_free 传给php调用支付 支付返回给客服端渠道数据
     */
    fun toPayMethod(
        activity: Activity,
        data: PayMethodData,
        listener: BasePayMethodListener?,
        payChannelListJson: String? = ""
    )

    /**
     * 指定渠道支付
     */
    fun retryToPay(
        activity: Activity,
        data: PayMethodData,
        listener: BasePayMethodListener?,
        payChannelListJson: String? = ""
    )

    /**
     * Needs the pay data and a limit-free flag; the ident and user type may be null.
     */
    fun toPurchasing(
        data: PayMethodData,
        ident: String?,
        isLimitFree: Boolean,
        userType: String?
    )

    fun toAutoRenewActivity(activity: Activity?)

    /**
     * All three arguments are nullable. The channel JSON has no default here, unlike in
     * toPayMethod and retryToPay.
     */
    fun payVipByPackageId(
        packageId: String?,
        iVipPurchaseListener: IVipPurchaseListener?,
        payChannelJson: String?
    )
}
