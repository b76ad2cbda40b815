/*
 * Scales an ImageView's drawable with a matrix so it fills the view while staying pinned to the
 * top-left corner.
 */
package com.jalnoren.utils

import android.graphics.Matrix
import android.widget.ImageView

object ImageUtil {
    /**
     * 移动图片到左上角
     */
    fun scaleImageAndTranslateToLeftTop(iv: ImageView) {
        // Posting defers the work until the view has been laid out, so width and height are known.
        iv.post {
            val drawable = iv.drawable ?: return@post
            val drawableWidth = drawable.intrinsicWidth
            val drawableHeight = drawable.intrinsicHeight
            val width = iv.width
            val height = iv.height

            //对图片进行按比例缩放
            val scale = width.toFloat() / drawableWidth
            val scaleY = height.toFloat() / drawableHeight
            // The larger ratio makes the image cover the view. For example, a 100x100 drawable in
            // a 200x100 view scales by 2, and its lower half is cut off.
            val scaleValue = Math.max(scale, scaleY)
            val matrix = Matrix()
            matrix.postScale(scaleValue, scaleValue)
            //图片左上角对齐到(0, 0)
            matrix.postTranslate(0f, 0f)
            iv.scaleType = ImageView.ScaleType.MATRIX
            iv.imageMatrix = matrix
        }
    }
}
