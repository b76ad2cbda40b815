/*
 * Forwards subscription analytics events to one injected ISubscribeEvent; each report method calls
 * its matching hook with the given SubscribeEventBean. Until setEventImpl runs, every report is
 * dropped, and a later setEventImpl replaces the earlier implementation.
 */
package com.ralbetec.jalnoren.subscribe.helper

import com.ralbetec.jalnoren.subscribe.api.ISubscribeEvent
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeEventBean

object SubscribeEventDispatcher {

    private var eventImpl: ISubscribeEvent? = null

    /**
     * 设置事件实现
     */
    internal fun setEventImpl(eventImpl: ISubscribeEvent) {
        this.eventImpl = eventImpl
    }

    /**
     * 页面曝光
     */
    fun reportExposure(eventData: SubscribeEventBean) {
        // This is the only public report method; the others are internal to the module.
        eventImpl?.onPageExposure(eventData)
    }

    /**
     * 产品点击
     */
    internal fun reportProductClick(eventData: SubscribeEventBean) {
        eventImpl?.onProductClick(eventData)
    }

    /**
     * 商品曝光
     */
    internal fun reportProductExplore(eventData: SubscribeEventBean) {
        eventImpl?.onProductExplore(eventData)
    }

    /**
     * 点击订阅
     */
    internal fun reportSubscribeClick(eventData: SubscribeEventBean) {
        eventImpl?.onSubscribeClick(eventData)
    }

    /**
     * 启动支付
     */
    internal fun reportStartPay(eventData: SubscribeEventBean) {
        eventImpl?.onStartPay(eventData)
    }

    /**
     * 订阅成功
     */
    internal fun reportSubscribeSuccess(eventData: SubscribeEventBean) {
        eventImpl?.onSubscribeSuccess(eventData)
    }

    /**
     * 订阅失败
     */
    internal fun reportSubscribeFail(eventData: SubscribeEventBean) {
        eventImpl?.onSubscribeFail(eventData)
    }

}
