/*
 * Holds the one-key login response fields and builds a display line naming the carrier that
 * provides authentication.
 */
package com.ralbetec.jalnoren.account.base.bean

import android.text.TextUtils

import com.google.gson.annotations.SerializedName

import java.util.Locale

data class OneKeyLoginInfoBean(
    @SerializedName("innerCode")
    val innerCode: Int,
    @SerializedName("innerDesc")
    val innerDesc: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("number")
    val number: String,
    @SerializedName("protocolName")
    val protocolName: String,
    @SerializedName("protocolUrl")
    val protocolUrl: String,
    @SerializedName("telecom")
    val telecom: String
){
    fun getOperatorsDes(): String {
        // Lowercasing with Locale.ENGLISH lets "CMCC" match "cmcc" on any device locale. An
        // unmatched telecom value keeps its original case and still gets the fixed suffix.
        val operators = telecom.toLowerCase(Locale.ENGLISH)
        return when {
            TextUtils.equals(operators,"ctcc") -> "中国电信"
            TextUtils.equals(operators,"cmcc") -> "中国移动"
            TextUtils.equals(operators,"cucc") -> "中国联通"
            else -> telecom
        } + "提供认证服务"
    }
}
