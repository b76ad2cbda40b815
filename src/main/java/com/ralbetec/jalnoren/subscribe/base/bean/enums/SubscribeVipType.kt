/*
 * Single membership type whose des label equals its name.
 */
package com.ralbetec.jalnoren.subscribe.base.bean.enums

/**
 * Description：会员类型
 */
enum class SubscribeVipType(val des: String) {
    VIP("VIP")
}
