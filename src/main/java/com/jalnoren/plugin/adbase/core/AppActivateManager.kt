/*
 * The launch time lives only in a field, set by activate, so it is 0 again in every new process
 * until activate runs. The first activation time is read back from private SharedPreferences on
 * each call.
 */
package com.jalnoren.plugin.adbase.core

import android.content.Context
import com.ralbetec.jalnoren.base.BBHelper

/**
 * 应用激活时间管理：记录首次激活时间（持久化）和本次启动时间，供广告展示限制使用
 */
object AppActivateManager {

    private const val SP_NAME = "adbase_app_activate"
    private const val KEY_FIRST_ACTIVATE_TIME = "first_activate_time"

    private var appLaunchTime = 0L

    /**
     * 激活：本次启动时间记为当前时间，首次激活时间只记录一次
     */
    fun activate() {
        val now = System.currentTimeMillis()
        appLaunchTime = now
        val sp = BBHelper.getAppContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        // The presence of the key decides, not its value. apply() writes in the background, while
        // the in-memory launch time is set immediately.
        if (!sp.contains(KEY_FIRST_ACTIVATE_TIME)) {
            sp.edit().putLong(KEY_FIRST_ACTIVATE_TIME, now).apply()
        }
    }

    /**
     * 首次激活时间，未激活时为0
     */
    fun getAppFirstActivateTime(): Long {
        return BBHelper.getAppContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            .getLong(KEY_FIRST_ACTIVATE_TIME, 0L)
    }

    /**
     * 本次启动时间，未激活时为0
     */
    fun getAppLaunchTime(): Long {
        return appLaunchTime
    }
}
