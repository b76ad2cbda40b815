package com.ralbetec.jalnoren.account.core.utils

import android.os.SystemClock

/**
 * Click throttling and the password rule.
 */
object CommonUtil {
    private const val FAST_CLICK_INTERVAL = 500L
    private var lastClickTime = 0L

    /** 密码：6-16 位字母或数字 */
    private val PASSWORD = Regex("^[A-Za-z0-9]{6,16}$")

    /**
     * @return true when called again within half a second of the last accepted call
     */
    @JvmStatic
    fun isFastDoubleClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime in 0 until FAST_CLICK_INTERVAL) {
            return true
        }
        lastClickTime = now
        return false
    }

    /**
     * @return true when the password follows the rule
     */
    @JvmStatic
    fun matcher(password: String?): Boolean {
        return password != null && PASSWORD.matches(password)
    }
}
