/*
 * Top-level rest configuration. Gson maps its fields to snake_case JSON keys through
 * SerializedName, and the nested objects stay null when absent.
 */
package com.ralbetec.jalnoren.account.jalnoren.repository.bean

import com.google.gson.annotations.SerializedName

class RestConfigBean {
    @SerializedName("setting_type")
    var settingType: String? = null

    @SerializedName("user_guide_status")
    var userGuideStatus: String? = null

    @SerializedName("time_setting")
    var timeSetting: TimeAppointBean? = null

    @SerializedName("rest_reminder")
    var restReminder: RestReminderBean? = null
}
