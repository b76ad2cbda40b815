package com.ralbetec.jalnoren.main.widgets.ribbon

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.jalnoren.plugin.main.R
import java.util.Random

class RibbonView @JvmOverloads constructor(
        context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
        ) : View(context, attrs, defStyleAttr) {

    private var animating = false

    private var paint = Paint()
    private var matrix = Matrix()
    private var random = Random()
    private var items = mutableListOf<RibbonItem>()
    private var ribbonResIds = listOf(
            R.drawable.ribbon_1, R.drawable.ribbon_2, R.drawable.ribbon_3, R.drawable.ribbon_4
                             )

    init {
        paint.isAntiAlias = true
        paint.isFilterBitmap = true
        paint.isDither = true
    }

    private fun createItems() {
        release()
        // 0..40 is inclusive, giving 41 ribbons, and a new start first recycles the previous set.
        // Start positions use the current width and height, so before layout every ribbon begins
        // at (0, 0).
        for (i in 0..40) {
            val originX = width * random.nextFloat()
            val originY = -height * random.nextFloat()

            // Per-frame steps in pixels: sideways from −3 to 2, downward from 8 to 17.
            val offsetX = random.nextInt(6) - 3
            val offsetY = 8 + random.nextInt(10)

            // A scale from 0.8 to 1.2, applied on top of the 48-unit width in targetScale.
            val scale = 0.8f + 0.4f * random.nextFloat()

            val bitmap = BitmapFactory.decodeResource(
                    resources, ribbonResIds[random.nextInt(4)]
                                                     )
            items.add(
                    RibbonItem(
                            originX = originX,
                            originY = originY,
                            offsetX = offsetX,
                            offsetY = offsetY,
                            scale = scale,
                            bitmap = bitmap
                              )
                     )
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (animating) {
            animating = false
            val itemsSize = items.size
            for (index in 0 until itemsSize) {
                matrix.reset()
                matrix.setScale(items[index].targetScale, items[index].targetScale)
                items[index].x = items[index].x + items[index].offsetX
                items[index].y = items[index].y + items[index].offsetY
                // Ribbons past this line keep moving but are no longer drawn.
                if (items[index].y > (height + 100)) continue
                animating = true
                matrix.postTranslate(items[index].x, items[index].y)
                canvas.drawBitmap(items[index].bitmap, matrix, paint)
            }
            if (animating) postInvalidate()
        }
    }

    fun release() {
        if (items.size > 0) {
            for (item in items) {
                if (item.bitmap.isRecycled.not()) item.bitmap.recycle()
            }
            items.clear()
        }
    }

    fun start() {
        animating = true
        createItems()
        postInvalidate()
    }
}
