/*
 * Shows an ad item's message text only; the item's data is not displayed, and data of any other
 * type leaves the previous text in place.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.ad

import android.view.ViewGroup
import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.base.ad.AdItem
import com.ralbetec.jalnoren.ds.databinding.DsAdapterAdItemBinding
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder

class AdItemViewHolder(parent: ViewGroup) : BaseViewHolder(parent, R.layout.ds_adapter_ad_item) {

    private val binding = DsAdapterAdItemBinding.bind(itemView)

    override fun bindData(data: Any?) {
        if (data is AdItem<*>) {
            binding.tvMessage.text = data.message
        }
    }
}
