/*
 * Binds a toggle widget: the switch shows the name and current value, and a separate text shows
 * the description.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.widget

import android.view.ViewGroup
import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.base.widget.WidgetSwitch
import com.ralbetec.jalnoren.ds.databinding.DsItemWidgetSwitchBinding
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder

class WidgetSwitchViewHolder(parent: ViewGroup) : BaseViewHolder(parent, R.layout.ds_item_widget_switch) {

    private val binding = DsItemWidgetSwitchBinding.bind(itemView)

    override fun bindData(data: Any?) {
        if (data is WidgetSwitch) {
            // Detached first, so setting isChecked does not call changeSwitch of the previously
            // bound widget or echo the current value back.
            binding.swi.setOnCheckedChangeListener(null)
            binding.swi.text = data.name
            binding.swi.isChecked = data.getValue()
            binding.tvDescribe.text = data.des
            binding.swi.setOnCheckedChangeListener { _, checked -> data.changeSwitch(checked) }
        }
    }
}
