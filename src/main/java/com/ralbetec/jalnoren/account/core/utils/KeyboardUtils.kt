package com.ralbetec.jalnoren.account.core.utils

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Soft keyboard visibility, read from how much of the window the keyboard covers.
 */
object KeyboardUtils {
    private const val TAG_LISTENER = -8
    private const val MIN_KEYBOARD_HEIGHT_DP = 100

    @JvmStatic
    fun isSoftInputVisible(activity: Activity?): Boolean {
        return activity != null && decorViewInvisibleHeight(activity) > minHeight(activity)
    }

    @JvmStatic
    fun registerSoftInputChangedListener(activity: Activity?, listener: (height: Int) -> Unit) {
        activity ?: return
        val content = activity.findViewById<View>(android.R.id.content) ?: return
        unregisterSoftInputChangedListener(activity)
        var last = decorViewInvisibleHeight(activity)
        val onGlobal = ViewTreeObserver.OnGlobalLayoutListener {
            val height = decorViewInvisibleHeight(activity)
            if (last != height) {
                last = height
                listener(if (height > minHeight(activity)) height else 0)
            }
        }
        content.viewTreeObserver.addOnGlobalLayoutListener(onGlobal)
        content.setTag(TAG_LISTENER, onGlobal)
    }

    @JvmStatic
    fun unregisterSoftInputChangedListener(activity: Activity?) {
        activity ?: return
        val content = activity.findViewById<View>(android.R.id.content) ?: return
        val listener = content.getTag(TAG_LISTENER) as? ViewTreeObserver.OnGlobalLayoutListener ?: return
        content.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        content.setTag(TAG_LISTENER, null)
    }

    private fun decorViewInvisibleHeight(activity: Activity): Int {
        val decor = activity.window?.decorView ?: return 0
        val rect = Rect()
        decor.getWindowVisibleDisplayFrame(rect)
        return Math.max(0, decor.bottom - rect.bottom)
    }

    private fun minHeight(activity: Activity): Int =
        (MIN_KEYBOARD_HEIGHT_DP * activity.resources.displayMetrics.density).toInt()
}
