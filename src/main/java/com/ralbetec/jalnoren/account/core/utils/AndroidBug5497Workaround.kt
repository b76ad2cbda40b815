/*
 * assist hooks a global-layout listener onto the first child of the window's content frame. On
 * each layout pass, possiblyResizeChildOfContent sizes that child from the visible display frame.
 * clear removes the listener and restores the saved height; assist calls clear first, so one
 * instance follows one view at a time.
 */
package com.ralbetec.jalnoren.account.core.utils

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout

/**
 * Full-screen windows do not shrink for the soft keyboard: this resizes the window's content to
 * the visible part while the keyboard shows, so the focused input stays in sight.
 */
class AndroidBug5497Workaround {
    private var child: View? = null
    private var usableHeightPrevious = 0
    private var originalHeight = FrameLayout.LayoutParams.MATCH_PARENT
    /**
     * Kept in a field so removeOnGlobalLayoutListener gets the same instance that was added.
     */
    private val onGlobalLayout = ViewTreeObserver.OnGlobalLayoutListener { possiblyResizeChildOfContent() }

    fun assist(decorView: View) {
        clear()
        val content = decorView.findViewById<FrameLayout>(android.R.id.content) ?: return
        val first = content.getChildAt(0) ?: return
        child = first
        originalHeight = first.layoutParams?.height ?: FrameLayout.LayoutParams.MATCH_PARENT
        first.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayout)
    }

    fun clear() {
        child?.let {
            it.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayout)
            it.layoutParams?.let { params ->
                params.height = originalHeight
                it.layoutParams = params
            }
        }
        child = null
        usableHeightPrevious = 0
    }

    private fun possiblyResizeChildOfContent() {
        val view = child ?: return
        val rect = Rect()
        view.getWindowVisibleDisplayFrame(rect)
        val usableHeightNow = rect.bottom - rect.top
        // Setting the height triggers another layout pass; recording usableHeightPrevious makes
        // that pass return here instead of looping.
        if (usableHeightNow == usableHeightPrevious || usableHeightNow <= 0) {
            return
        }
        val fullHeight = view.rootView.height
        val keyboardHeight = fullHeight - usableHeightNow
        val params = view.layoutParams ?: return
        // A quarter of the root height separates a keyboard from system bars. With a root of 2000
        // and a visible height of 1200, the gap is 800 > 500, so the height becomes 1200. With a
        // visible height of 1900, the gap is 100, so the saved height comes back.
        params.height = if (keyboardHeight > fullHeight / 4) usableHeightNow else originalHeight
        view.layoutParams = params
        view.requestLayout()
        usableHeightPrevious = usableHeightNow
    }
}
