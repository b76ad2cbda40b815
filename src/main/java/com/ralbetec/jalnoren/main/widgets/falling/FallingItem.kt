/*
 * Holds the state of one falling sprite: its bitmap, origin, current position, scale, alpha, type
 * and an optional Bézier path. x and y start at the origin, and reset() moves both. initPath
 * builds a cubic curve from pathStartY down to the screen height, or half of it for BACKGROUND
 * items. The random control points swing left and then right of originX. The bitmap size getters
 * return 0 once the bitmap is recycled.
 */
package com.ralbetec.jalnoren.main.widgets.falling

import android.graphics.Bitmap
import android.graphics.Path
import com.jalnoren.utils.BBCommonHelp
import com.superdo.magina.autolayout.util.LayoutUtil
import kotlin.random.Random

data class FallingItem(
    var originX: Float = 0f,
    var originY: Float = 0f,
    var offsetX: Float = 0f,
    var offsetY: Float = 0f,
    var bitmap: Bitmap,
    var scale: Float = 0f,
    var alpha: Int = 0,
    var type: FallingType = FallingType.BACKGROUND,
) {

    /**
     * These properties are declared in the class body, so Kotlin leaves them out of the data
     * class's equals, hashCode, toString and copy.
     */
    var x: Float = originX
    var y: Float = originY

    val bitMapHeight: Float
        get() = if (!bitmap.isRecycled) LayoutUtil.getUnitSize(bitmap.height) else 0f

    val bitMapWidth: Float
        get() = if (!bitmap.isRecycled) LayoutUtil.getUnitSize(bitmap.width) else 0f

    //缩放目标值
    val targetScale: Float
        get() {
            val width = bitMapWidth
            val bitMapWidth = if (!bitmap.isRecycled) {
                bitmap.width.toFloat()
            } else {
                1f
            }
            // The unit-scaled width is divided by the raw pixel width and then multiplied by
            // scale. For example, if LayoutUtil.getUnitSize(100) returns 150, the target is 1.5 ×
            // scale. A recycled bitmap gives 0 / 1 = 0.
            return width / (if (bitMapWidth == 0f) 1f else bitMapWidth) * scale
        }

    //角度
    var rotate: Float? = null

    //贝塞尔路径
    var path: Path? = null

    //路径起点y坐标
    var pathStartY = BBCommonHelp.convertUnitSize2xToUnitSizeX(-30f)

    //初始化贝塞尔路径
    fun initPath(height: Int) {
        // The path is created lazily once and then reused; reset() rewinds it on each rebuild.
        if (path == null) {
            path = Path()
        }
        path?.let { it ->
            val y = if (type == FallingType.BACKGROUND) 2 else 1
            // nextInt(from, until) excludes until. leftX falls 200–209 left of origin for
            // BACKGROUND, otherwise 100–299 left. rightX falls 70–79 right for BACKGROUND,
            // otherwise 300–499 right.
            val leftX =
                originX - Random.nextInt(
                    if (type == FallingType.BACKGROUND) {
                        200
                    } else {
                        100
                    }, if (type == FallingType.BACKGROUND) {
                        210
                    } else {
                        300
                    }
                )
            val rightX =
                originX + Random.nextInt(
                    if (type == FallingType.BACKGROUND) {
                        70
                    } else {
                        300
                    }, if (type == FallingType.BACKGROUND) {
                        80
                    } else {
                        500
                    }
                )

            it.reset()
            it.moveTo(originX, pathStartY)
            // For height 1000 and a non-BACKGROUND item, the control Ys fall in [0, 500) and [500,
            // 750), and the end is 1000. For BACKGROUND they are [0, 250), [250, 375) and 500.
            // nextInt throws unless each range is non-empty, so the height must be large enough.
            it.cubicTo(
                leftX, Random.nextInt(height / (y * 2)).toFloat(),
                rightX,
                Random.nextInt(height / (y * 2), (0.75f * (height / y)).toInt()).toFloat(),
                originX,
                (height / y).toFloat()
            )
        }
    }

    fun reset(x: Float, y: Float, height: Int) {
        originX = x
        originY = y

        this.x = x
        this.y = y

        // The path is rebuilt only if it already exists. The curve starts at pathStartY, so the
        // new originY does not move it.
        if (path != null) {
            initPath(height)
        }
    }

}
