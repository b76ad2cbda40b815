/*
 * Shows a titled group of read-only messages: the title, the message count, and a nested list with
 * one numbered pair per message.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.controller

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.base.controller.ControllerMessages
import com.ralbetec.jalnoren.ds.base.widget.WidgetPair
import com.ralbetec.jalnoren.ds.databinding.DsAdapterControllerMessagesBinding
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.CommonAdapter

class ControllerMessagesViewHolder(parent: ViewGroup) : BaseViewHolder(parent, R.layout.ds_adapter_controller_messages) {

    private val binding = DsAdapterControllerMessagesBinding.bind(itemView)

    override fun bindData(data: Any?) {
        if (data is ControllerMessages) {
            binding.tvName.text = data.name
            binding.tvDes.text = data.messages.size.toString()
            binding.rvContent.layoutManager = LinearLayoutManager(itemView.context)
            // Numbers start at 1: ["a", "b"] becomes pairs ("1","a") and ("2","b"), and the count
            // above shows "2".
            binding.rvContent.adapter = CommonAdapter(data.messages.mapIndexed { i, m -> WidgetPair((i + 1).toString(), m) })
        }
    }
}
