/*
 * Shows a registered module's name, with its description on a second line when there is one.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.controller

import android.view.ViewGroup
import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.base.controller.ControllerModule
import com.ralbetec.jalnoren.ds.databinding.DsAdapterControllerModuleBinding
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder

class ControllerModuleViewHolder(parent: ViewGroup) : BaseViewHolder(parent, R.layout.ds_adapter_controller_module) {

    private val binding = DsAdapterControllerModuleBinding.bind(itemView)

    override fun bindData(data: Any?) {
        if (data is ControllerModule) {
            // An empty description gives just the name, while name "Net" with des "ok" gives
            // "Net\nok".
            binding.tvName.text = if (data.des.isEmpty()) data.name else data.name + "\n" + data.des
        }
    }
}
