/*
 * Shows an application log record's content text. Null content shows an empty line, and data of
 * other types leaves the row unchanged.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.message

import android.view.ViewGroup
import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.database.data.LogData
import com.ralbetec.jalnoren.ds.databinding.DsAdapterLogBinding
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder

class AppLogViewHolder(parent: ViewGroup) : BaseViewHolder(parent, R.layout.ds_adapter_log) {

    private val binding = DsAdapterLogBinding.bind(itemView)

    override fun bindData(data: Any?) {
        if (data is LogData) {
            binding.tvMsg.text = data.content
        }
    }
}
