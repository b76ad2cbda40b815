package com.ralbetec.jalnoren.account.jalnoren.repository.bean

/**
 * 使用时间设置信息
 */
class NewUseTimeData {

    /**
     * 时间设置类型
     */
    var useTimeType: String? = null

    /**
     * 每天使用/休息时间
     */
    var everyDay: NewTimeSettingBean? = null

    /**
     * 周一到周五使用/休息时间
     */
    var workDay: NewTimeSettingBean? = null

    /**
     * 周六和周日使用/休息时间
     */
    var weekEnd: NewTimeSettingBean? = null

}
