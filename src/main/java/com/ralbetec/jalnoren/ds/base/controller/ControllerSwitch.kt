/*
 * On/off controller: ControllerSwitchViewHolder reads isChecked when binding and calls onChange
 * when the switch flips.
 */
package com.ralbetec.jalnoren.ds.base.controller

/**
 * 开关控制器
 */
abstract class ControllerSwitch(val name: String, val des: String) {
    abstract fun isChecked(): Boolean
    abstract fun onChange(checked: Boolean)
}
