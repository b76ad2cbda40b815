/*
 * Placeholder item whose only bound property is its width, applied to the item view's layout
 * params.
 */
package com.ralbetec.jalnoren.main.adapter.viewholder

import android.view.View
import android.view.ViewGroup

import com.ralbetec.jalnoren.main.adapter.data.EmptyData

/**
 * 空占位
 */
class EmptyViewHolder(itemView: View) : BaseViewHolder<EmptyData>(itemView) {

    override fun bindData(data: EmptyData) {
        super.bindData(data)
        val width = data.width
        // A view without params yet gets WRAP_CONTENT on both axes, so its height stays
        // wrap-content.
        val layoutParams = itemView.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.width = width
        // Reassigning the params makes the new width take effect.
        itemView.layoutParams = layoutParams
    }
}
