/*
 * Alarm reminder times with an integer status flag. isEnable and setEnable treat 1 as on and any
 * other value as off.
 */
package com.ralbetec.jalnoren.account.jalnoren.repository.bean

import com.google.gson.annotations.SerializedName

class RestReminderAlarmBean {
    /**
     * 刷牙时间
     */
    @SerializedName("brush_time")
    var brushTime: String? = null

    /**
     * 早餐时间
     */
    @SerializedName("eat_time")
    var eatTime: String? = null

    /**
     * 午餐时间
     */
    @SerializedName("lunch_time")
    var lunchTime: String? = null

    /**
     * status has no SerializedName, so it maps to the JSON key status.
     */
    var status = 0

    fun isEnable(): Boolean {
        return status == 1
    }

    fun setEnable(enable: Boolean) {
        if (enable) status = 1
        else status = 0
    }
}
