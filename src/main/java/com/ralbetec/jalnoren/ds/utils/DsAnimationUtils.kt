/*
 * Adds press feedback to a view: it scales to 95% over 100 ms on touch down and back to full size
 * on up or cancel.
 */
package com.ralbetec.jalnoren.ds.utils

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

object DsAnimationUtils {

    /**
     * 按下缩小、抬起恢复
     */
    @SuppressLint("ClickableViewAccessibility")
    @JvmStatic
    fun addScaleTouch(view: View) {
        view.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> v.animate().scaleX(0.95f).scaleY(0.95f).setDuration(100).start()
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.animate().scaleX(1f).scaleY(1f).setDuration(100).start()
            }
            // Returning false leaves the event unconsumed, so the view's own click handling still
            // runs.
            false
        }
    }
}
