/*
 * Resizes a view so it keeps an image's proportions. One side is fixed from the given view size,
 * and the other is derived from the source width and height. Both sides are divided by
 * AutoLayout's unit size and passed to BBCommonHelp.adapterViewForAutoLayout. The mode is a string
 * limited by the FitType annotation.
 */
package com.jalnoren.widget.image

import android.view.View
import androidx.annotation.StringDef
import com.jalnoren.utils.BBCommonHelp
import com.superdo.magina.autolayout.AutoLayout
import kotlin.annotation.AnnotationRetention

/** 图片自适应 */
class BBImageFitLogic {

    /**
     * 自适应
     * @param titType 适应类型
     * @param viewW 需要适应的宽
     * @param viewH 需要适应的高
     * @param sourceWidth 背景图的真实宽
     * @param sourceHeight 背景图的真实高
     */
    fun fit(
        view: View?,
        @FitType titType: String,
        viewW: Int,
        viewH: Int,
        sourceWidth: Int,
        sourceHeight: Int
    ) {
        // A null view leaves everything unchanged.
        if (view == null) return
        when (titType) {
            // This mode reads only viewH and the source size; viewW is ignored.
            FitType.fixHeightFlexWidth -> {
                // 高度固定
                // 根据高度、真实高和宽计算宽
                val width = BBCommonHelp.getViewWidthWithSource(viewH, sourceWidth, sourceHeight) / AutoLayout.getUnitSize()
                val height = viewH / AutoLayout.getUnitSize()
                // 适配
                BBCommonHelp.adapterViewForAutoLayout(view, width, height)
            }

            // This mode reads only viewW and the source size; viewH is ignored.
            FitType.fixWidthFlexHeight -> {
                // 宽度固定
                // 根据宽度、真实高和宽计算高度
                val height = BBCommonHelp.getViewHeightWithSource(viewW, sourceWidth, sourceHeight)
                val width = viewW / AutoLayout.getUnitSize()
                val float = height / AutoLayout.getUnitSize()
                // 适配
                BBCommonHelp.adapterViewForAutoLayout(view, width, float)
            }

            // A string outside the three constants also matches no branch, so the when does
            // nothing.
            FitType.none -> {
                // 不处理
            }
        }
    }

    @StringDef(
        FitType.fixHeightFlexWidth,
        FitType.fixWidthFlexHeight,
        FitType.none
    )
    /**
     * With SOURCE retention the check exists only for lint and the compiler; at runtime any string
     * can be passed.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class FitType {
        companion object {
            const val fixHeightFlexWidth = "fixHeightFlexWidth"
            const val fixWidthFlexHeight = "fixWidthFlexHeight"
            const val none = "none"
        }
    }
}
