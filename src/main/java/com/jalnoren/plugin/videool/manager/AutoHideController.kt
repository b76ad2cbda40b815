/*
 * Shows a view through showView and hides it through hideView 2000 ms after the last show(). The
 * Handler binds to the creating thread's Looper.
 */
package com.jalnoren.plugin.videool.manager

import android.os.Handler

/**
 * 控制视图显示、定时隐藏
 */
internal class AutoHideController(
    var showView: () -> Unit,
    var hideView: () -> Unit
) {
    private val delayMs = 2000L
    private val handler = Handler()
    private val hideRunnable = Runnable {
        hideView()
    }

    fun cancelHide() {
        handler.removeCallbacks(hideRunnable)
    }

    fun show() {
        showView()
        // Clearing first means repeated show() calls push the hide back instead of stacking.
        removePending()
        handler.postDelayed(hideRunnable, delayMs)
    }

    fun removePending() {
        handler.removeCallbacks(hideRunnable)
    }

}
