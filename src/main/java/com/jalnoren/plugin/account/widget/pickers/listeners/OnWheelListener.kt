/*
 * Receives the index and text newly selected on the year, month or day wheel.
 */
package com.jalnoren.plugin.account.widget.pickers.listeners

/**
 * 日期滚轮的选中变化
 */
interface OnWheelListener {
    fun onYearWheeled(index: Int, year: String)

    fun onMonthWheeled(index: Int, month: String)

    fun onDayWheeled(index: Int, day: String)
}
