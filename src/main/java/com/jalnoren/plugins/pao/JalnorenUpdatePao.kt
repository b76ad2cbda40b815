/*
 * Object facade over the update module: each call resolves it anew, and launching an update does
 * nothing without it.
 */
package com.jalnoren.plugins.pao

import com.jalnoren.base.constants.AppModuleName
import com.jalnoren.plugins.interfaces.IJalnorenUpdate

/**
 * 自有更新门面；没有更新组件时视为没有新版本
 */
object JalnorenUpdatePao : BasePao() {

    private fun getPlugin(): IJalnorenUpdate? {
        return getPlugin(AppModuleName.JalnorenUpdate) as IJalnorenUpdate?
    }

    @JvmStatic
    fun isUpdate(): Boolean {
        // The Elvis default turns a missing module into false.
        return getPlugin()?.isUpdate() ?: false
    }

    @JvmStatic
    fun launchJalnorenUpdate() {
        getPlugin()?.launchJalnorenUpdate()
    }
}
