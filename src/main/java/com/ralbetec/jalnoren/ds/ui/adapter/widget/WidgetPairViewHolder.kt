/*
 * Shows a name and value pair in two text views. A null describe shows an empty value, and data of
 * other types leaves the row unchanged.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.widget

import android.view.ViewGroup
import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.base.widget.WidgetPair
import com.ralbetec.jalnoren.ds.databinding.DsAdapterWidgetPairBinding
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder

class WidgetPairViewHolder(parent: ViewGroup) : BaseViewHolder(parent, R.layout.ds_adapter_widget_pair) {

    private val binding = DsAdapterWidgetPairBinding.bind(itemView)

    override fun bindData(data: Any?) {
        if (data is WidgetPair) {
            binding.tvItemName.text = data.name
            binding.tvItemDes.text = data.describe
        }
    }
}
