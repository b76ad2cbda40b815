/*
 * Binds an on/off controller to a switch that shows isChecked and reports user changes to
 * onChange.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.controller

import android.view.ViewGroup
import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.base.controller.ControllerSwitch
import com.ralbetec.jalnoren.ds.databinding.DsAdapterControllerSwitchBinding
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder

class ControllerSwitchViewHolder(parent: ViewGroup) : BaseViewHolder(parent, R.layout.ds_adapter_controller_switch) {

    private val binding = DsAdapterControllerSwitchBinding.bind(itemView)

    override fun bindData(data: Any?) {
        if (data is ControllerSwitch) {
            binding.tvName.text = data.name
            binding.tvDes.text = data.des
            // The old listener is removed before the state is set. Otherwise setting isChecked
            // could call onChange of the previously bound controller, or report the bound value
            // back as a change.
            binding.swi.setOnCheckedChangeListener(null)
            binding.swi.isChecked = data.isChecked()
            binding.swi.setOnCheckedChangeListener { _, checked -> data.onChange(checked) }
        }
    }
}
