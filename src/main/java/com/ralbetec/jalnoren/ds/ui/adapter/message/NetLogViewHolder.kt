/*
 * Shows a network log record as its request URL followed by its errors.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.message

import android.view.ViewGroup
import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.database.data.LogData
import com.ralbetec.jalnoren.ds.databinding.DsAdapterNetLogBinding
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder

/**
 * 网络日志：显示请求链接与错误
 */
class NetLogViewHolder(parent: ViewGroup) : BaseViewHolder(parent, R.layout.ds_adapter_net_log) {

    private val binding = DsAdapterNetLogBinding.bind(itemView)

    override fun bindData(data: Any?) {
        if (data is LogData) {
            val errors = data.netLogging.errors
            // Null or empty errors show the URL alone, while errors ["timeout", "500"] give the
            // URL, then "timeout" and "500" on separate lines.
            binding.tvMsg.text = if (errors.isNullOrEmpty()) data.netLogging.url else data.netLogging.url + "\n" + errors.joinToString("\n")
        }
    }
}
