/*
 * Starts VIP purchases and reports each outcome to a named JavaScript callback. buyVip wraps the
 * result in a listener and may require parent verification first. It then calls PayViewPao. Native
 * payment code can report instead through nativePayCallBack. Both paths end in payCallBack, which
 * builds a JSON result and posts the script string on RxBus under the WEBVIEW_LOAD_JS tag.
 */
package com.jalnoren.bbmodule.system.logic

import android.text.TextUtils
import com.jalnoren.app.App
import com.jalnoren.listeners.IVipPurchaseListener
import com.jalnoren.managers.paymethod.BBPayOrderInfo
import com.jalnoren.plugins.pao.PayViewPao
import com.jalnoren.utils.BaseWebViewUtil
import com.ralbetec.jalnoren.utils.RxBus
import com.ralbetec.jalnoren.verify.base.VerifyManager
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import org.json.JSONException
import org.json.JSONObject

class PayLogic {
    /**
     * The direct path and the verified path share one listener, so each reported outcome goes
     * through payCallBack to callbackName; a parent check whose "type" is missing or empty counts
     * as no check.
     */
    fun buyVip(packageId: String?, callbackName: String, parentCheckJo: JSONObject?,payChannelJson:String?) {
        val listener: IVipPurchaseListener = object :
                IVipPurchaseListener {
            override fun onSucceed(bbPayOrderInfo: BBPayOrderInfo?) {
                // A success without order info still reports SUCCEED, only without MerchantNo and
                // TradeNo, since payCallBack drops empty fields.
                if (bbPayOrderInfo == null) {
                    payCallBack(callbackName, "", "", PayStatus.SUCCEED)
                } else {
                    payCallBack(callbackName, bbPayOrderInfo.merchantNo, bbPayOrderInfo.tradeNo, PayStatus.SUCCEED)
                }
            }

            override fun onFail() {
                payCallBack(callbackName, "", "", PayStatus.FAIL)
            }
        }
        if (parentCheckJo == null || TextUtils.isEmpty(parentCheckJo.optString("type"))) {
            PayViewPao.payVipByPackageId(packageId, listener,payChannelJson)
        } else {
            // Payment starts only in the success listener; a failed verification reports FAIL
            // without any payment attempt.
            VerifyManager.verifyParent()
                    .setRequestCode(275)
                    .setRequestVoice(false)
                    .setTitleKind(1)
                    .setRequestCode(14002)
                    .setPlace("网页")
                    .addSuccessListener { _ ->
                        PayViewPao.payVipByPackageId(packageId, listener,payChannelJson)
                    }
                    .addFailListener { _ ->
                        payCallBack(callbackName, "", "", PayStatus.FAIL)
                    }
                    .show(App.get().curActivity)
        }
    }

    /**
     * SOURCE retention means the annotation is not kept at runtime; it only marks which status
     * strings tradeStatus expects.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class PayStatus {
        companion object {
            /**
             * These strings are sent as TradeStatus and equal the BillingConst.Result SUCCESS,
             * FAIL and CANCEL values.
             */
            const val SUCCEED = "1"
            const val FAIL = "0"
            const val CANCLE = "2"
        }
    }

    companion object {

        /**
         * Maps a native integer status to a PayStatus string: 0 gives "1", 2 gives "2", and any
         * other value, including null, gives "0", so status 1 reports failure.
         */
        fun nativePayCallBack(callbackName: String, merchantNo: String?, tradeNo: String?, status: Int?) {
            val tradeStatus: String = when (status) {
                0 -> PayStatus.SUCCEED
                2 -> PayStatus.CANCLE
                else -> PayStatus.FAIL
            }
            payCallBack(callbackName, merchantNo, tradeNo, tradeStatus)
        }

        fun payCallBack(callbackName: String, merchantNo: String?, tradeNo: String?, @PayStatus tradeStatus: String?) {
            // Without a callback name there is nothing to call, so nothing is posted.
            if (TextUtils.isEmpty(callbackName)) {
                return
            }
            val jsonObject = JSONObject()
            try {
                // Empty or null values are left out; merchantNo "" with tradeNo "T1" and status
                // "1" yields {"TradeNo":"T1","TradeStatus":"1"}.
                if (!TextUtils.isEmpty(merchantNo)) {
                    jsonObject.put("MerchantNo", merchantNo)
                }
                if (!TextUtils.isEmpty(tradeNo)) {
                    jsonObject.put("TradeNo", tradeNo)
                }
                if (!TextUtils.isEmpty(tradeStatus)) {
                    jsonObject.put("TradeStatus", tradeStatus)
                }
                // If a JSONException is thrown while building the object, this post is skipped and
                // the error is only printed.
                RxBus.get().post("WEBVIEW_LOAD_JS", BaseWebViewUtil.getJavascriptMethodStr(callbackName, jsonObject.toString()))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
}
