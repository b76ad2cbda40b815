/*
 * Binds a special group item to its SpecialGroupItemView by passing the data on.
 */
package com.ralbetec.jalnoren.main.adapter.viewholder

import com.ralbetec.jalnoren.main.adapter.data.SpecialGroupData
import com.ralbetec.jalnoren.main.adapter.view.SpecialGroupItemView

/**
 * 大专栏ViewHolder
 */
class SpecialGroupViewHolder(var view: SpecialGroupItemView)
    : BaseViewHolder<SpecialGroupData>(view) {

    override fun bindData(data: SpecialGroupData?) {
        super.bindData(data)
        // A null item reaches the view as null.
        view.data = data
    }
}
