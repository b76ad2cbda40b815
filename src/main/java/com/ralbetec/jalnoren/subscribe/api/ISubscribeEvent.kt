package com.ralbetec.jalnoren.subscribe.api

import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeEventBean

/**
 * Description：事件样式获取和回调
 */
interface ISubscribeEvent {
    /**
     * 页面曝光事件
     */
    fun onPageExposure(eventData: SubscribeEventBean)

    /**
     * 产品点击事件,eventData.sku 点击的产品id
     */
    fun onProductClick(eventData: SubscribeEventBean)

    /**
     * 产品暴露事件,eventData.sku 暴露的产品ids
     */
    fun onProductExplore(eventData: SubscribeEventBean)

    /**
     * 点击【订阅】按钮事件
     */
    fun onSubscribeClick(eventData: SubscribeEventBean)

    /**
     *发起支付时调用
     */
    fun onStartPay(eventData: SubscribeEventBean)

    /**
     * 订阅成功时调用
     */
    fun onSubscribeSuccess(eventData: SubscribeEventBean)

    /**
     * 订阅失败时调用
     */
    fun onSubscribeFail(eventData: SubscribeEventBean)
}
