/*
 * Draws a menu entry's icon and name and routes taps on the row to the entry's onClick, which
 * DsHomeActivity uses to switch categories.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.message

import android.view.ViewGroup
import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.data.IconMenuData
import com.ralbetec.jalnoren.ds.databinding.DsAdapterIconMenuBinding
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder

class IconMenuViewHolder(parent: ViewGroup) : BaseViewHolder(parent, R.layout.ds_adapter_icon_menu) {

    private val binding = DsAdapterIconMenuBinding.bind(itemView)

    override fun bindData(data: Any?) {
        if (data is IconMenuData) {
            binding.ivIcon.setImageResource(data.resId)
            binding.tvName.text = data.name
            // Reset on every bind, so a recycled row triggers only the entry it currently shows.
            itemView.setOnClickListener { data.onClick() }
        }
    }
}
