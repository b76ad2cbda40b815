/*
 * Hooks run before the change, while the view still has its old visibility; hiding uses GONE, so
 * the view also leaves the layout.
 */
package com.jalnoren.kotlinextend

import android.view.View

/**
 * Shows the view when [visible] is true and hides it (GONE) otherwise; [willShow] or [willGone]
 * runs on the view just before the change.
 */
fun <T : View> T.setVisibility(visible: Boolean, willShow: ((T) -> Unit)? = null, willGone: ((T) -> Unit)? = null) {
    if (visible) {
        willShow?.invoke(this)
        visibility = View.VISIBLE
    } else {
        willGone?.invoke(this)
        visibility = View.GONE
    }
}
