/*
 * Crash report facade: forwards Lua and U3d error texts to the crash module and drops them when
 * none is registered.
 */
package com.jalnoren.plugins.pao

import com.jalnoren.base.constants.AppModuleName
import com.jalnoren.plugins.interfaces.ISentry

/**
 * 崩溃上报门面
 */
class SentryPao : BasePao() {

    companion object {

        private fun getPlugin(): ISentry? {
            return BasePao.getPlugin(AppModuleName.Sentry) as ISentry?
        }

        fun caughtLuaError(error: String) {
            getPlugin()?.caughtLuaError(error)
        }

        fun caughtU3dError(error: String) {
            getPlugin()?.caughtU3dError(error)
        }
    }
}
