/*
 * Debug switch that saves its checked state under the given key and mirrors it into
 * PluginMainSettings' new-package no-limit flag, which getValue reads.
 */
package com.jalnoren.plugin.main

import com.jalnoren.utils.SpUtil
import com.ralbetec.jalnoren.ds.base.widget.WidgetSwitch

class NewPackageNoLimitSwitch(private val key: String) : WidgetSwitch("新品弹窗-不受限制") {
    override fun changeSwitch(checked: Boolean) {
        SpUtil.getInstance().putBoolean(key, checked)
        PluginMainSettings.setNewPackageNotLimit(checked)
    }

    override fun getValue(): Boolean {
        return PluginMainSettings.isNewPackageNotLimit()
    }
}
