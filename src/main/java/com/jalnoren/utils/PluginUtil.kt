/*
 * Resolves a module name to its implementation object through AppModuleManager, returning null for
 * a blank name before the registry is consulted.
 */
package com.jalnoren.utils

import com.ralbetec.jalnoren.baseservice.AppModuleManager

/**
 * Looks a module up by name in the module registry and hands back its implementation.
 */
object PluginUtil {

    /**
     * The implementation of the module registered under [name], or null when there is none.
     */
    fun getPlugin(name: String?): Any? {
        if (name.isNullOrEmpty()) {
            return null
        }
        return AppModuleManager.get().getModuleImpl(name)
    }
}
