package com.ralbetec.jalnoren.account.jalnoren.repository.bean

/**
 * 定时提醒bean
 */
class NewAlarmTime {
    /**
     * status: 是否开启 1开启
     */
    var status: Int = 0

    /**
     * 刷牙时间
     */
    var brushTime: String? = null

    /**
     * 早餐时间
     */
    var eatTime: String? = null

    /**
     * 午餐时间
     */
    var lunchTime: String? = null

}
