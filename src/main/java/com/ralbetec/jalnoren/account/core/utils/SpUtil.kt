package com.ralbetec.jalnoren.account.core.utils

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import com.ralbetec.android.base.BBModuleManager

/**
 * The account's own preferences. Values written with isEncode are kept Base64-encoded.
 */
class SpUtil private constructor() {
    private val sp: SharedPreferences by lazy {
        BBModuleManager.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
    }

    fun putString(key: String, value: String?, isEncode: Boolean = false) {
        val stored = if (isEncode && value != null) {
            Base64.encodeToString(value.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
        } else {
            value
        }
        sp.edit().putString(key, stored).apply()
    }

    fun getString(key: String, defValue: String, isEncode: Boolean = false): String =
        read(key, defValue, isEncode) ?: defValue

    @JvmName("getStringOrNull")
    fun getString(key: String, defValue: String?, isEncode: Boolean = false): String? =
        read(key, defValue, isEncode)

    private fun read(key: String, defValue: String?, isEncode: Boolean): String? {
        val value = sp.getString(key, null) ?: return defValue
        if (!isEncode) {
            return value
        }
        return try {
            String(Base64.decode(value, Base64.NO_WRAP), Charsets.UTF_8)
        } catch (e: IllegalArgumentException) {
            defValue
        }
    }

    fun putBoolean(key: String, value: Boolean) {
        sp.edit().putBoolean(key, value).apply()
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean = sp.getBoolean(key, defValue)

    fun putLong(key: String, value: Long) {
        sp.edit().putLong(key, value).apply()
    }

    fun getLong(key: String, defValue: Long): Long = sp.getLong(key, defValue)

    fun remove(key: String) {
        sp.edit().remove(key).apply()
    }

    companion object {
        private const val FILE_NAME = "account_core"
        private val holder by lazy { SpUtil() }

        @JvmStatic
        fun getInstance(): SpUtil = holder
    }
}
