/*
 * Lists a View-based debug page by name. Tapping opens an AlertDialog, titled with the name,
 * around a View made by createView.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.page

import android.app.AlertDialog
import android.view.ViewGroup
import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.base.page.PageView
import com.ralbetec.jalnoren.ds.databinding.DsAdapterDialogBinding
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder

/**
 * 自定义 View 页面：点击后在对话框中展示该 View
 */
class PageViewViewHolder(parent: ViewGroup) : BaseViewHolder(parent, R.layout.ds_adapter_dialog) {

    private val binding = DsAdapterDialogBinding.bind(itemView)

    override fun bindData(data: Any?) {
        if (data is PageView) {
            binding.tvName.text = data.name
            itemView.setOnClickListener {
                // The page builds a fresh View each time the dialog opens.
                AlertDialog.Builder(itemView.context)
                    .setTitle(data.name)
                    .setView(data.createView(itemView.context))
                    .show()
            }
        }
    }
}
