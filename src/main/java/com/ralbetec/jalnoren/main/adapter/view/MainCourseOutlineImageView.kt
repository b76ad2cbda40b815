/*
 * Shows an image only inside an outline that is loaded from a raw XML resource of path elements,
 * and makes everything outside it transparent. init runs from every constructor: it parses the d
 * attribute of each path into one combined Path and records the union of their bounds. draw paints
 * the image normally, then maps those bounds onto the view's size, clips to the area outside the
 * path, and clears that area with PorterDuff CLEAR. The view is given a software layer before any
 * parsing.
 */
package com.ralbetec.jalnoren.main.adapter.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Region
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.core.graphics.PathParser
import com.jalnoren.plugin.main.R
import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Element

class MainCourseOutlineImageView : ImageView {

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        // Skips the masking until the view has a size, and also when parsing failed and the path
        // or bounds are still null.
        if (width <= 0 || height <= 0) {
            return
        }
        val safePath = outlinePath ?: return
        val safeBounds = outlineBounds ?: return
        canvas.save()
        canvas.drawFilter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        // Scale factors convert outline units to pixels; an outline 100 units wide in a 300 px
        // view gives sx = 3.
        val sx = 1f * width / safeBounds.width()
        val sy = 1f * height / safeBounds.height()
        // Translating and then scaling about the top-left of the bounds puts outline point (left,
        // top) at view (0, 0) and (right, bottom) at (width, height).
        canvas.translate(-safeBounds.left, -safeBounds.top)
        canvas.scale(sx, sy, safeBounds.left, safeBounds.top)
        // clipOutPath on API 26 and above, and a DIFFERENCE clip below that; both leave only the
        // region outside the outline drawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            canvas.clipOutPath(safePath)
        } else {
            @Suppress("DEPRECATION")
            canvas.clipPath(safePath, Region.Op.DIFFERENCE)
        }
        canvas.drawColor(
            Color.TRANSPARENT,
            PorterDuff.Mode.CLEAR
        )
    }

    /**
     * Both stay null if init fails, and draw then leaves the image unmasked.
     */
    private var outlinePath: Path? = null
    private var outlineBounds: RectF? = null

    fun init() {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        try {
            val stream = resources?.openRawResource(R.raw.main_course_outline) ?: return
            val document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(stream)
            val pathNodeList = document.documentElement.getElementsByTagName("path")
            val safePath = Path()
            // -1 marks an edge that is not set yet, so the first path sets each edge directly.
            var outlineLeft = -1f
            var outlineTop = -1f
            var outlineRight = -1f
            var outlineBottom = -1f
            safePath.reset()
            for (i in 0 until pathNodeList.length) {
                val pathNode = pathNodeList.item(i)
                val d = (pathNode as Element).getAttribute("d")
                val outerPath = PathParser.createPathFromPathData(d)
                val pathBounds = RectF()
                // Passing true asks for exact bounds of the curves rather than of their control
                // points.
                outerPath.computeBounds(pathBounds, true)
                safePath.addPath(outerPath)
                // Keeps the smallest left and top and the largest right and bottom; paths spanning
                // 10..50 and 30..90 horizontally give bounds 10..90.
                if (outlineLeft == -1f) {
                    outlineLeft = pathBounds.left
                } else {
                    outlineLeft = outlineLeft.coerceAtMost(pathBounds.left)
                }
                if (outlineRight == -1f) {
                    outlineRight = pathBounds.right
                } else {
                    outlineRight = outlineRight.coerceAtLeast(pathBounds.right)
                }
                if (outlineTop == -1f) {
                    outlineTop = pathBounds.top
                } else {
                    outlineTop = outlineTop.coerceAtMost(pathBounds.top)
                }
                if (outlineBottom == -1f) {
                    outlineBottom = pathBounds.bottom
                } else {
                    outlineBottom = outlineBottom.coerceAtLeast(pathBounds.bottom)
                }
            }
            // With no path elements, the path is empty and every edge of the bounds stays at -1.
            outlinePath = safePath
            outlineBounds =
                RectF(outlineLeft, outlineTop, outlineRight, outlineBottom)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
