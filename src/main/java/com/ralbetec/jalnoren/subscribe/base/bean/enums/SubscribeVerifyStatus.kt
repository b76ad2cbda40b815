/*
 * Three parental verification outcomes, each carrying a Chinese label in des.
 */
package com.ralbetec.jalnoren.subscribe.base.bean.enums

/**
 * Description：家长验证结果
 */
enum class SubscribeVerifyStatus(val des: String) {
    SUCCESS("成功"),
    CANCEL("取消"),
    FAIL("失败")
}
