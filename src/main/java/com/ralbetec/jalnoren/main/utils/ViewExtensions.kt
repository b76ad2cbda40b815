/*
 * True when the view is attached, set VISIBLE, and at least partly unclipped.
 */
package com.ralbetec.jalnoren.main.utils

import android.graphics.Rect
import android.view.View
import androidx.core.view.ViewCompat

val View.isInScreen: Boolean
    get() = ViewCompat.isAttachedToWindow(this) && visibility == View.VISIBLE && getLocalVisibleRect(Rect())
