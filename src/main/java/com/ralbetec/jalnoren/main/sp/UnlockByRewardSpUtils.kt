/*
 * Persists a map of unlock-by-reward config beans, keyed by string, as one JSON string in the
 * preference store named by getSpName. Reading parses that string on each access. Writing hands
 * serialization and storage to ThreadManager.run, and each step is logged through
 * UnlockByRewardManager.showLog.
 */
package com.ralbetec.jalnoren.main.sp

import com.google.gson.reflect.TypeToken
import com.ralbetec.android.util.GsonUtils
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.base.proxy.ThreadManager
import com.ralbetec.jalnoren.base.sp.BaseSpUtil
import com.ralbetec.jalnoren.main.bean.UnlockByRewardConfigBean
import com.ralbetec.jalnoren.main.manager.UnlockByRewardManager

/**
 * des:激励解锁Sp
 */
object UnlockByRewardSpUtils : BaseSpUtil() {
    private const val spPackageConfigIdMapKey = "SP_PACKAGE_CONFIG_ID_MAP"

    /**
     * Saved configIdMap, stored as JSON; an empty map when nothing is stored
     */
    var packageConfigIdMap: Map<String, UnlockByRewardConfigBean>
        get() = getString(spPackageConfigIdMapKey, "").run {
            // An empty stored string, which is also the default when nothing was saved, yields a
            // new empty LinkedHashMap.
            if (this.isEmpty()) {
                UnlockByRewardManager.showLog { "getPackageConfigIdMap 激励解锁 =  = []}" }
                LinkedHashMap<String, UnlockByRewardConfigBean>()
            } else {
                // If parsing returns null, the getter falls back to an empty map, so callers never
                // receive null.
                val map: Map<String, UnlockByRewardConfigBean> = JsonUtil.fromJson(
                    this,
                    object : TypeToken<Map<String, UnlockByRewardConfigBean>>() {}.type
                ) ?: LinkedHashMap<String, UnlockByRewardConfigBean>()
                UnlockByRewardManager.showLog { "getPackageConfigIdMap 激励解锁 =  = ${GsonUtils.toJson(map)}" }
                map
            }
        }
        set(value) {
            // Each assignment replaces the whole stored map, so callers must pass the complete map
            // rather than only the changed keys.
            ThreadManager.run { savePackageConfigIdMap(value) }
        }

    private fun savePackageConfigIdMap(map: Map<String, UnlockByRewardConfigBean>) {
        val json = JsonUtil.toJson(map)
        putString(spPackageConfigIdMapKey, json)
        UnlockByRewardManager.showLog { "setPackageConfigIdMap 激励解锁 = ${GsonUtils.toJson(json)}" }
    }

    private fun logMessage(msg: String) {
        UnlockByRewardManager.showLog(msg)
    }

    /**
     * The store name used by BaseSpUtil's getString and putString for this object.
     */
    override fun getSpName(): String {
        return "UnlockByRewardSpFile"
    }
}
