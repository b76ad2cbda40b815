/*
 * Linear layout that inflates its name and content text views into itself on construction.
 * setContent fills them, and null values show as empty text.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.message

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.ralbetec.jalnoren.ds.databinding.DsAdapterNetworkContentBinding

/**
 * 网络日志中的一段内容：名称与正文
 */
class NetworkContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val binding = DsAdapterNetworkContentBinding.inflate(LayoutInflater.from(context), this, true)

    fun setContent(name: String?, content: String?) {
        binding.tvName.text = name
        binding.tvContent.text = content
    }
}
