/*
 * Describes one ad slot for the ad list: name, description, ad items, a row of named buttons, and
 * a fold flag that starts collapsed.
 */
package com.ralbetec.jalnoren.ds.base.ad

import android.view.View

/**
 * 一个广告位的调试卡片：广告单元列表与操作按钮，可展开收起
 */
abstract class AdGroup(val name: String, val des: String) {

    private var unfold = false

    fun setUnfold(unfold: Boolean) {
        this.unfold = unfold
    }

    fun isUnfold(): Boolean = unfold

    abstract fun getAdItems(): MutableList<AdItem<*>>

    abstract fun getButtons(): Map<String, View.OnClickListener>
}
