/*
 * Binds a special-topic item to its SpecialVerticalItemView by passing the data on.
 */
package com.ralbetec.jalnoren.main.adapter.viewholder

import com.ralbetec.jalnoren.main.adapter.data.SpecialVerticalData
import com.ralbetec.jalnoren.main.adapter.view.SpecialVerticalItemView

/**
 * 专题活动ViewHolder
 */
class SpecialVerticalViewHolder(var view: SpecialVerticalItemView)
    : BaseViewHolder<SpecialVerticalData>(view) {

    override fun bindData(data: SpecialVerticalData?) {
        super.bindData(data)
        // A null item reaches the view as null.
        view.data = data
    }
}
