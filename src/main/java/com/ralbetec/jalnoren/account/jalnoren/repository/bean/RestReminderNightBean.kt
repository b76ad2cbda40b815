/*
 * Night reminder with sleep and get-up times read from sleep_time and getup_time. Status 1 means
 * enabled, and setEnable writes only 1 or 0.
 */
package com.ralbetec.jalnoren.account.jalnoren.repository.bean

import com.google.gson.annotations.SerializedName

class RestReminderNightBean {
    /**
     * sleep_time
     */
    @SerializedName("sleep_time")
    var sleepTime: String? = null

    var status = 0

    @SerializedName("getup_time")
    var getupTime: String? = null


    fun isEnable(): Boolean {
        return status == 1
    }

    fun setEnable(enable: Boolean) {
        if (enable) status = 1
        else status = 0
    }
}
