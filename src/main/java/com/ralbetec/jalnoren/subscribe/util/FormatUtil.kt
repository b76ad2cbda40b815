/*
 * Formats micro-unit prices, expands and validates hex color strings, and debounces repeated
 * calls. formatPrice appends a tag and, when the language is Arabic, wraps the text for
 * bidirectional display. isDebounced keeps one shared tag, so all callers share one time window.
 */
package com.ralbetec.jalnoren.subscribe.util

import android.text.TextUtils

import androidx.core.text.BidiFormatter

import com.ralbetec.android.base.util.LanguageUtil

import java.util.Locale

import kotlin.math.roundToInt

object FormatUtil {

    /**
     * 格式化价格，不带货币。并返回格式化后的价格字符串。
     *
     * @param prince:价格单位是微分
     */
    fun formatPrice(prince: Long): String {
        return formatPrice(prince, "")
    }

    /**
     * 格式化价格，并返回格式化后的价格字符串。
     *
     * @param prince:价格单位是微分
     */
    fun formatPrice(prince: Long, tag: String): String {
        //当前是阿拉伯语言
        val isAr = TextUtils.equals(LanguageUtil.getLanguage(), "ar")
        // Divides micro-units into whole units. 1,990,000 becomes 1.99 and prints "1.99";
        // 2,000,000 becomes 2.0, equals its rounded value, and prints "2".
        val unitPrice = prince / 1000000.0
        val resultPrice: String
        resultPrice = if (unitPrice.roundToInt() - unitPrice == 0.0) {
            unitPrice.roundToInt().toString()
        } else {
            // Locale.CHINESE keeps a dot as the decimal separator whatever the device locale is.
            String.format(Locale.CHINESE, "%.2f", unitPrice)
        }
        var finalPrice = resultPrice + tag
        if (isAr) {
            finalPrice = BidiFormatter.getInstance().unicodeWrap(finalPrice)
        }
        return finalPrice
    }

    /**
     * 将类似#d23的简写字符串扩展为#dd2233
     */
    fun expandShortColor(threeDigitColor: String): String {
        var color = threeDigitColor
        if (color.length == 4 && color[0] == '#') {
            val RR = "" + color[1] + color[1]
            val GG = "" + color[2] + color[2]
            val BB = "" + color[3] + color[3]
            color = "#$RR$GG$BB"
        }
        return color
    }

    /**
     * 校验颜色字符串是否为#RGB、#RRGGBB或#AARRGGBB格式
     */
    fun isValidColor(colorCode: String): Boolean {
        return Regex("^#([A-Fa-f0-9]{8}|[A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$").matches(colorCode)
    }

    /**
     * 500毫秒内重复调用时返回true，用于防止快速重复点击
     */
    fun isDebounced(): Boolean {
        if (jonathanfinerty.once.Once.beenDone(
                500L,
                "CommonUtil"
            )
        ) {
            return true
        }
        // The time is recorded only on an accepted call, so the 500 ms window runs from the last
        // call that returned false.
        jonathanfinerty.once.Once.markDone("CommonUtil")
        return false
    }
}
