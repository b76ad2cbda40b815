/*
 * A clickable widget; WidgetButtonViewHolder calls onClick when its row is tapped.
 */
package com.ralbetec.jalnoren.ds.base.widget

import com.ralbetec.jalnoren.ds.base.base.BaseWidget

/**
 * 调试按钮
 */
abstract class WidgetButton @JvmOverloads constructor(val name: String, val des: String = "") : BaseWidget() {
    abstract fun onClick()
}
