/*
 * Gson model of a protocol record, where JSON key "starttime" maps to startTime.
 */
package com.ralbetec.jalnoren.agreement.core.bean

import com.google.gson.annotations.SerializedName

data class ProtocolInfo(

    @SerializedName("id")
    val id: String,

    @SerializedName("url")
    val url: String,

    @SerializedName("type")
    val type: String,

    @SerializedName("starttime")
    val startTime: String
) {
    /**
     * Output is labelled ProtocolInfoBean, not the class name.
     */
    override fun toString(): String {
        return "ProtocolInfoBean(id=$id, url=$url, type=$type, startTime=$startTime)"
    }
}
