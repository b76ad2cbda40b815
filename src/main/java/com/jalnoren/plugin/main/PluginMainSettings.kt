/*
 * Holds three in-memory debug flags, all false until loaded, and builds the debug page that edits
 * them. loadPreferences seeds each flag from SpUtil under the same keys that the page's switches
 * write, so a toggled value comes back once loadPreferences runs again. After that, each switch
 * keeps storage and memory in step.
 */
package com.jalnoren.plugin.main

import com.jalnoren.utils.SpUtil
import com.ralbetec.jalnoren.ds.base.DebugSystemManager
import com.ralbetec.jalnoren.ds.base.page.PageWidgetGroup
import kotlin.jvm.JvmStatic

object PluginMainSettings {
    private var isShowHomeMd5 = false

    fun setShowHomeMd5(show: Boolean) {
        isShowHomeMd5 = show
    }

    private var isShowGetPaster = false

    fun setShowGetPaster(show: Boolean) {
        isShowGetPaster = show
    }

    fun isShowHomeMd5(): Boolean {
        return isShowHomeMd5
    }

    fun isShowGetPaster(): Boolean {
        return isShowGetPaster
    }

    // 读取调试开关并注册首页调试页面
    @JvmStatic
    fun loadPreferences() {
        // Keys that were never written fall back to false, matching the field defaults.
        isShowHomeMd5 =
            SpUtil.getInstance().getBoolean("SP_KEY_HOME_SHOW_MD5", false)
        isShowGetPaster =
            SpUtil.getInstance().getBoolean("SP_KEY_SHOW_GET_PASTER", false)
        isNewPackageNotLimit =
            SpUtil.getInstance().getBoolean("SP_KEY_NEW_PACKAGE_NOT_LIMIT", false)
        // Each loadPreferences call builds a fresh page object and passes it to addPage; its init
        // adds the eight widgets in the order listed.
        val page = object : PageWidgetGroup("首页", "PluginMain 插件功能") {
            override fun init() {
                addWidget(RequestHomeDataButton())
                addWidget(HomeMd5Switch("SP_KEY_HOME_SHOW_MD5"))
                addWidget(GetPasterSwitch("SP_KEY_SHOW_GET_PASTER"))
                addWidget(NewPackageDialogButton())
                addWidget(NewPackageNoLimitSwitch("SP_KEY_NEW_PACKAGE_NOT_LIMIT"))
                addWidget(LocateColumnButton())
                addWidget(LocateCategoryButton())
                addWidget(LocateSubPackButton())
            }
        }
        DebugSystemManager.getInstance().addPage(page)
    }

    private var isNewPackageNotLimit = false
    fun isNewPackageNotLimit(): Boolean {
        return isNewPackageNotLimit
    }

    fun setNewPackageNotLimit(show: Boolean) {
        isNewPackageNotLimit = show
    }
}
