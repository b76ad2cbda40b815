/*
 * A single-choice option map shown by ControllerRadioButtonViewHolder. Indexes given to onChange
 * and returned by getCurrentIndex count positions in the map's insertion order.
 */
package com.ralbetec.jalnoren.ds.base.controller

/**
 * 单选控制器（如域名环境）：选项为 key -> 说明，选中时 onChange，重置时 onReset
 */
abstract class ControllerRadioButton(val name: String, val des: String) {

    var isUnfold = false

    abstract fun getRadioDatas(): LinkedHashMap<String, String>

    abstract fun getDefaultIndex(): Int

    abstract fun getCurrentIndex(): Int

    abstract fun onChange(currentSelectIndex: Int, key: String, value: String)

    abstract fun onReset()
}
