/*
 * Runs a one-second countdown on a Handler, reporting each tick to one stored callback shared by
 * all callers; countDown reposts itself until time reaches zero.
 */
package com.ralbetec.jalnoren.account.core.utils

import android.os.Handler

/**
 * <pre>
 *     @desc   : 获取验证码工具类
 * </pre>
 */
object SendCodeUtil {

    private var MAX_TIME = 60
    private var time = 60

    private val handler = Handler()
    private val runnable = Runnable { countDown() }

    private var changeCodeText: ((isFinish: Boolean, time: String) -> Unit)? = null

    internal fun countDown() {
        changeCodeText?.let {
            if (time == 0) { // 到达指定时间，结束计时器
                it(true, "获取验证码")
                time = MAX_TIME
            } else { // 更新剩余时间
                // From 60 the callback sees "60 s" down to "1 s", then the finish text on the 61st
                // run.
                it(false, "$time s")
                time--
                handler.postDelayed(runnable, 1000)
            }
        }
    }

    /**
     * 开启倒计时
     */
    fun startCountdown(changeCodeText: (Boolean, String) -> Unit) {
        this.changeCodeText = changeCodeText
        time = MAX_TIME
        // Removing pending runs first keeps only one chain ticking after a restart.
        handler.removeCallbacks(runnable)
        handler.post(runnable)
    }

    fun stopCountdown() {
        time = 0
        handler.removeCallbacks(runnable)
        handler.post(runnable)
    }

    fun release() {
        changeCodeText?.let {
            handler.removeCallbacks(runnable)
            changeCodeText = null
        }
    }
}
