/*
 * Fires a one-shot exposure callback for a view once a pre-draw pass sees it attached,
 * window-focused, aggregated-visible and with a non-empty local visible rect. The owning view
 * forwards its attach, detach, aggregated-visibility and window-focus events to the matching
 * methods. Attaching registers this handler as a pre-draw listener, which is where exposure is
 * checked each frame. The exposed flag blocks repeat callbacks until detach, focus loss or hidden
 * aggregated visibility clears it.
 */
package com.ralbetec.jalnoren.main.utils

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

class ExposureHandler(
    private val view: View,
    private val mExposureCallback: () -> Unit,
    private val isForeground: () -> Boolean
) : ViewTreeObserver.OnPreDrawListener {
    private val visibleRect = Rect()
    private var exposed = false
    private var attached = false
    private var windowFocused = true
    private var visibilityAggregated = true
    private var visible = true

    private fun checkExposure() {
        if (attached && windowFocused && visibilityAggregated && !exposed && visible) {
            exposed = true
            mExposureCallback()
        }
        // Recorded after the check, so the foreground state read here affects the next check and
        // reset, not the current one.
        visible = windowFocused && isForeground()
    }

    private fun resetExposure() {
        if ((!attached || !windowFocused || !visibilityAggregated) && exposed && visible) {
            exposed = false
        }
    }

    fun onAttachedToWindow() {
        attached = true
        view.viewTreeObserver.addOnPreDrawListener(this)
    }

    fun onDetachedFromWindow() {
        attached = false
        view.viewTreeObserver.removeOnPreDrawListener(this)
        resetExposure()
    }

    fun onVisibilityAggregated(isVisible: Boolean) {
        visibilityAggregated = isVisible
        resetExposure()
    }

    override fun onPreDraw(): Boolean {
        if (!view.getLocalVisibleRect(visibleRect) || !view.isShown) {
            resetExposure()
        } else {
            checkExposure()
        }
        return true
    }

    fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        windowFocused = hasWindowFocus
        resetExposure()
    }
}
