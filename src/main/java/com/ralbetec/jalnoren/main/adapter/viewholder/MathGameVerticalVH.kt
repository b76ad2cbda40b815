/*
 * Binds a vertically scrolling math game item to its MathGameVerticalItemView.
 */
package com.ralbetec.jalnoren.main.adapter.viewholder

import com.ralbetec.jalnoren.main.adapter.data.MathGameVerticalData
import com.ralbetec.jalnoren.main.adapter.view.MathGameVerticalItemView

/**
 * 数学游戏竖滑Item ViewHolder
 */
class MathGameVerticalVH(val view: MathGameVerticalItemView)
    : BaseViewHolder<MathGameVerticalData>(view) {

    override fun bindData(data: MathGameVerticalData?) {
        super.bindData(data)
        // On null the view is left alone and keeps the data it was last given.
        data?.let { view.data = it }
    }
}
