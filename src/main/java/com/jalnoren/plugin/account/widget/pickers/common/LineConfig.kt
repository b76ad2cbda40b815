/*
 * Holds the colour, thickness and visibility of a wheel's selection lines and shadow. Colour and
 * thickness are freely settable, but the two visibility flags have private setters and change only
 * through setVisible and setShadowVisible. Lines start visible and the shadow starts hidden.
 */
package com.jalnoren.plugin.account.widget.pickers.common

import android.graphics.Color

/**
 * Look of a wheel's selection lines and shadow.
 */
class LineConfig {
    var color: Int = Color.parseColor("#FFDDDDDD")
    var thick: Float = 1f
    var isVisible: Boolean = true
        private set
    var isShadowVisible: Boolean = false
        private set

    fun setVisible(visible: Boolean) {
        isVisible = visible
    }

    fun setShadowVisible(visible: Boolean) {
        isShadowVisible = visible
    }
}
