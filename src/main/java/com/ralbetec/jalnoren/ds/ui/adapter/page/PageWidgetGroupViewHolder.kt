/*
 * Binds a widget page card with a title, a description and a nested list of the page's widgets.
 * The page's own fold flag shows or hides the list, and a tap on the title flips it.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.page

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.base.page.PageWidgetGroup
import com.ralbetec.jalnoren.ds.databinding.DsAdapterPageWidgetGroupBinding
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.CommonAdapter

/**
 * 调试页面卡片：点击标题展开 / 收起其控件列表
 */
class PageWidgetGroupViewHolder(parent: ViewGroup) : BaseViewHolder(parent, R.layout.ds_adapter_page_widget_group) {

    private val binding = DsAdapterPageWidgetGroupBinding.bind(itemView)

    override fun bindData(data: Any?) {
        if (data is PageWidgetGroup) {
            binding.tvName.text = data.name
            binding.tvDes.text = data.des
            binding.rvContent.layoutManager = LinearLayoutManager(itemView.context)
            // The first bind of a page runs its init through getWidgets, so widgets are built only
            // when the card is first bound.
            binding.rvContent.adapter = CommonAdapter(data.getWidgets())
            update(data)
            binding.tvName.setOnClickListener {
                data.isUnfold = !data.isUnfold
                update(data)
            }
        }
    }

    /**
     * Shared by bind and the title tap, so both derive visibility from the same flag.
     */
    private fun update(data: PageWidgetGroup) {
        binding.rvContent.visibility = if (data.isUnfold) View.VISIBLE else View.GONE
    }
}
