/*
 * Root of every facade here: getPlugin asks AppModuleManager for a module by name on each call,
 * with no caching, and returns it cast to the caller's type.
 */
package com.jalnoren.plugins.pao

import com.ralbetec.jalnoren.baseservice.AppModuleManager

/**
 * Base of the plugin facades: resolves a module by name through the app's module registry.
 */
open class BasePao {

    companion object {

        /**
         * The registered module's implementation, or null when no module is registered under
         * that name (each facade then uses its own fallback).
         */
        @JvmStatic
        fun <T> getPlugin(name: String): T? {
            // T is erased, so this cast checks nothing; a module of another type fails only where
            // the caller first uses it as its interface.
            val impl: Any? = AppModuleManager.get().getModuleImpl(name)
            @Suppress("UNCHECKED_CAST")
            return impl as T?
        }
    }
}
