/*
 * Holds a ClassifyItemView; binding does only what the base class does with the item.
 */
package com.ralbetec.jalnoren.main.adapter.viewholder

import com.ralbetec.jalnoren.main.adapter.data.ClassifyData
import com.ralbetec.jalnoren.main.adapter.view.ClassifyItemView

/**
 * 分类ViewHolder
 */
class ClassifyViewHolder(val view: ClassifyItemView)
    : BaseViewHolder<ClassifyData>(view) {

    override fun bindData(data: ClassifyData?) {
        // The view is not given the data here.
        super.bindData(data)
    }
}
