package com.ralbetec.jalnoren.subscribe.bean.enums

/**
 * 订阅操作类型
 */
enum class SubscribeActionType(val des: String) {

    /**
     *  点击空白处
     */
    BLANK("点击空白"),

    /**
     *  点击关闭按钮
     */
    CLOSE("点击关闭按钮"),

    /**
     *  点击确定按钮
     */
    OK("好的按钮"),

    /**
     *  重试
     */
    RETRY("重试"),

    /**
     *  跳转反馈入口
     */
    FEEDBACK("反馈入口"),

    /**
     *  点击购买按钮
     */
    SUBSCRIBE("点击购买按钮"),

    /**
     *  拉起支付页面
     */
    START_PAY("拉起支付"),

    /**
     *  支付成功
     */
    PAY_SUCCESS("支付成功"),

    /**
     *  购买失败
     */
    PAY_FAIL("支付失败"),

    /**
     *  网络异常
     */
    NOT_NET("网络异常"),

    /**
     *  服务器未连接
     */
    NOT_CONNECTED("未连接到服务器"),

    /**
     *  用户取消支付
     */
    CANCEL("用户取消支付"),

    /**
     *  重复购买
     */
    HAVE_SUBSCRIBED("套餐重复购买"),

}
