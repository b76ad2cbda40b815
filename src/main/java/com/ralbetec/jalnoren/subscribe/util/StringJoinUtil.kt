/*
 * Joins non-empty strings, with the separator placed only between kept items, so ["a", "", "b"]
 * with "," gives "a,b"; a list of only empty strings gives "".
 */
package com.ralbetec.jalnoren.subscribe.util

import android.text.TextUtils

object StringJoinUtil {
    fun join(sequence: CharSequence?, array: List<String>): String {
        if (array.isEmpty()) {
            return ""
        }
        val sb = StringBuilder()
        for (i in array) {
            if (TextUtils.isEmpty(i)) {
                continue
            }
            if (sb.isNotEmpty()) {
                sb.append(sequence)
            }
            sb.append(i)
        }
        val result = sb.toString()
        if (TextUtils.isEmpty(result)) {
            return ""
        } else if (array.isNullOrEmpty()) {
            return ""
        }
        return result
    }
}
