/*
 * Holds separate use and rest settings for every day, for workdays and for weekends.
 */
package com.ralbetec.jalnoren.account.jalnoren.repository.bean

class TimeAppointBean {

    //每天使用/休息时间
    var everyday: TimeSettingBean? = null

    //周一到周五使用/休息时间
    var workday: TimeSettingBean? = null

    //周六和周日使用/休息时间
    var weekend: TimeSettingBean? = null

}
