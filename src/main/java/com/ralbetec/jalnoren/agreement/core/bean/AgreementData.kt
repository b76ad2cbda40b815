/*
 * Gson model of one agreement entry, mapped from JSON keys of the same names, where any of name,
 * content or protocol may be null.
 */
package com.ralbetec.jalnoren.agreement.core.bean

import com.google.gson.annotations.SerializedName

/**
 * 协议数据模型类，用于表示单条协议信息
 */
data class AgreementData(
    /**
     * 协议名称
     */
    @SerializedName("name")
    val name: String?,
    
    /**
     * 协议内容
     */
    @SerializedName("content")
    val content: String?,
    
    /**
     * 协议标识
     */
    @SerializedName("protocol")
    val protocol: String?
) {
    /**
     * Output is labelled AgreementDataBean, not the class name.
     */
    override fun toString(): String {
        return "AgreementDataBean(name=$name, content=$content, protocol=$protocol)"
    }
}
