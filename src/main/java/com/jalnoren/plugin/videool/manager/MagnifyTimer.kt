/*
 * Calls funMagnifyPlayer after delayMs, but only when scheduled while the small player is playing.
 * The conditions are not checked again when it fires.
 */
package com.jalnoren.plugin.videool.manager

import android.os.Handler

/**
 * 小窗播放中延时回调放大播放器
 */
class MagnifyTimer(
    var funMagnifyPlayer: () -> Unit,
    var isSmallPlayer: () -> Boolean,
    var isPlaying: () -> Boolean,
    var delayMs: Long = DEFAULT_DELAY_MS
) {
    private val handler = Handler()
    private val hideRunnable = Runnable {
        funMagnifyPlayer()
    }

    fun cancel() {
        handler.removeCallbacks(hideRunnable)
    }

    fun schedule() {
        if (isSmallPlayer() && isPlaying()) {
            // Rescheduling restarts the full delay instead of adding a second callback.
            handler.removeCallbacks(hideRunnable)
            handler.postDelayed(hideRunnable, delayMs)
        }
    }

    companion object {
        const val DEFAULT_DELAY_MS = 5000L
    }

}
