/*
 * Debug switch that saves its checked state under the given key and mirrors it into the in-memory
 * md5 flag that getValue reads.
 */
package com.jalnoren.plugin.main

import com.jalnoren.utils.SpUtil
import com.ralbetec.jalnoren.ds.base.widget.WidgetSwitch

class HomeMd5Switch(private val key: String) : WidgetSwitch("子包展示md5") {
    override fun changeSwitch(checked: Boolean) {
        SpUtil.getInstance().putBoolean(key, checked)
        PluginMainSettings.setShowHomeMd5(checked)
    }

    override fun getValue(): Boolean {
        return PluginMainSettings.isShowHomeMd5()
    }
}
