/*
 * Yes/no membership flag whose des holds the Chinese label.
 */
package com.ralbetec.jalnoren.subscribe.base.bean.enums

/**
 * Description：是否会员
 */
enum class SubscribeVipStatus(val des: String) {
    YES("是"),
    NO("否")
}
