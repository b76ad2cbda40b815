/*
 * Draws a shade over its whole area and, when focused, a blurred rounded highlight whose colour
 * animates from the shade colour to the focus colour. Geometry and colours come from scaled XML
 * attributes or from setData. showFocus runs an animator that writes each frame's colour into the
 * shared FocusShadeUiData and invalidates. onDrawShade then compares that colour with the shade
 * colour to choose between a flat shade and a highlight with a cutout.
 */
package com.jalnoren.widget.focus

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.jalnoren.R
import com.jalnoren.app.App
import com.superdo.magina.autolayout.AutoLayout

class FocusShadeView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attributeSet, defStyleAttr) {

    private var ui: FocusShadeUiData? = null
    private var isDraw = false
    private val mPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var colorAnimation: ValueAnimator? = null

    init {
        setWillNotDraw(false)
        if (attributeSet != null) {
            getAttr(attributeSet)
        }
    }

    private fun getAttr(attrs: AttributeSet) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.FocusShadeView)
        val config = FocusShadeUiData.Config()
        val scale = AutoLayout.getUnitSize(App.get().getString(R.string.home_scale_2x_key))
        // Each integer attribute is multiplied by the unit scale, so a left of 10 with a scale of
        // 1.5 becomes 15f; missing attributes give 0.
        val rect = RectF(scale * array.getInteger(R.styleable.FocusShadeView_focus_rect_left, 0),
                scale * array.getInteger(R.styleable.FocusShadeView_focus_rect_top, 0),
                scale * array.getInteger(R.styleable.FocusShadeView_focus_rect_right, 0),
                scale * array.getInteger(R.styleable.FocusShadeView_focus_rect_bottom, 0))
        val radius = scale * array.getInteger(R.styleable.FocusShadeView_focus_round, 0)
        val blur = scale * array.getInteger(R.styleable.FocusShadeView_focus_blur, 0)
        config.setShadeBox(rect, radius, blur)
        config.setColor(array.getColor(R.styleable.FocusShadeView_focus_color, 0), array.getColor(R.styleable.FocusShadeView_shade_color, 0))
        config.setDuration(array.getInteger(R.styleable.FocusShadeView_focus_animation_duration, 0).toLong())
        ui = config.uiData
        array.recycle()
    }
    val data: FocusShadeUiData?
        get() = ui

    fun setData(ui: FocusShadeUiData) {
        this.ui = ui
        // postInvalidate lets this be called off the UI thread.
        postInvalidate()
    }

    fun showFocus() {
        // The view becomes visible even when no data is set; only the animation is skipped.
        visibility = VISIBLE
        val ui = this.ui ?: return
        colorAnimation = ValueAnimator.ofObject(ArgbEvaluator(), ui.shadeColor, ui.focusColor)
        colorAnimation?.duration = ui.duration
        // The listener captures the local ui, so it keeps updating that object even if setData
        // later swaps in another.
        colorAnimation?.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            ui.currentForceColor = value
            postInvalidate()
        }
        colorAnimation?.start()
    }

    fun dismissFocus() {
        visibility = GONE
        colorAnimation?.cancel()
        colorAnimation = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        try {
            if (isDraw) {
                return
            }
            isDraw = true
            onDrawShade(canvas)
            // If onDrawShade throws, isDraw is reset in the catch below.
            isDraw = false
        } catch (e: Exception) {
            isDraw = false
            e.printStackTrace()
        }
    }

    private fun onDrawShade(canvas: Canvas) {
        if (ui == null) {
            return
        }
        // A zero box size is taken from the view's size on first draw and written back into ui, so
        // a 300×200 view gets a 300×200 box that later resizes do not change.
        if (ui!!.boxHeight == 0f) {
            ui!!.boxHeight = height.toFloat()
        }
        if (ui!!.boxWidth == 0f) {
            ui!!.boxWidth = width.toFloat()
        }
        canvas.drawFilter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        // Reset clears the blur mask filter left by a previous highlight draw.
        mPaint.reset()
        mPaint.style = Paint.Style.FILL
        // Equal colours mean unfocused or the first animation frame, so only the flat box is
        // filled; if focusColor equals shadeColor, this branch is taken on every draw.
        if (ui?.currentForceColor == ui?.shadeColor) {
            mPaint.color = ui!!.shadeColor
            canvas.drawPath(ui!!.defaultShadePath, mPaint)
            return
        }
        // The blur stays on the paint for both draws below, softening the highlight edge and the
        // cutout edge alike.
        mPaint.maskFilter = BlurMaskFilter(ui!!.blur, BlurMaskFilter.Blur.NORMAL)
        mPaint.color = ui!!.currentForceColor
        canvas.drawPath(ui!!.shadePath, mPaint)
        mPaint.color = ui!!.shadeColor
        val inPath = ui!!.inverseShadePath
        // Even-odd fill paints the outer rectangle but leaves the focus box open, so the highlight
        // beneath stays visible.
        inPath.fillType = Path.FillType.EVEN_ODD
        canvas.drawPath(inPath, mPaint)
    }
}
