/*
 * Registers a module under the AD_Unity name that auto-registers only in the main process and
 * returns itself as its implementation.
 */
package com.ralbetec.jalnoren.plugin.adunity

import android.content.Context
import com.jalnoren.base.constants.AppModuleName
import com.jalnoren.base.template.AppModule
import com.ralbetec.jalnoren.base.BBHelper

class PluginAdUnity(context: Context) : AppModule<Any>(context) {

    override fun getModuleName(): String {
        return AppModuleName.AD_Unity
    }

    override fun autoRegister(): Boolean {
        return BBHelper.isMainProcess()
    }

    override fun desc(): String {
        return "Unity广告组件"
    }

    override fun getModuleImpl(): Any? {
        // The module object itself is the implementation; no separate instance is created.
        return this;
    }
}
