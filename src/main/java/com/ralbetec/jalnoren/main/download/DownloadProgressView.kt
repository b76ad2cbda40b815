/*
 * Draws download progress as a ring that grows clockwise from the top, painted with the
 * download_progress image through a bitmap shader instead of a solid color. setProgress only
 * records a clamped target. An endlessly repeating linear animator, built when the view is
 * attached and dropped when it is detached, moves the shown value toward that target on each frame
 * and invalidates. onDraw lazily builds the arc bounds and paint from the current size, and clear
 * discards both so the next draw rebuilds them.
 */
package com.ralbetec.jalnoren.main.download

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

import com.jalnoren.plugin.main.R
import com.superdo.magina.autolayout.AutoLayout

class DownloadProgressView : View {

    //画弧的矩形区域
    private var arcRect: RectF? = null

    //画弧的画笔
    private var arcPaint: Paint? = null

    //实际进度
    private var targetProgress = 0f

    //当前进度
    private var currentProgress = 0f

    // 最大进度
    private var maxProgress = 1f

    //线条的宽度
    private var strokeWidth = 30 * AutoLayout.getUnitSize()

    // 加锁
    private var drawing: Boolean = false

    // 进度动画
    private var animator: ValueAnimator? = null

    constructor(context: Context) : this(context, null, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    @SuppressLint("DrawAllocation")
    private fun drawProgress(canvas: Canvas) {
        val width = width.toFloat()
        val height = height.toFloat()
        // Bounds and paint are cached across draws; if the paint cannot be built it stays null,
        // nothing is drawn, and building is tried again on the next draw.
        if (arcRect == null) {
            arcRect = calculateArcRect(width, height)
        }
        if (arcPaint == null) {
            arcPaint = calculateArcPaint(width, height)
        }
        val rectF = arcRect
        val paint = arcPaint
        // With progress 0.25 the sweep is 90 degrees, starting at -90 (the top) and running
        // clockwise; useCenter false draws only the ring, not a wedge.
        if (rectF == null || paint == null) return
        // 类似进度条逐渐从无到有地加载图片的效果
        val angle = currentProgress * 360
        // 画一个弧线
        canvas.drawArc(rectF, -90f, angle, false, paint)
    }

    private fun calculateArcRect(width: Float, height: Float): RectF {
        // A square centered in the view whose side is the shorter dimension minus the stroke
        // width, so the stroke straddling the edge stays inside: 200x300 with stroke 30 gives
        // length 85 and rect (15, 65, 185, 235).
        val length = (Math.min(width, height) - strokeWidth) / 2
        val centerX = width / 2
        val centerY = height / 2
        return RectF(
            centerX - length, centerY - length,
            centerX + length, centerY + length
        )
    }

    /**
     * When attached, this restarts the animation cycle from 0; when detached, it drops the
     * animator so onAttachedToWindow builds a new one. Current and target progress are kept.
     */
    fun clear() {
        animator?.cancel()
        if (isAttachedToWindow) animator?.start() else animator = null
        arcRect = null
        arcPaint = null
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Built only when absent, since detaching, or clear on a detached view, sets it to null.
        if (animator == null) {
            val animator = (ValueAnimator.ofFloat(0f, 1f)
                .also { this.animator = it })
            animator.repeatMode = ValueAnimator.RESTART
            animator.repeatCount = ValueAnimator.INFINITE
            // 线性动画
            animator.interpolator = LinearInterpolator()
            // 监听动画
            animator.addUpdateListener { onAnimationUpdate(this, it) }
        }
        animator?.start()
        invalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
        animator = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 绘制进度条
        try {
            // Skips a draw entered while another is still marked as running.
            if (drawing) {
                return
            }
            drawing = true
            drawProgress(canvas)
            drawing = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setProgress(progress: Float) {
        // Only the upper bound is clamped, so values above maxProgress become maxProgress while
        // negatives pass through; the ring catches up through the animator, not here.
        targetProgress = if (progress < maxProgress) progress else maxProgress
        invalidate()
    }

    /**
     * 加载弧线画笔
     */
    private fun calculateArcPaint(width: Float, height: Float): Paint? {
        try {
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeWidth
            paint.strokeCap = Paint.Cap.ROUND

            val bitmap = BitmapFactory.decodeResource(resources, R.drawable.download_progress)
            val bitmapShader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            val matrix = Matrix()
            val rect = RectF(0f, 0f, width, height)
            // Scales the bitmap uniformly to fit the view and centers it, so the ring reveals the
            // matching part of the image; CLAMP repeats edge pixels outside it.
            matrix.setRectToRect(
                RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat()),
                rect,
                Matrix.ScaleToFit.CENTER
            )
            bitmapShader.setLocalMatrix(matrix)
            paint.shader = bitmapShader
            return paint
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Null makes drawProgress return without drawing.
        return null
    }

    /**
     * 监听动画
     */
    private fun onAnimationUpdate(
        view: DownloadProgressView,
        animation: ValueAnimator
    ) {
        val progress = animation.animatedValue as Float
        val current = view.currentProgress
        val target = view.targetProgress
        // Once equal, frames do nothing until setProgress changes the target.
        if (current == target) return
        // Each frame closes a fraction of the remaining gap equal to the animated value, which
        // climbs from 0 to 1 and restarts: from 0 toward 0.5, value 0.2 gives 0.1, then 0.4 gives
        // 0.1 + 0.4 * 0.4 = 0.26; at value 1 it lands on the target.
        view.currentProgress = current + (target - current) * progress
        view.invalidate()
    }
}
