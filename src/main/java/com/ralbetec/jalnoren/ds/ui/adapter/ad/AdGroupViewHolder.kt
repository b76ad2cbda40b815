/*
 * Binds an AdGroup card: title, description, one Button per entry of getButtons, and a nested list
 * of its ad items whose visibility follows the group's fold flag.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.ad

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.base.ad.AdGroup
import com.ralbetec.jalnoren.ds.databinding.DsAdapterAdListBinding
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.CommonAdapter

/**
 * 广告位卡片：操作按钮一排，广告单元列表可展开收起
 */
class AdGroupViewHolder(parent: ViewGroup) : BaseViewHolder(parent, R.layout.ds_adapter_ad_list) {

    private val binding = DsAdapterAdListBinding.bind(itemView)

    override fun bindData(data: Any?) {
        // Other data leaves the row as it was last bound.
        if (data !is AdGroup) {
            return
        }
        binding.tvName.text = data.name
        binding.tvDes.text = data.des
        // Holders are recycled, so old buttons are removed first; without this, each bind would
        // append another set of buttons.
        binding.layBtns.removeAllViews()
        for ((name, listener) in data.getButtons()) {
            val button = Button(itemView.context)
            button.text = name
            button.setOnClickListener(listener)
            binding.layBtns.addView(button)
        }
        binding.rvContent.layoutManager = LinearLayoutManager(itemView.context)
        binding.rvContent.adapter = CommonAdapter(data.getAdItems())
        // The flag lives on the AdGroup, so a card keeps its folded state when it is scrolled away
        // and bound again.
        binding.rvContent.visibility = if (data.isUnfold()) View.VISIBLE else View.GONE
        // Tapping the title flips the flag and the visibility together.
        binding.tvName.setOnClickListener {
            data.setUnfold(!data.isUnfold())
            binding.rvContent.visibility = if (data.isUnfold()) View.VISIBLE else View.GONE
        }
    }
}
