/*
 * Sorts a duration in milliseconds into one of fixed text labels given in second ranges.
 */
package com.jalnoren.bean

object ChangeLanguageTime {
    private var TIME_FIRST = "0-1s"
    private var TIME_SECOND = "1-3s"
    private var TIME_THIRD = "3s-5s"
    private var TIME_FOURTH = "5s-10s"
    private var TIME_FIFTH = "10s-30s"
    private var TIME_SIXTH = "30s-60s"
    private var TIME_SEVENTH = "60s以上"

    /**
     * Branches are tried in order and each upper bound is exclusive at a 001 value, so 1000 gives
     * "0-1s", 1001 gives "1-3s", and 60001 or more gives the last label.
     */
    fun getValue(time: Long): String {
        return when {
            0 <= time && time < 1001 -> TIME_FIRST
            1001 <= time && time < 3001 -> TIME_SECOND
            3001 <= time && time < 5001 -> TIME_THIRD
            5000 <= time && time < 10001 -> TIME_FOURTH
            10000 <= time && time < 30001 -> TIME_FIFTH
            30001 <= time && time < 60001 -> TIME_SIXTH
            else -> TIME_SEVENTH
        }
    }
}
