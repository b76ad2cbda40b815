/*
 * Shown by WidgetButtonViewHolder as a row. A tap opens an input dialog showing the hint, and OK
 * passes the typed text to onConfirm.
 */
package com.ralbetec.jalnoren.ds.base.widget

import com.ralbetec.jalnoren.ds.base.base.BaseWidget

/**
 * 点击后弹出输入框的调试按钮，确认时 [onConfirm]
 */
abstract class WidgetEditTextDialog @JvmOverloads constructor(val name: String, val hint: String = "") : BaseWidget() {
    abstract fun onConfirm(text: String)
}
