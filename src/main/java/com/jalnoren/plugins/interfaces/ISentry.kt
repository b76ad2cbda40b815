/*
 * Crash-reporting contract that receives Lua and U3d error texts as plain strings.
 */
package com.jalnoren.plugins.interfaces

/**
 * Describe：崩溃上报组件
 */
interface ISentry {

    fun caughtLuaError(error: String)

    fun caughtU3dError(error: String)
}
