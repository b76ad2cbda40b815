package com.ralbetec.jalnoren.subscribe.bean.enums

/**
 * 订阅事件类型
 */
enum class SubscribeEventType(val des: String) {

    /**
     *  页面暴光
     */
    EXPOSURE("曝光"),

    /**
     *  页面点击
     */
    CLICK("点击"),

}
