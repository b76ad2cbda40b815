/*
 * Collects key-value pairs in a fluent builder and serializes them with Gson into a request body
 * with a UTF-8 JSON media type.
 */
package com.ralbetec.jalnoren.subscribe.util

import com.google.gson.Gson

import java.util.HashMap

import okhttp3.MediaType
import okhttp3.RequestBody

object RequestBodyFactory {

    fun newBuilder(): JsonBodyBuilder {
        return JsonBodyBuilder()
    }

    class JsonBodyBuilder {

        private val params = HashMap<String, Any?>()

        fun put(key: String, any: Any?): JsonBodyBuilder {
            // A repeated key replaces the earlier value, and key order in the JSON is not
            // guaranteed.
            params[key] = any
            return this
        }

        fun toRequestBody(): RequestBody {
            val MEDIA_TYPE = MediaType.parse("application/json;charset=utf-8")
            val jsonStr = Gson().toJson(params)
            // 由工具类创建
            return RequestBody.create(MEDIA_TYPE, jsonStr)
        }

    }

}
