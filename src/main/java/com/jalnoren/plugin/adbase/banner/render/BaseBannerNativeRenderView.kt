/*
 * Base class for banner native renderers that adds overridable icon size limits in layout units,
 * an icon width fix and a tagged log helper.
 */
package com.jalnoren.plugin.adbase.banner.render

import android.graphics.Bitmap
import android.widget.ImageView

import com.jalnoren.utils.BBLogUtil
import com.ralbetec.jalnoren.ad.core.BaseNativeView
import com.superdo.magina.autolayout.util.LayoutUtil

/**
 * @desc 无出血支持类
 */
abstract class BaseBannerNativeRenderView : BaseNativeView() {

    /**
     * 图标最大宽度
     */
    open var iconMaxWidth = 156

    /**
     * 图标最大高度
     */
    open var iconMaxHeight = 117

    /**
     * 修改图标 bitmap
     */
    protected fun fixIconBitmap(imageView: ImageView?, resource: Bitmap) {
        imageView?.let {
            // Only the width is changed, set to the aspect ratio times the maximum height. For
            // example, a 200×100 bitmap with a 117-unit height limit gets 234 units, whatever
            // iconMaxWidth is.
            val maxHeight = LayoutUtil.getUnitSize(iconMaxHeight)
            val ratio = resource.width * 1.0f / resource.height
            val newWidth = ratio * maxHeight
            it.layoutParams.width = newWidth.toInt()
        }
    }
    /**
     * 显示日志
     */
    protected fun showLog(msg: String) {
        BBLogUtil.ad("Banner_TAG, $msg")
    }
}
