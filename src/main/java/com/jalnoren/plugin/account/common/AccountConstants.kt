package com.jalnoren.plugin.account.common

/**
 * 账号插件常量
 */
object AccountConstants {
    /** 每日可玩时长选项（分钟） */
    @JvmField
    val TIMELIST = arrayOf("10", "15", "20", "30", "45", "60")
}
