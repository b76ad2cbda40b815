/*
 * Callback from SelectTimeAdapter with the tapped row's adapter position and its time string.
 */
package com.jalnoren.plugin.parentcenter.ui.adapter

/**
 * A time was picked in the time list.
 */
interface OnTimeSelectListener {
    fun onTimeSelect(position: Int, time: String)
}
