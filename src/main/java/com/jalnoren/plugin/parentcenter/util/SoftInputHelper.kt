/*
 * Reports how much of an activity's window the keyboard covers by listening to global layout
 * passes on its decor view. addListener keeps at most one watcher per activity, in a map whose
 * keys are held weakly, and removeListener detaches it again.
 */
package com.jalnoren.plugin.parentcenter.util

import android.app.Activity
import android.graphics.Rect
import android.view.ViewTreeObserver
import java.util.WeakHashMap

/**
 * Tells a page how much of its window the soft keyboard covers, whenever that changes.
 */
object SoftInputHelper {

    interface OnKeyboardListener {
        fun keyboardHeightChanged(bottomMargin: Int)
    }

    private val listeners = WeakHashMap<Activity, ViewTreeObserver.OnGlobalLayoutListener>()

    @JvmStatic
    fun addListener(activity: Activity?, listener: OnKeyboardListener) {
        activity ?: return
        removeListener(activity)
        val decor = activity.window.decorView
        // Starting at -1 makes the first layout pass always report, even a height of 0.
        var lastHeight = -1
        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val rect = Rect()
            decor.getWindowVisibleDisplayFrame(rect)
            // The height is the root view's height minus the bottom of the visible frame, floored
            // at 0. For example, 2000 − 1200 gives 800.
            val height = (decor.rootView.height - rect.bottom).coerceAtLeast(0)
            if (height != lastHeight) {
                lastHeight = height
                listener.keyboardHeightChanged(height)
            }
        }
        decor.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        listeners[activity] = layoutListener
    }

    @JvmStatic
    fun removeListener(activity: Activity?) {
        activity ?: return
        val layoutListener = listeners.remove(activity) ?: return
        activity.window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }
}
