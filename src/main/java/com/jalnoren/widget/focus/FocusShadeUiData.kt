/*
 * Holds the size, colours, corner radius, blur and timing of a focus shade, and builds a fresh
 * Path from them on every access. Instances are created only through Config, whose setters write
 * straight into the single instance that uiData returns.
 */
package com.jalnoren.widget.focus

import android.graphics.Path
import android.graphics.RectF

class FocusShadeUiData private constructor() {

    var boxWidth = 0f
    var boxHeight = 0f
    var shadeColor = 0
    var focusColor = 0
    var currentForceColor = 0
    private var radius = 0f
    var duration: Long = 0
    var blur = 0f

    val defaultShadePath: Path
        get() {
            val path = Path()
            val rect = RectF(0f, 0f, boxWidth, boxHeight)
            path.addRoundRect(rect, 0f, 0f, Path.Direction.CCW)
            return path
        }

    private var rect = RectF()
    /**
     * Rounded rectangle of the focus box, using the rect and radius from setShadeBox.
     */
    val shadePath: Path
        get() {
            val path = Path()
            path.addRoundRect(rect, radius, radius, Path.Direction.CCW)
            return path
        }

    /**
     * Adds the focus box and a rectangle three times the box size centred on it; with an even-odd
     * fill only the area outside the box is painted. For a 100×50 box the outer rectangle is
     * (-100, -50, 200, 100).
     */
    val inverseShadePath: Path
        get() {
            val path = Path()
            val expandRect = RectF(-boxWidth, -boxHeight, boxWidth * 2, boxHeight * 2)
            path.addRoundRect(rect, radius, radius, Path.Direction.CCW)
            path.addRoundRect(expandRect, 0f, 0f, Path.Direction.CCW)
            return path
        }

    class Config {
        private val ui = FocusShadeUiData()
        fun setSize(boxWidth: Float, boxHeight: Float): Config {
            ui.boxWidth = boxWidth
            ui.boxHeight = boxHeight
            return this
        }

        fun setColor(focusColor: Int, shadeColor: Int): Config {
            ui.focusColor = focusColor
            ui.shadeColor = shadeColor
            // Starting currentForceColor at the shade colour marks the unfocused state, which
            // FocusShadeView draws as a plain shade.
            ui.currentForceColor = shadeColor
            return this
        }

        fun setShadeBox(rect: RectF, round: Float, blur: Float): Config {
            // Keeps the caller's RectF reference, so later edits to it change the shade path.
            ui.rect = rect
            ui.radius = round
            ui.blur = blur
            return this
        }

        fun setDuration(duration: Long): Config {
            ui.duration = duration
            return this
        }

        val uiData: FocusShadeUiData
            get() = ui
    }
}
