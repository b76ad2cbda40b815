/*
 * Groups a reminder on/off status with its alarm and night sub-settings, either of which may be
 * null.
 */
package com.ralbetec.jalnoren.account.jalnoren.repository.bean

class NewRestReminderData {
    /**
     * 是否开启
     */
    var status: Int = 0

    /**
     * 定时提醒
     */
    var alarm: NewAlarmTime? = null

    /**
     * 晚睡早起提醒
     */
    var night: NewNightTime? = null

}
