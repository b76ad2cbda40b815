/*
 * A toggle widget: WidgetSwitchViewHolder shows getValue when binding and calls changeSwitch only
 * for user toggles, since its listener is detached while the value is set.
 */
package com.ralbetec.jalnoren.ds.base.widget

import com.ralbetec.jalnoren.ds.base.base.BaseWidget

/**
 * 调试开关：显示 [getValue]，切换时 [changeSwitch]
 */
abstract class WidgetSwitch @JvmOverloads constructor(val name: String, val des: String = "") : BaseWidget() {
    abstract fun changeSwitch(checked: Boolean)
    abstract fun getValue(): Boolean
}
