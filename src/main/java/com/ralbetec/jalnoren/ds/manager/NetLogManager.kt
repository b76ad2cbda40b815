/*
 * Prepares network log text for display, pretty-printing JSON through Gson.
 */
package com.ralbetec.jalnoren.ds.manager

import com.google.gson.GsonBuilder
import com.google.gson.JsonParser

/**
 * 网络日志内容的展示处理
 */
object NetLogManager {

    /**
     * formatting 为 true 且内容是 json 时缩进排版，否则原样返回。
     * 加密内容没有可用的解密方式，decryption 只决定调用方如何展示，内容不变。
     */
    @JvmStatic
    fun parsingContent(content: String?, decryption: Boolean, formatting: Boolean): String {
        // Null and empty content both become an empty string, whatever the flags say.
        if (content.isNullOrEmpty()) {
            return ""
        }
        if (!formatting) {
            return content
        }
        // Any parse failure falls back to the raw text. For example, {"a":1} comes back as three
        // lines with two-space indent.
        return try {
            GsonBuilder().setPrettyPrinting().create().toJson(JsonParser.parseString(content))
        } catch (e: Exception) {
            content
        }
    }
}
