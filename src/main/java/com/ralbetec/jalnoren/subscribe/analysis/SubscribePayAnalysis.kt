package com.ralbetec.jalnoren.subscribe.analysis

import android.text.TextUtils
import com.ralbetec.jalnoren.base.analytics.AnalyticsDataBean
import com.ralbetec.jalnoren.base.proxy.AnalysisManager
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeEventBean
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeSourceRouteBean
import com.ralbetec.jalnoren.subscribe.base.bean.enums.SubscribePayStatus
import com.ralbetec.jalnoren.subscribe.base.bean.enums.SubscribeVerifyStatus
import com.ralbetec.jalnoren.subscribe.base.bean.enums.SubscribeVipStatus
import com.ralbetec.jalnoren.subscribe.base.bean.enums.SubscribeVipType
import com.ralbetec.jalnoren.subscribe.bean.enums.SubscribeActionType
import com.ralbetec.jalnoren.subscribe.helper.SubscribeEventDispatcher
import com.ralbetec.jalnoren.subscribe.helper.SubscribePayHelper
import com.ralbetec.jalnoren.subscribe.util.StringJoinUtil
import java.util.HashMap
import java.util.LinkedHashMap

/**
 * Builds subscription payment analytics parameters and sends them as AnalyticsDataBean events
 * through the sharjah channel, while also forwarding product and payment outcomes to
 * SubscribeEventDispatcher. A shared commonParams map holds route-derived fields: setSourceRoute
 * fills it and setGoods extends it. Most track methods start from a copy of this map, so
 * setSourceRoute should run before them, or their events carry no route data. fillRouteParams
 * turns a SubscribeSourceRouteBean into flat string entries, filling defaults for tags and vip
 * type.
 */
object SubscribePayAnalysis {

    /**
     * Shared route parameters for later events; setSourceRoute replaces them wholesale, and
     * setGoods only adds to them.
     */
    private val commonParams = LinkedHashMap<String, String>()

    private fun copyCommonParams(): MutableMap<String, String> {
        // Each event gets its own copy, so per-event keys such as pay_type never leak into
        // commonParams; the copy does not keep the LinkedHashMap insertion order.
        val params = HashMap<String, String>(8)
        params.putAll(commonParams)
        return params
    }

    private fun buildPayParams(
        payStatus: SubscribePayStatus,
        productId: String?,
        productName: String?,
        price: String?
    ): MutableMap<String, String> {
        // Null product, name or price values are skipped rather than written, so those keys are
        // absent instead of empty.
        val payParams = copyCommonParams()
        payParams["pay_type"] = payStatus.des
        productId?.let {
            payParams["goods"] = it
        }
        productName?.let {
            payParams["pay_unit"] = it
        }
        price?.let {
            payParams["pay_price"] = it
        }
        return payParams
    }

    /**
     * Later puts overwrite earlier ones, and extra entries are written last, so they can override
     * any field set here, such as from or vipStatus.
     */
    private fun fillRouteParams(params: MutableMap<String, String>, routeBean: SubscribeSourceRouteBean) {
        params["from"] = routeBean.page
        params["name"] = routeBean.location
        routeBean.contain?.let {
            params["contain"] = it
        }
        routeBean.containType?.let {
            params["contain_type"] = it.des
        }
        // Routes without tags fall back to a fixed default tag list, so the tag key is normally
        // present.
        addTags(params, routeBean.tags ?: listOf("付费内容"))
        routeBean.activityID?.let {
            params["activity"] = it
        }
        params["vip_type"] = (routeBean.vipType ?: SubscribeVipType.VIP).des
        routeBean.goods?.let {
            addGoods(params, it)
        }
        // vipStatus is computed from the subscription state at call time, so commonParams keeps
        // the value from when setSourceRoute ran, even if the state changes later.
        params["vipStatus"] = vipStatusText()
        routeBean.extra?.let {
            params.putAll(it)
        }
    }

    fun setSourceRoute(eventBean: SubscribeSourceRouteBean): SubscribePayAnalysis = apply {
        // Clearing first drops goods and other fields left from a previous route.
        commonParams.clear()
        fillRouteParams(commonParams, eventBean)
    }

    fun setGoods(goods: List<String>): SubscribePayAnalysis = apply {
        // Overwrites the goods key in the shared params, including any value set from the route's
        // goods.
        addGoods(commonParams, goods)
    }

    fun recordEvent2(eventKey: String, params: Map<String, String>) {
        val dataBean = AnalyticsDataBean().apply {
            eventName = eventKey
            customExtras = params
        }
        AnalysisManager.sharjah().recordEvent(dataBean)
    }

    fun trackSourceEvent(eventBean: SubscribeSourceRouteBean) {
        // Builds params from the given route alone, without reading or changing commonParams.
        val params = LinkedHashMap<String, String>()
        fillRouteParams(params, eventBean)
        recordEvent2("X76A81133_14CC_AF28_EF62_CEAB334F7ABC", params)
    }

    fun trackCommonEvent() {
        recordEvent2("DE3C5CB03_2223_6703_D852_67AE73A8ECCC", copyCommonParams())
        // Also reports an exposure to the dispatcher with an empty event bean.
        SubscribeEventDispatcher.reportExposure(SubscribeEventBean())
    }

    fun trackGoodsExposure(productId: String?, productName: String?) {
        val params = copyCommonParams()
        productId?.let {
            params["goods"] = it
        }
        recordEvent2("H5E41D760_0777_53F4_3C84_9F99BBE4EF77", params)
        val eventBean = SubscribeEventBean().apply {
            goodsID = productId
            goodsName = productName
        }
        SubscribeEventDispatcher.reportProductClick(eventBean)
    }

    fun trackGoodsAction(productId: String?, productName: String?) {
        val eventBean = SubscribeEventBean().apply {
            goodsID = productId
            goodsName = productName
        }
        SubscribeEventDispatcher.reportProductExplore(eventBean)
    }

    fun trackVerifyResult(verifyStatus: SubscribeVerifyStatus) {
        val params = copyCommonParams()
        params["check_result"] = verifyStatus.des
        recordEvent2("VD62A409C_4BD8_A117_D04C_E3CB637F6ABB", params)
    }

    /**
     * 支付成功上报
     */
    fun trackPaySuccess(
        orderId: String?,
        orderName: String?,
        productId: String?,
        productName: String?
    ) {
        val params = buildPayParams(SubscribePayStatus.SUCCESS, orderId, productId, productName)
        recordEvent2("Q01205693_A4C5_EDC4_34E4_5B60B7FD5ADC", params)

        val eventBean = SubscribeEventBean().apply {
            goodsID = orderId
            goodsName = orderName
            clickAction = SubscribeActionType.PAY_SUCCESS.des
        }
        // The dispatcher bean carries orderId and orderName as its goods fields and marks the
        // action as pay success.
        SubscribeEventDispatcher.reportSubscribeSuccess(eventBean)
    }

    /**
     * 支付失败上报
     */
    fun trackPayFailed(
        payStatus: SubscribePayStatus,
        errorReason: String?,
        productId: String? = null,
        productName: String? = null,
        price: String? = null,
        errorCode: String? = null
    ) {
        val params = buildPayParams(payStatus, productId, price, errorCode)
        // failure_reason is added only when a reason is given; the same text is also used as
        // clickAction and errMsg for the dispatcher.
        errorReason?.let {
            params["failure_reason"] = it
        }
        recordEvent2("Q01205693_A4C5_EDC4_34E4_5B60B7FD5ADC", params)

        val eventBean = SubscribeEventBean().apply {
            goodsID = productId
            goodsName = productName
            clickAction = errorReason
            errMsg = errorReason
        }
        SubscribeEventDispatcher.reportSubscribeFail(eventBean)
    }

    private fun addGoods(params: MutableMap<String, String>, goods: List<String>): SubscribePayAnalysis = apply {
        val goodsText = StringJoinUtil.join(",", goods)
        // An empty joined string leaves params untouched, so no blank goods value is written.
        if (TextUtils.isEmpty(goodsText)) return@apply
        params["goods"] = goodsText
    }

    private fun addTags(params: MutableMap<String, String>, tags: List<String>): SubscribePayAnalysis = apply {
        val tagText = StringJoinUtil.join(",", tags)
        if (TextUtils.isEmpty(tagText)) return@apply
        params["tag"] = tagText
    }

    private fun vipStatusText(): String {
        val vipStatus = if (SubscribePayHelper.isSubscribed()) {
            SubscribeVipStatus.YES
        } else {
            SubscribeVipStatus.NO
        }
        return vipStatus.des
    }
}
