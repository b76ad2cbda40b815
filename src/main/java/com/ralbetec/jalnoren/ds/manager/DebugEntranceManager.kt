/*
 * Singleton that keeps the current entrance layout and the last message text. addMessage always
 * stores the text, and shows it only if a layout is attached at that moment.
 */
package com.ralbetec.jalnoren.ds.manager

import com.ralbetec.jalnoren.ds.base.base.IDebugEntrance
import com.ralbetec.jalnoren.ds.ui.widget.EntranceLayout

/**
 * Debug 模式入口管理
 */
object DebugEntranceManager : IDebugEntrance {

    var layout: EntranceLayout? = null

    /**
     * 替换掉旧的入口
     */
    fun setEntranceLayout(entranceLayout: EntranceLayout?) {
        layout = entranceLayout
    }

    fun removeEntranceLayout() {
        layout = null
    }

    var message: String? = null

    override fun addMessage(text: String?) {
        message = text
        // A message stored while no layout is attached is not pushed when a layout is set later.
        layout?.setBottomCenterText(message)
    }
}
