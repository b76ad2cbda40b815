/*
 * Simple stopwatch that logs under the tag "DebugSystem". For example, starting at 1000 and
 * showing at 1250 logs "msg: 250ms". A second start overwrites the first, and showing before any
 * start measures from zero.
 */
package com.ralbetec.jalnoren.ds.base.base

import android.os.SystemClock
import android.util.Log

/**
 * 耗时测量：startPerformTime 记下起点，showPerformTime 打印距起点的毫秒数
 */
open class IDebugTestUtil {
    private var startTime = 0L

    open fun startPerformTime() {
        startTime = SystemClock.elapsedRealtime()
    }

    open fun showPerformTime(msg: String?) {
        Log.d("DebugSystem", "$msg: ${SystemClock.elapsedRealtime() - startTime}ms")
    }
}
