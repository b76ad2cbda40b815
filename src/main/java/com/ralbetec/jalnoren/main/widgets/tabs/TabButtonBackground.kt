/*
 * FrameLayout that paints its own rounded background, coloured by the selected flag. setStatus
 * stores the three flags and redraws.
 */
package com.ralbetec.jalnoren.main.widgets.tabs

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * tab 按钮背景：圆角块，选中时为亮色；第一个和最后一个按钮的外侧角更圆
 */
class TabButtonBackground @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private var isChoice = false
    private var isFirst = false
    private var isEnd = false

    init {
        // ViewGroups skip onDraw by default, so drawing must be turned on for the background to
        // appear.
        setWillNotDraw(false)
    }

    fun setStatus(choice: Boolean, first: Boolean, end: Boolean) {
        isChoice = choice
        isFirst = first
        isEnd = end
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.color = if (isChoice) Color.parseColor("#FFFFC63A") else Color.parseColor("#FF4FA3F7")
        // Corners use a quarter of the height. A first or last button also gets a block with fully
        // rounded ends on its outer side. For example, height 40 gives an inner radius of 10, plus
        // an outer block 40 wide with radius 20 at the left or right edge.
        val radius = height / 4f
        val outerRadius = height / 2f
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, radius, radius, paint)
        if (isFirst) {
            rect.set(0f, 0f, outerRadius * 2, height.toFloat())
            canvas.drawRoundRect(rect, outerRadius, outerRadius, paint)
        }
        if (isEnd) {
            rect.set(width - outerRadius * 2, 0f, width.toFloat(), height.toFloat())
            canvas.drawRoundRect(rect, outerRadius, outerRadius, paint)
        }
    }
}
