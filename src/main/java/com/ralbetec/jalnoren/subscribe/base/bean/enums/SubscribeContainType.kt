/*
 * Two entry content kinds, each carrying a Chinese label in des.
 */
package com.ralbetec.jalnoren.subscribe.base.bean.enums

/**
 * Description：入口内容类型
 */
enum class SubscribeContainType(val des: String) {
    GAME("子包"),
    VIDEO("视频")
}
