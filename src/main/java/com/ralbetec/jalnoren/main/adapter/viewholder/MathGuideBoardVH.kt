/*
 * Binds a math guide board item to its MathGuideBoardItemView.
 */
package com.ralbetec.jalnoren.main.adapter.viewholder

import com.ralbetec.jalnoren.main.adapter.data.MathGuideBoardData
import com.ralbetec.jalnoren.main.adapter.view.MathGuideBoardItemView

/**
 * 数学导视版块 ViewHolder
 */
class MathGuideBoardVH(val view: MathGuideBoardItemView)
    : BaseViewHolder<MathGuideBoardData>(view) {

    override fun bindData(data: MathGuideBoardData?) {
        super.bindData(data)
        // On null the view is left alone and keeps the data it was last given.
        data?.let { view.data = it }
    }

}
