/*
 * Routes subscription work from the app to the ISubscribePay implementation given to
 * setSubscribePay, so each call here does nothing or returns a default until one is set. A
 * purchase starts in payWithParentCheck, which stops early without network, optionally runs the
 * parent check and then hands off to launchPay. launchPay asks the implementation whether paying
 * is allowed and only then starts the purchase on the main thread. Results come back through the
 * payResult callback as a status plus an optional string.
 */
package com.ralbetec.jalnoren.subscribe.helper

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.ralbetec.android.account.ordercenter.bean.VipPackageInfoBean
import com.ralbetec.jalnoren.subscribe.analysis.SubscribePayAnalysis
import com.ralbetec.jalnoren.subscribe.api.ISubscribePay
import com.ralbetec.jalnoren.subscribe.base.bean.enums.SubscribePayStatus
import com.ralbetec.jalnoren.subscribe.base.bean.enums.SubscribeVerifyStatus
import com.ralbetec.jalnoren.subscribe.bean.SubscribePayBean
import com.ralbetec.jalnoren.subscribe.bean.SubscribeProductGoogleBean
import com.ralbetec.jalnoren.subscribe.bean.enums.SubscribeActionType
import com.ralbetec.jalnoren.subscribe.util.SubscribeLogger
import com.ralbetec.jalnoren.utils.NetUtil
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.withContext

/**
 * 会员支付中转站
 */
object SubscribePayHelper {
    /**
     * The implementation every method delegates to; null until setSubscribePay is called, and a
     * later call replaces it.
     */
    private var subscribePay: ISubscribePay? = null
    /**
     * Google details of the current packages, refilled by SubscribeBusinessHelper.
     */
    internal val productList: MutableList<SubscribeProductGoogleBean> = ArrayList()

    /**
     * 恢复订阅
     */
    fun restorePurchases(activity: Activity, payResult: (SubscribePayStatus, String?) -> Unit) {
        subscribePay?.onRestorePurchases(activity, payResult)
    }

    /**
     * 开始支付,带家长成验证
     *
     * @param fetchParentPinKey 是否需要家长验证
     */
    fun payWithParentCheck(
        activity: AppCompatActivity,
        payBean: SubscribePayBean,
        payResult: (SubscribePayStatus, String?) -> Unit,
        fetchParentPinKey: Boolean? = true
    ) {
        SubscribeLogger.logError("SubscribePayHelper", "去支付")
        // Without network the flow ends here: the sound and the analytics event fire, but
        // payResult is not called.
        if (!NetUtil.isNetActive()) {
            SubscribeLogger.logError("SubscribePayHelper", "无网络")
            SubscribeSoundHelper.playNoNetSound()//播放无网提示音效
            SubscribePayAnalysis.trackPayFailed(SubscribePayStatus.FAIL, SubscribeActionType.NOT_NET.des)//无网络事件上报
            return
        }
        // Only an explicit true asks for verification, so passing false or null goes straight to
        // launchPay.
        if (fetchParentPinKey == true) {
            SubscribeLogger.logError("SubscribePayHelper", "家长验证")
            SubscribeBusinessHelper.verifyParent { status ->
                SubscribeLogger.logError("SubscribePayHelper", status.des)
                SubscribePayAnalysis.trackVerifyResult(status)
                if (status == SubscribeVerifyStatus.SUCCESS) {
                    launchPay(activity, payBean, payResult)
                } else {
                    // Any verify status other than SUCCESS is reported as VERIFY_FAIL with no
                    // message.
                    payResult(SubscribePayStatus.VERIFY_FAIL, null)
                }
            }
        } else {
            launchPay(activity, payBean, payResult)
        }
    }


    private fun launchPay(
        activity: AppCompatActivity,
        bean: SubscribePayBean,
        payResult: (SubscribePayStatus, String?) -> Unit
    ) {
        // Cancels every coroutine already running in this activity's lifecycleScope, so an earlier
        // launchPay still waiting on canPay cannot go on alongside this one.
        activity.lifecycleScope.coroutineContext.cancelChildren()
        activity.lifecycleScope.launchWhenCreated {
            // With no implementation set, the status falls back to SUCCESS.
            val status = subscribePay?.canPay(activity, bean) ?: SubscribePayStatus.SUCCESS
            withContext(Dispatchers.Main) {
                if (status != SubscribePayStatus.SUCCESS) {
                    payResult(status, null)
                } else {
                    subscribePay?.onPay(activity, bean, payResult)
                }
            }
        }
    }

    /**
     * 设置支付服务
     */
    fun setSubscribePay(subscribePayImpl: ISubscribePay) {
        subscribePay = subscribePayImpl
    }

    /**
     * 获取商品详情信息
     */
    fun querySkuDetail(
        sku: List<VipPackageInfoBean>,
        result: (SubscribePayStatus, List<SubscribeProductGoogleBean>?) -> Unit
    ) {
        subscribePay?.getSkuDetail(sku, result)
    }

    fun getProductList(): List<SubscribeProductGoogleBean> {
        // Returns the live list itself, not a copy, so later refills show through it.
        return productList
    }

    fun isSubscribed(): Boolean {
        return subscribePay?.isSubscribe() ?: false
    }

    /**
     * 主动释放Google服务链接
     */
    fun releasePurchases() {
        subscribePay?.releasePurchasesService()
    }
}
