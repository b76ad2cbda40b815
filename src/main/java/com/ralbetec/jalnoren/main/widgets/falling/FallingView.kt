/*
 * Draws layers of bitmaps that fall from above the view and loop back to the top. init decodes two
 * path lists into backgroundBitmaps and foregroundBitmaps. Once the view is laid out, start builds
 * up to five item layers from them and runs an endless ValueAnimator; the animator's per-frame
 * change, delta, scales how far onDraw moves each item. stop fades alpha to 0 over duration with a
 * countdown, then marks the view not running, hides it and clears the layers. init must run before
 * start, because start returns early when both bitmap lists are empty.
 */
package com.ralbetec.jalnoren.main.widgets.falling

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PathMeasure
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.jalnoren.utils.BBFileUtil
import com.jalnoren.utils.CountTimeHelp
import com.jalnoren.utils.UIUtil
import com.superdo.magina.autolayout.util.LayoutUtil
import kotlin.math.abs
import kotlin.random.Random

/**
 * 飘落动画
 */
class FallingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 停止时的淡出计时
    private var countHelper: CountTimeHelp? = null
    /**
     * Set by the posted block in start and cleared only in stop's onFinish. onDraw draws nothing
     * while it is false, and start returns early while it is true, including during a fade-out.
     */
    private var running = false

    // 属性动画 生成0到1的浮点值。
    private var animator: ValueAnimator? = null
    /**
     * Shared with the update listener and read by drawItems as the per-frame step: an item moves
     * offsetY * delta each frame.
     */
    private var lastValue = 0.0f
    private var delta = 0.0f
    /**
     * Chooses the layer setup in rebuildItems, the fade and restart height in drawItems, and
     * whether clearList may recycle.
     */
    private var type = FallingType.BACKGROUND
    private var backgroundBitmaps = mutableListOf<Bitmap>()
    private var foregroundBitmaps = mutableListOf<Bitmap>()

    /**
     * 初始化
     */
    fun init(type: FallingType, backgroundPaths: MutableList<String>?, foregroundPaths: MutableList<String>?) {
        this.type = type
        // A bitmap list is replaced only when new non-empty paths arrive; null or empty keeps the
        // bitmaps already loaded. Paths that fail checkFile are skipped, so a list may end up
        // shorter than its paths.
        if (!backgroundPaths.isNullOrEmpty()) {
            if (backgroundBitmaps.isNotEmpty()) {
                backgroundBitmaps.clear()
            }
            backgroundPaths.forEach {
                if (BBFileUtil.checkFile(it)) {
                    backgroundBitmaps.add(BitmapFactory.decodeFile(it))
                }
            }
        }
        if (!foregroundPaths.isNullOrEmpty()) {
            if (foregroundBitmaps.isNotEmpty()) {
                foregroundBitmaps.clear()
            }
            foregroundPaths.forEach {
                if (BBFileUtil.checkFile(it)) {
                    foregroundBitmaps.add(BitmapFactory.decodeFile(it))
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Bitmaps are recycled but stay in their lists; drawItems skips recycled ones.
        super.onDetachedFromWindow()
        // 回收背景图片
        backgroundBitmaps.forEach { if (!it.isRecycled) it.recycle() }
        // 回收前景图片
        foregroundBitmaps.forEach { if (!it.isRecycled) it.recycle() }
        // 停止属性动画
        animator?.let {
            it.cancel()
            animator = null
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (width <= 0 && height <= 0) return
        if (backgroundBitmaps.isEmpty() && foregroundBitmaps.isEmpty()) return
        if (!running) return
        // Layers draw back to front in this order. The offset passed to each must equal the
        // yOffset it was built with in rebuildItems (mid 4, front 14), because drawItems passes it
        // to calcY when an item restarts.
        drawItems(canvas, farItems, 0)
        drawItems(canvas, midItems, bgCount)
        drawItems(canvas, nearItems, 0)
        drawItems(canvas, frontItems, fgCount)
        drawItems(canvas, leafItems, 0)
    }

    /**
     * 开始飘动
     */
    fun start() {
        visibility = VISIBLE
        // Posted so width and height come from layout. With zero size or no bitmaps it does
        // nothing and leaves the view VISIBLE.
        post {
            if (width <= 0 || height <= 0) return@post
            if (backgroundBitmaps.isEmpty() && foregroundBitmaps.isEmpty()) return@post
            if (running) return@post
            running = true
            // Restores opacity that a previous stop faded toward 0.
            alpha = 1.0f
            rebuildItems()
            // 生成0到1的浮点数，无限往返重复
            if (animator == null) {
                // Built once and reused. Each second it runs 0 to 1 and then back, with no end.
                animator = ValueAnimator.ofFloat(0.0f, 1.0f).apply {
                    duration = 1000L
                    repeatCount = ValueAnimator.INFINITE
                    repeatMode = ValueAnimator.REVERSE
                    interpolator = LinearInterpolator()
                    addUpdateListener { animation ->
                        val value = animation.animatedValue as Float
                        // Absolute change keeps the step positive when REVERSE turns back: 0.99
                        // then 0.97 gives 0.02.
                        delta = abs(value - lastValue)
                        lastValue = value
                        invalidate()
                    }
                }
            }
            animator?.let {
                // Calling end and then start restarts a reused animator from its beginning.
                if (it.isStarted) it.end()
                it.start()
            }
        }
    }

    /**
     * 停止飘动
     */
    fun stop() {
        if (countHelper == null) {
            // Created on the first stop; later calls reuse it.
            countHelper = CountTimeHelp.newCountDownHelp(duration).apply {
                setPeriod(100L)
                setOnCountListener(object : CountTimeHelp.OnCountListener {
                    override fun onCount(countDown: Long, countUp: Long, max: Long, progress: Float) {
                        UIUtil.runOnUiThread {
                            // Fades by remaining time: with duration 500 and a tick every 100 ms,
                            // countDown 300 gives alpha 0.6.
                            alpha = 1f * countDown / duration
                        }
                    }

                    override fun onFinish() {
                        UIUtil.runOnUiThread {
                            // This is the only place running drops to false. Clearing the items
                            // means the next start rebuilds them with fresh positions.
                            running = false
                            animator?.end()
                            visibility = GONE
                            clearItems()
                        }
                    }
                })
            }
        }
        countHelper?.let {
            // Stopping and re-arming restarts the countdown from the full duration on a repeated
            // stop.
            it.stop()
            it.setMaxCountTime(duration)
            it.start()
        }
    }

    /**
     * 计算元素的x坐标
     */
    private fun calcX(count: Int, index: Int): Float {
        // Splits the width into count equal columns and picks a random x inside column index:
        // width 1080 and count 15 give columns 72 wide, so index 3 lands in [216, 288). When the
        // width is narrower than count, partWidth is 0 and the column's left edge is used instead,
        // because nextInt needs its upper bound above its lower bound.
        val partWidth = width / count
        if (partWidth <= 0) return (width * index / count).toFloat()
        return Random.nextInt(partWidth * index, partWidth * (index + 1)).toFloat()
    }

    /**
     * 计算元素的初始y坐标（位于视图上方）
     * @param yOffset 额外的高度百分比偏移
     */
    private fun calcY(index: Int, yOffset: Int): Float {
        var base = 0
        var offset = 0
        // Staggers start heights by index mod 4 into four bands above the top: 0-10, 25-35, 50-60
        // and 75-85 percent of the height, each raised by yOffset percent.
        when (index % 4) {
            0 -> {
                base = 0
                offset = 10
            }
            1 -> {
                base = 25
                offset = 35
            }
            2 -> {
                base = 50
                offset = 60
            }
            3 -> {
                base = 75
                offset = 85
            }
        }
        // The upper bound is exclusive: index 5 with yOffset 4 picks from 29..38, and 30 with
        // height 2000 gives y = -600.
        return -Random.nextInt(base + yOffset, offset + yOffset) / 100f * height
    }

    /**
     * 清除元素列表
     */
    private fun clearList(list: MutableList<FallingItem>) {
        if (!list.isEmpty()) {
            // Bitmaps are recycled here only in FOREGROUND mode. These items reference the same
            // Bitmap objects held in the source lists, which are kept for the next start.
            if (type == FallingType.FOREGROUND) {
                list.forEach {
                    // Bitmaps still held by either source list are never recycled here;
                    // onDetachedFromWindow frees those.
                    if (!it.bitmap.isRecycled && it.bitmap !in foregroundBitmaps && it.bitmap !in backgroundBitmaps) it.bitmap.recycle()
                }
            }
            list.clear()
        }
    }

    /**
     * 清除元素
     */
    private fun clearItems() {
        clearList(farItems)
        clearList(midItems)
        clearList(nearItems)
        clearList(frontItems)
        clearList(leafItems)
    }

    /**
     * 设置默认元素
     */
    private fun rebuildItems() {
        // Items are dropped before building, so repeated starts do not stack layers.
        clearItems()
        if (type == FallingType.BACKGROUND) {
            // Background mode builds four layers of 15 foreground bitmaps, drawn at alpha 153 or
            // 102, plus 10 rotating background bitmaps at 0.6 scale.
            addForegroundItems(farItems, 15, 2.0f, 153, 0)
            addForegroundItems(midItems, 15, 2.0f, 153, bgCount)
            addForegroundItems(nearItems, 15, 2.0f, 102, 0)
            addForegroundItems(frontItems, 15, 2.0f, 102, fgCount)
            addBackgroundItems(leafItems, 10, 0.6f, 7f, 153)
        } else {
            // Foreground mode fills only the far and leaf layers; the other three stay empty and
            // draw nothing.
            addForegroundItems(farItems, 10, 5f, 255, 0)
            addBackgroundItems(leafItems, 15, 1f, 12f, 255)
        }
    }

    /**
     * 添加前景元素
     * @param list         元素列表
     * @param count        元素个数
     * @param sizeRatio    尺寸倍数
     * @param alpha        元素透明度
     * @param yOffset      垂直偏移
     */
    private fun addForegroundItems(
        list: MutableList<FallingItem>, count: Int, sizeRatio: Float, alpha: Int, yOffset: Int
    ) {
        // With no foreground bitmaps the layer stays empty. Otherwise each item gets a random
        // bitmap, its own column from calcX and its band from calcY, so getOrNull never yields
        // null here.
        if (foregroundBitmaps.isEmpty()) return
        for (i in 0 until count) {
            foregroundBitmaps.getOrNull(Random.nextInt(foregroundBitmaps.size))?.let {
                list.add(
                    FallingItem(
                        calcX(count, i),  // x值
                        calcY(i, yOffset),  // y值
                        0f,  // y偏移
                        LayoutUtil.getUnitSize(itemSize * sizeRatio),  // 尺寸
                        it,  // 位图
                        1f,  // 目标缩放
                        alpha,  // 透明度
                        type
                    ).apply { initPath(height) }
                )
            }
        }
    }

    /**
     * 添加背景元素，带随机旋转
     * @param list         元素列表
     * @param count        元素个数
     * @param targetScale  目标缩放
     * @param sizeRatio    尺寸倍数
     * @param alpha        元素透明度
     */
    private fun addBackgroundItems(
        list: MutableList<FallingItem>, count: Int, targetScale: Float, sizeRatio: Float, alpha: Int
    ) {
        // Uses the same column and band layout as addForegroundItems, but with yOffset 0,
        // background bitmaps and no initPath. Instead, each item gets a turn of 90 to 179 degrees
        // in a random direction.
        if (backgroundBitmaps.isEmpty()) return
        for (i in 0 until count) {
            backgroundBitmaps.getOrNull(Random.nextInt(backgroundBitmaps.size))?.let {
                list.add(
                    FallingItem(
                        calcX(count, i),  // x值
                        calcY(i, 0),  // y值
                        0f,  // y偏移
                        LayoutUtil.getUnitSize(itemSize * sizeRatio),  // 尺寸
                        it,  // 位图
                        targetScale,  // 目标缩放
                        alpha,  // 透明度
                        type
                    ).apply {
                        val deltaAngle = Random.nextInt(90, 180).toFloat()
                        // drawItems applies this turn in proportion to how far the item has
                        // fallen.
                        rotate = if (Random.nextBoolean()) deltaAngle else -deltaAngle
                    }
                )
            }
        }
    }

    /**
     * 画元素
     * @param canvas
     * @param list
     * @param offset
     */
    private fun drawItems(canvas: Canvas, list: MutableList<FallingItem>, offset: Int) {
        list.forEachIndexed { index, it ->
            matrix.reset()
            // paint and matrix are shared by all items. Each iteration sets the scale first and
            // paint.alpha before drawing, so nothing carries over from the previous item.
            matrix.setScale(it.targetScale, it.targetScale)
            val path = it.path
            // The step for this frame is offsetY times the animator's change, so motion follows
            // elapsed animation rather than frame count.
            val dy = it.offsetY * delta
            var valueDY = 1f
            if (path != null) {
                // For items with a path, y doubles as distance along the path. Past the path
                // length the item restarts. Once y reaches pathStartY, the bitmap is centered on
                // the path point at that distance; before then it is drawn at its own x and y.
                pathMeasure.setPath(path, false)
                it.y = it.y + dy
                valueDY = pathMeasure.length
                if (it.y > valueDY) it.reset(calcX(list.size, index), calcY(index, offset), height)
                if (it.y >= it.pathStartY!!) {
                    pathMeasure.getPosTan(it.y, pathPos, pathTan)
                    val x = pathPos[0]
                    val y = pathPos[1]
                    matrix.postTranslate(x - it.bitMapWidth / 2, y - it.bitMapHeight / 2)
                } else {
                    matrix.postTranslate(it.x, it.y)
                }
            } else {
                it.x = it.x + it.offsetX
                it.y = it.y + dy
                // Items without a path drift by offsetX. They restart once below half the height
                // in background mode, or once fully below the bottom edge otherwise.
                valueDY = (if (type == FallingType.BACKGROUND) height.toFloat() / 2 else height + it.bitMapHeight)
                if (it.y > valueDY) it.reset(calcX(list.size, index), calcY(index, offset), height)
                // Rotation grows with the fall: rotate 120 at y = height/4 gives 30 degrees,
                // applied about the origin before translation.
                it.rotate?.let { rotate ->
                    matrix.postRotate(rotate * (it.y / height))
                }
                matrix.postTranslate(it.x, it.y)
            }
            // ratio is progress toward the restart height; for example, 0.9 with alpha 153 gives
            // 153 * 0.1 / 0.25 = 61.
            var ratio = it.y / valueDY
            // 背景模式下，在最后 1/4 区间内不透明度从原始值线性降到 0
            if (type == FallingType.BACKGROUND && ratio > 0.75) {
                paint.alpha = (it.alpha * (1 - ratio) / (1 - 0.75)).toInt()
            } else {
                paint.alpha = it.alpha
            }
            // Skips bitmaps recycled in onDetachedFromWindow or clearList.
            if (!it.bitmap.isRecycled) {
                canvas.drawBitmap(it.bitmap, matrix, paint)
            }
        }
    }

    /**
     * Fade-out length for stop in milliseconds, used both as the countdown maximum and as the
     * alpha divisor.
     */
    private val duration = 500L
    /**
     * Extra percent offsets for the mid and front layers, shared by rebuildItems and onDraw.
     */
    private val bgCount = 4
    private val fgCount = 14
    /**
     * Base item size before each layer's sizeRatio: 50 * 7 gives 350 for background-mode leaves.
     */
    private val itemSize = 50
    private val paint = Paint()
    private val matrix = Matrix()
    private val pathPos = FloatArray(2)
    private val pathTan = FloatArray(2)
    private val pathMeasure = PathMeasure()
    private val farItems = mutableListOf<FallingItem>()
    private val midItems = mutableListOf<FallingItem>()
    private val nearItems = mutableListOf<FallingItem>()
    private val frontItems = mutableListOf<FallingItem>()
    private val leafItems = mutableListOf<FallingItem>()

    /**
     * Smooths the scaled and rotated bitmaps drawn in drawItems.
     */
    init {
        paint.isAntiAlias = true
        paint.isFilterBitmap = true
        paint.isDither = true
    }
}
