/*
 * Tab button sizes in pixels, recomputed from the layout unit size on every read. The active
 * height is taller than the normal one.
 */
package com.ralbetec.jalnoren.main.widgets.tabs

import com.superdo.magina.autolayout.util.LayoutUtil

/**
 * 底部 tab 按钮的尺寸（像素，按屏幕单位换算）
 */
object Constant {
    val buttonWidth: Int
        get() = LayoutUtil.float2Int(LayoutUtil.getUnitSize(220))

    val buttonHeight: Int
        get() = LayoutUtil.float2Int(LayoutUtil.getUnitSize(110))

    /**
     * 选中的按钮更高
     */
    val activeButtonHeight: Int
        get() = LayoutUtil.float2Int(LayoutUtil.getUnitSize(130))
}
