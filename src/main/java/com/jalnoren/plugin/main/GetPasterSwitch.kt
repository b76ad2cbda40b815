/*
 * Debug switch that saves its checked state under the given key and mirrors it into
 * PluginMainSettings, from which it reads back.
 */
package com.jalnoren.plugin.main

import com.jalnoren.utils.SpUtil
import com.ralbetec.jalnoren.ds.base.widget.WidgetSwitch

class GetPasterSwitch(private val key: String) : WidgetSwitch("展示获取贴纸") {
    override fun changeSwitch(checked: Boolean) {
        SpUtil.getInstance().putBoolean(key, checked)
        PluginMainSettings.setShowGetPaster(checked)
    }

    override fun getValue(): Boolean {
        return PluginMainSettings.isShowGetPaster()
    }
}
