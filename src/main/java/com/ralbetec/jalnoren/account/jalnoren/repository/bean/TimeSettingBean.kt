/*
 * Use and rest times, read from the use_time and rest_time JSON keys.
 */
package com.ralbetec.jalnoren.account.jalnoren.repository.bean

import com.google.gson.annotations.SerializedName

class TimeSettingBean {

    /**
     * 每天使用时间
     */
    @SerializedName("use_time")
    var useTime: String? = null

    /**
     * 每天休息时间
     */
    @SerializedName("rest_time")
    var restTime: String? = null

}
