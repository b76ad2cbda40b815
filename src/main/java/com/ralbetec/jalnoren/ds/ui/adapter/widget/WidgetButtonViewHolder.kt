/*
 * Binds either a plain button widget or an input-dialog widget into the same row layout. The
 * second line shows des for the first kind and hint for the second.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.widget

import android.app.AlertDialog
import android.view.ViewGroup
import android.widget.EditText
import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.base.widget.WidgetButton
import com.ralbetec.jalnoren.ds.base.widget.WidgetEditTextDialog
import com.ralbetec.jalnoren.ds.databinding.DsItemWidgetButtonBinding
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder

/**
 * 按钮；WidgetEditTextDialog 点击后弹出输入框
 */
class WidgetButtonViewHolder(parent: ViewGroup) : BaseViewHolder(parent, R.layout.ds_item_widget_button) {

    private val binding = DsItemWidgetButtonBinding.bind(itemView)

    override fun bindData(data: Any?) {
        // Any other data type matches neither branch and leaves the row as it was last bound.
        when (data) {
            is WidgetButton -> {
                binding.tvName.text = data.name
                binding.tvDes.text = data.des
                itemView.setOnClickListener { data.onClick() }
            }
            is WidgetEditTextDialog -> {
                binding.tvName.text = data.name
                binding.tvDes.text = data.hint
                itemView.setOnClickListener {
                    // A new EditText is built on every tap, so each dialog starts empty with its
                    // own input field.
                    val editText = EditText(itemView.context)
                    editText.hint = data.hint
                    AlertDialog.Builder(itemView.context)
                        .setTitle(data.name)
                        .setView(editText)
                        .setPositiveButton(android.R.string.ok) { _, _ -> data.onConfirm(editText.text.toString()) }
                        .setNegativeButton(android.R.string.cancel, null)
                        .show()
                }
            }
        }
    }
}
