package com.ralbetec.jalnoren.subscribe.base.bean.enums

/**
 * Description：支付相关状态
 */
enum class SubscribePayStatus(val des: String) {
    /**
     * 成功
     */
    SUCCESS("成功"),

    /**
     * 失败
     */
    FAIL("失败"),

    /**
     * 验证失败
     */
    VERIFY_FAIL("验证失败"),

    /**
     * 取消
     */
    CANCEL("取消"),

    /**
     * 未连接
     */
    NO_CONNECTED("未连接"),

    /**
     * 已订阅
     */
    HAVE_SUBSCRIBED("失败")
}
