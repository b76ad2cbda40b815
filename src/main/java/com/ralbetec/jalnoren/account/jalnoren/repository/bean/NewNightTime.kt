package com.ralbetec.jalnoren.account.jalnoren.repository.bean

/**
 * 晚睡早起提醒 bean
 */
class NewNightTime {
    /**
     * status 是否开启 1开启
     */
    var status = 0

    /**
     * 睡觉时间
     */
    var sleepTime: String? = null

    /**
     * 起床时间
     */
    var getUpTime: String? = null

}
