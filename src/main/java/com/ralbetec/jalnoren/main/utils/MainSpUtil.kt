/*
 * Keeps lists as JSON strings in the preferences file named by getSpName. putItemIntoList appends
 * one item, loading the stored list when the caller passes none, and writes the whole list back.
 */
package com.ralbetec.jalnoren.main.utils

import android.text.TextUtils
import com.jalnoren.utils.CollectionUtil
import com.google.gson.reflect.TypeToken
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.base.sp.BaseSpUtil

object MainSpUtil : BaseSpUtil() {

    const val KEY_LAST_PLAY = "KEY_LAST_PLAY"
    const val KEY_LAST_OPEN_VIDEO_SET = "KEY_LAST_OPEN_VIDEO_SET"
    const val KEY_INTO_PASTER_BOOK = "KEY_INTO_PASTER_BOOK"
    const val KEY_INTO_DEFAULT_PACKAGE = "KEY_INTO_DEFAULT_PACKAGE"

    fun <T> getList(key: String): ArrayList<T>? {
        val value: String = getString(key, "")
        // A missing or empty stored string gives null rather than an empty list.
        return if (TextUtils.isEmpty(value)) {
            null
        } else JsonUtil.fromJson(value, object : TypeToken<ArrayList<T>>() {}.type)
    }

    fun <T> putItemIntoList(key: String, value: ArrayList<T>?, `object`: T) {
        // An empty key or a null item is ignored and nothing is written.
        if (TextUtils.isEmpty(key) || `object` == null) {
            return
        }
        var itemList: ArrayList<T>? = value
        // A non-empty list from the caller is used as is, without reading storage.
        if (CollectionUtil.isEmpty(itemList)) {
            val stored: String = getString(key, "")
            if (!TextUtils.isEmpty(stored)) {
                // The element type comes from the runtime class of the item being added.
                itemList = JsonUtil.fromJson(stored, TypeToken.getParameterized(ArrayList::class.java, `object`!!.javaClass).type)
            }
        }
        if (CollectionUtil.isEmpty(itemList)) {
            itemList = arrayListOf()
        }
        // An item equal to one already present is not added again and nothing is written.
        if (itemList!!.contains(`object`)) {
            return
        }
        // When the caller passed a non-empty list, this adds to that same list.
        itemList.add(`object`)
        putString(key, JsonUtil.toJson(itemList))
    }

    override fun getSpName(): String {
        return "main_sp_file"
    }
}
