/*
 * Bundles the sitting, alarm and night reminder settings, each of them nullable.
 */
package com.ralbetec.jalnoren.account.jalnoren.repository.bean

class RestReminderBean {

    //定点提醒
    var sitting: RestReminderSittingBean? = null

    //定时提醒
    var alarm: RestReminderAlarmBean? = null

    //晚睡早起提醒
    var night: RestReminderNightBean? = null

}
