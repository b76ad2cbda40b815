/*
 * The home entry view supplies its view and controls its "new" tag badge.
 */
package com.jalnoren.listeners

import android.view.View

/**
 * 首页百科图鉴入口
 */
interface IPasterBookEnterView {

    fun getView(): View

    /**
     * 播放"新"标签动画
     */
    fun playNewTagAnimation()

    fun setNewTagVisibility(visibility: Int)
}
