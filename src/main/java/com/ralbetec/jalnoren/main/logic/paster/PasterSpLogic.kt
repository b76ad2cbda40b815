/*
 * Stores sticker state in the preferences file "BBPasterSpFile" through BaseSpUtil. The new-tag
 * flag is read once into a field and written through on each assignment. The obtained sticker set
 * is parsed from JSON on every read and serialized on every write. Changing the returned set
 * therefore saves nothing until it is assigned back.
 */
package com.ralbetec.jalnoren.main.logic.paster

import com.jalnoren.plugin.packmanager.data.Paster
import com.ralbetec.android.util.GsonUtils
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.base.sp.BaseSpUtil
import com.google.gson.reflect.TypeToken

object PasterSpLogic : BaseSpUtil() {

    private const val USER_OBTAIN_PASTER_KEY = "SP_KEY_USER_OBTAIN_PASTER"
    private const val SHOW_NEW_TAG_KEY = "SP_KEY_IS_SHOW_NEW_TAG"

    override fun getSpName() = "BBPasterSpFile"

    /**
     * The stored value is read only once, when the object initializes, so later reads return the
     * cached field.
     */
    var isShowNewTag: Boolean = getBoolean(SHOW_NEW_TAG_KEY, false)
        set(value) {
            field = value
            putBoolean(SHOW_NEW_TAG_KEY, value)
        }

    var userObtainPasterList: MutableSet<Paster>
        get() {
            val value: String = getString(USER_OBTAIN_PASTER_KEY, "")
            // An empty string means nothing has been stored yet, so the getter returns a new empty
            // set.
            return if (value.isEmpty()) {
                PasterLogic.showLog { "本地贴纸数据 = []}" }
                mutableSetOf()
            } else {
                // The TypeToken keeps the Set<Paster> element type, so the JSON is parsed into
                // Paster objects.
                val arrayType = object : TypeToken<Set<Paster>>() {}.type
                val list: MutableSet<Paster> = JsonUtil.fromJson(value, arrayType)
                PasterLogic.showLog { "本地贴纸数据 = ${GsonUtils.toJson(list)}" }
                list
            }
        }
        set(list) {
            putString(USER_OBTAIN_PASTER_KEY, JsonUtil.toJson(list))
            PasterLogic.showLog { "本地贴纸数据 = ${GsonUtils.toJson(list)}" }
        }
}
