/*
 * Maps each subscription-library event to a PayEventHelper report. A product-item click reports
 * nothing, and a page exposure sends payPageShow without the event data. Success and failure first
 * send clickPackage and then the outcome event, so every finished payment also records a package
 * click, as the subscribe and start-pay clicks do.
 */
package com.jalnoren.plugin.subscribe.impl

import com.jalnoren.sharjah.overseas.PayEventHelper
import com.ralbetec.jalnoren.subscribe.api.ISubscribeEvent
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeEventBean

class SubscribeEventImpl : ISubscribeEvent {

    override fun onProductExplore(eventData: SubscribeEventBean) {
        //订阅套餐曝光
        PayEventHelper.mealExposure(eventData)
    }

    override fun onProductClick(eventData: SubscribeEventBean) {
        //套餐项点击
    }

    override fun onSubscribeClick(eventData: SubscribeEventBean) {
        //立即开通点击
        PayEventHelper.clickPackage(eventData)
    }

    override fun onPageExposure(eventData: SubscribeEventBean) {
        //页面曝光
        PayEventHelper.payPageShow()
    }

    override fun onStartPay(eventData: SubscribeEventBean) {
        //点击支付
        PayEventHelper.clickPackage(eventData)
    }

    override fun onSubscribeSuccess(eventData: SubscribeEventBean) {
        //订阅成功
        PayEventHelper.clickPackage(eventData)
        PayEventHelper.paySuccess(eventData)
    }

    override fun onSubscribeFail(eventData: SubscribeEventBean) {
        //订阅失败
        PayEventHelper.clickPackage(eventData)
        PayEventHelper.payFailed(eventData)
    }

}
