/*
 * Draws evenly spaced horizontal and vertical lines over a solid background color. Every onDraw
 * resets startX and startY to their defaults, then advances them by the intervals. After drawing,
 * these public fields hold positions past the last drawn lines. Offsets and spacing are layout
 * units converted by LayoutUtil.
 */
package com.ralbetec.jalnoren.main.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.jalnoren.plugin.main.R
import com.jalnoren.utils.UIUtil
import com.superdo.magina.autolayout.util.LayoutUtil

class GridsBgView @JvmOverloads constructor(
    private val mContext: Context,
    private val attrs: AttributeSet? = null,
    private val defStyleAttr: Int = 0
) : View(mContext, attrs, defStyleAttr) {

    val DEFAULT_STARTX = LayoutUtil.getUnitSize(36)
    val DEFAULT_STARTY = LayoutUtil.getUnitSize(13)

    var startX = DEFAULT_STARTX
    var startY = DEFAULT_STARTY
    var intervalX = LayoutUtil.getUnitSize(75)
    var intervalY = LayoutUtil.getUnitSize(75)

    private val linePaint = Paint()

    init {
        initPaint(mContext, attrs)
    }

    private fun initPaint(context: Context, attrs: AttributeSet?) {
        setBackgroundColor(UIUtil.getColor(R.color.grids_bg_color))

        linePaint.style = Paint.Style.FILL
        linePaint.color = UIUtil.getColor(R.color.grids_line_color)
        linePaint.strokeWidth = LayoutUtil.getUnitSize(3)
        linePaint.isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Resetting on every draw makes repeated draws start from the same offsets.
        startX = DEFAULT_STARTX
        startY = DEFAULT_STARTY

        // The do-while draws at least one line even when the height is below the start offset.
        do {
            canvas.drawLine(
                0.toFloat(),
                startY,
                width.toFloat(),
                startY,
                linePaint
            )
            // Example in units: start 13 and interval 75 give lines at 13, 88, 163 and so on,
            // stopping once past the height.
            startY += intervalY
        } while (startY <= height)

        do {
            canvas.drawLine(
                startX,
                0.toFloat(),
                startX,
                height.toFloat(),
                linePaint
            )
            // Vertical lines repeat the same stepping across the width from startX.
            startX += intervalX
        } while (startX <= width)
    }
}
