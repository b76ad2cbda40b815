/*
 * Contract for the debug entrance tag; addMessage accepts null text.
 */
package com.ralbetec.jalnoren.ds.base.base

/**
 * 调试入口（悬浮标签），可显示一条消息
 */
interface IDebugEntrance {
    fun addMessage(text: String?)
}
