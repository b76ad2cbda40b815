/*
 * Converts a year and month into a day count, and converts between integers and zero-padded
 * two-digit text for the date pickers.
 */
package com.jalnoren.plugin.account.widget.pickers.util

import java.util.Calendar

/**
 * Date helpers of the pickers.
 */
object DateUtils {
    /** Days of the month (month 1-12) of the year. */
    @JvmStatic
    fun calculateDaysInMonth(year: Int, month: Int): Int {
        val calendar = Calendar.getInstance()
        // clear() drops the current time fields so only the set year and month decide the result.
        // Month is shifted to Calendar's zero-based months, so 2 becomes February and a leap year
        // gives 29.
        calendar.clear()
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month - 1)
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    /** 1 → "01" */
    @JvmStatic
    fun fillZero(number: Int): String = if (number < 10) "0$number" else number.toString()

    /** "01" → 1; text that is not a number gives 0 */
    @JvmStatic
    fun trimZero(text: String?): Int {
        // A null text returns 0 at once. "007" trims to "7" and gives 7, while "000" trims to an
        // empty string and returns 0.
        val digits = text?.trim()?.trimStart('0') ?: return 0
        return if (digits.isEmpty()) 0 else digits.toIntOrNull() ?: 0
    }
}
