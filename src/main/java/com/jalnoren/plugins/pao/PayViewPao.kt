/*
 * Decides how a payment is launched and hands it to the IPayView returned by getModule. toPay
 * first requires an active network. A non-empty channel-list JSON goes straight to realPay.
 * Otherwise, on the Huawei unite channel, the "HuaweiPay" third-party plugin is looked up; if
 * found, payWithChannel opens the channel cashier with an adapter that turns third-party outcomes
 * into calls on the caller's BasePayMethodListener. If it is not found, realPay is used, and
 * realPay picks retryToPay or toPayMethod by isRetry.
 */
package com.jalnoren.plugins.pao

import android.app.Activity
import android.text.TextUtils

import com.jalnoren.base.AppGlobal
import com.jalnoren.base.constants.AppModuleName
import com.jalnoren.listeners.IVipPurchaseListener
import com.jalnoren.managers.paymethod.BBPayFailInfo
import com.jalnoren.managers.paymethod.BBPayOrderInfo
import com.jalnoren.managers.paymethod.BasePayMethodListener
import com.jalnoren.managers.paymethod.PayMethodData
import com.jalnoren.managers.paymethod.PayMethodMemberListener
import com.jalnoren.managers.paymethod.PayMethodPurchasingListener
import com.jalnoren.managers.paymethod.ThirdPayListener
import com.jalnoren.plugins.interfaces.IPayView
import com.jalnoren.plugins.interfaces.IThirdPay
import com.jalnoren.utils.BusinessAdUtil
import com.jalnoren.utils.ChannelUtil
import com.jalnoren.utils.NetUtil
import com.jalnoren.utils.PluginUtil
import com.jalnoren.utils.TimeUtil
import com.jalnoren.utils.ToastUtil
import com.jalnoren.utils.UIUtil
import com.jalnoren.widget.LoadingDialog

/**
 * payview 的 Plugin
 */
object PayViewPao : BaseModulePao<IPayView>() {

    /**
     * 判断是否有 payview plugin
     */
    @JvmStatic
    fun isAvailable() = getPlugin(moduleName) != null

    /**
     * 打开支付弹框
     *
     * @param activity 上下文
     * @param data 支付参数
     * @param listener 支付监听
     */
    @JvmStatic
    fun toPay(activity: Activity, data: PayMethodData, listener: BasePayMethodListener?) {
        // Delegates as a first attempt with an empty channel list, so the Huawei check below still
        // applies.
        toPay(false, activity, data, listener, "")
    }

    /**
     * A three-argument Kotlin call resolves to the overload above, because Kotlin prefers a match
     * that needs no default. This one runs when the JSON is passed explicitly.
     */
    @JvmStatic
    fun toPay(activity: Activity, data: PayMethodData, listener: BasePayMethodListener?, payChannelListJson: String? = "") {
        toPay(false, activity, data, listener, payChannelListJson)
    }

    /**
     * 重新支付订单
     *
     * @param activity 上下文
     * @param data 支付参数
     * @param listener 支付监听
     */
    @JvmStatic
    fun retryToPay(activity: Activity, data: PayMethodData, listener: BasePayMethodListener?) {
        // No channel JSON is passed, so the default "" applies and a retry takes the same network
        // and Huawei checks as a first attempt.
        toPay(true, activity, data, listener)
    }

    /**
     * 打开支付弹框
     *
     * @param isRetry 是否为重试请求，如果是，则使用之前的请求数据。否则重新拉取一次最新数据
     * @param activity 上下文
     * @param data 支付参数
     * @param listener 支付监听
     */
    @JvmStatic
    fun toPay(isRetry: Boolean, activity: Activity, data: PayMethodData, listener: BasePayMethodListener?, payChannelListJson: String? = "") {
        //拉起支付时判断网络情况:无网络不唤起支付
        if (!NetUtil.isNetActive()) {
            // With no network the caller gets code 1 and a toast, and no plugin is touched.
            listener?.payFailure(1, BBPayFailInfo("网络异常，请检查网络配置"))
            ToastUtil.showToastShort("网络异常，请检查网络配置")
            return
        }
        // 支付渠道列表不为空，直接真实支付
        if (!TextUtils.isEmpty(payChannelListJson)) {
            // TextUtils.isEmpty treats null as empty, so only a real JSON string skips the
            // third-party cashier, even on the Huawei channel.
            realPay(isRetry, activity, data, listener, payChannelListJson)
            return
        }
        // The third-party plugin is looked up only on the Huawei unite channel; elsewhere
        // iThirdPay is always null.
        val iThirdPay = if (ChannelUtil.isHuaweiUnite()) {
            PluginUtil.getPlugin("HuaweiPay") as IThirdPay?
        } else {
            null
        }
        //有三方支付插件，显示三方支付选择页
        if (iThirdPay != null) {
            // isFromGame is true exactly when the caller's listener is a
            // PayMethodPurchasingListener.
            payWithChannel(
                activity, isRetry, listener is PayMethodPurchasingListener, data,
                object : ThirdPayListener {
                    override fun payCancel() {
                        // Member listeners get payCancel(false); every other listener type gets
                        // payClose.
                        if (listener is PayMethodMemberListener) {
                            listener.payCancel(false)
                        } else {
                            listener?.payClose()
                        }
                    }

                    override fun paySuccess(bbPayOrderInfo: BBPayOrderInfo?) {
                        // A loading dialog covers a 1500 ms delay followed by the account sync.
                        // The caller's paySuccess fires after the dialog is dismissed, whether the
                        // sync succeeds or fails.
                        val synDialog = LoadingDialog.Builder().create(activity)
                        synDialog.show()
                        UIUtil.postTaskDelay(
                            {
                                BusinessAdUtil.synAccountDataAndRequestAd(
                                    successListener = {
                                        synDialog.dismiss()
                                        listener?.paySuccess(bbPayOrderInfo)
                                    },
                                    failListener = {
                                        synDialog.dismiss()
                                        listener?.paySuccess(bbPayOrderInfo)
                                    })
                            },
                            1500
                        )
                        // Both marks are set at once, before the delayed sync and the caller's
                        // success callback run.
                        AppGlobal.isHasBeenPaidHuawei = true
                        TimeUtil.markDoneToday("STATUS_PAY_SUCCESS")
                    }

                    override fun payFailure(value: Int, errorMessage: String?) {
                        // For code 4, account data is synced and the paid flag is set, yet the
                        // caller still receives payFailure with the same code.
                        if (value == 4) {
                            BusinessAdUtil.synAccountDataAndRequestAd()
                            AppGlobal.isHasBeenPaidHuawei = true
                        }
                        listener?.payFailure(value, BBPayFailInfo(errorMessage))
                    }
                },
                listener
            )
        } else {
            realPay(isRetry, activity, data, listener, payChannelListJson)
        }
    }

    /**
     * isRetry selects retryToPay or toPayMethod; the channel JSON is forwarded unchanged,
     * including null.
     */
    private fun realPay(isRetry: Boolean, activity: Activity, data: PayMethodData, listener: BasePayMethodListener?, payChannelListJson: String?) {
        if (isRetry) {
            getInstance().retryToPay(activity, data, listener, payChannelListJson)
        } else {
            getInstance().toPayMethod(activity, data, listener, payChannelListJson)
        }
    }

    /**
     * 支付渠道收银台
     */
    @JvmStatic
    fun payWithChannel(
        act: Activity,
        isRetry: Boolean,
        isFromGame: Boolean,
        data: PayMethodData,
        listener: ThirdPayListener?,
        oldListener: BasePayMethodListener?
    ) {
        // Both the third-party listener and the caller's original listener go to the module, which
        // decides how they are used.
        getInstance().payWithChannel(act, isRetry, isFromGame, data, listener, oldListener)
    }

    /**
     * 打开自动续费页面
     */
    @JvmStatic
    fun toAutoRenewActivity(activity: Activity?) {
        getInstance().toAutoRenewActivity(activity)
    }

    /**
     * 清空优惠券数据
     */
    @JvmStatic
    fun setCouponBeanNull() {
        getInstance().setCouponBeanNull()
    }

    /**
     * 获取控制器
     */
    @JvmStatic
    fun getInstance(): IPayView = getModule()

    override fun getModuleName() = AppModuleName.PayView

    /**
     * Every method of this IPayView is empty, so a payment routed through it never calls the
     * caller's listener back.
     */
    override fun createDefaultModule(): IPayView =
        object : IPayView {

            override fun payWithChannel(
                activity: Activity,
                isRetry: Boolean,
                isFromGame: Boolean,
                data: PayMethodData,
                newListener: ThirdPayListener?,
                oldListener: BasePayMethodListener?
            ) {
            }

            override fun toPayMethod(
                activity: Activity, data: PayMethodData, listener: BasePayMethodListener?, payChannelListJson: String?,
            ) {}

            override fun retryToPay(
                activity: Activity,
                data: PayMethodData,
                listener: BasePayMethodListener?,
                payChannelListJson: String?,
            ) {
            }

            override fun toAutoRenewActivity(activity: Activity?) {}

            override fun toPurchasing(data: PayMethodData, ident: String?, isLimitFree: Boolean, userType: String?) {}

            override fun getSkuDetails() {}

            override fun setCouponBeanNull() {}

            override fun payVipByPackageId(packageId: String?, iVipPurchaseListener: IVipPurchaseListener?, payChannelJson: String?) {
            }
        }

    /**
     * 根据VipPackageId直接购买
     */
    @JvmStatic
    fun payVipByPackageId(packageId: String?, iVipPurchaseListener: IVipPurchaseListener?, payChannelJson: String?) {
        // The package id, listener and channel JSON pass through unchanged to the module.
        getInstance().payVipByPackageId(packageId, iVipPurchaseListener, payChannelJson)
    }
}
