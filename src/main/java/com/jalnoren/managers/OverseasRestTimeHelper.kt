/*
 * Holds the minute choices for use and rest periods and stores the rest on/off switch in SpUtil.
 */
package com.jalnoren.managers

import com.jalnoren.plugins.pao.TimerPao
import com.jalnoren.utils.SpUtil

/**
 * @desc   : 海外休息时长
 */
object OverseasRestTimeHelper {

    /**
     * 连续使用时长,单位分钟
     */
    val USETIMES = arrayOf("15", "20", "30", "45", "60")
    val USETIME = arrayOf("15", "20", "30", "45", "60")

    /**
     * 休息时长，单位分钟
     */
    val RESTTIMES = arrayOf("5", "10", "15", "20", "30")
    val RESTTIME = arrayOf("5", "10", "15", "20", "30")

    fun turnOnRest(turnOn: Boolean) {
        // The refresh runs after the write, so anything TimerPao reads from SpUtil sees the new
        // setting.
        SpUtil.getInstance().putBoolean("PC_REST_SWITCH", turnOn)
        TimerPao.refreshTime()
    }

    fun isRestOn(): Boolean {
        // Defaults to off when the switch was never saved.
        return SpUtil.getInstance().getBoolean("PC_REST_SWITCH", false)
    }
}
