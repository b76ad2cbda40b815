/*
 * Holds one falling ribbon's start point, per-frame step, random scale, bitmap and current drawn
 * position.
 */
package com.ralbetec.jalnoren.main.widgets.ribbon

import android.graphics.Bitmap
import com.superdo.magina.autolayout.AutoLayout

data class RibbonItem(var originX: Float = 0f, var originY: Float = 0f,
                      var offsetX: Int = 0, var offsetY: Int = 0,
                      var scale: Float = 0f, var bitmap: Bitmap
                     ) {
    var x = originX
    var y = originY
    /**
     * Bitmap scale that draws the ribbon 48 layout units wide, times its scale.
     */
    val targetScale: Float
        get() {
            return bitmap.width.let { (AutoLayout.getUnitSize() * 48).toInt() / it.toFloat() * scale }
        }
}
