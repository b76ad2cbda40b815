/*
 * Holds the usage-time settings and the reminder settings side by side, both nullable.
 */
package com.ralbetec.jalnoren.account.jalnoren.repository.bean

class NewRestConfigBean {
    /**
     * 使用时间设置
     */
    var useTimeData: NewUseTimeData? = null

    /**
     * 定时、定点提醒设置
     */
    var restReminderData: NewRestReminderData? = null

}
