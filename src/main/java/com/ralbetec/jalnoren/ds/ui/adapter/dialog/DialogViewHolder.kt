/*
 * Lists a dialog entry by name, and tapping the row calls show with the row's context.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.dialog

import android.view.ViewGroup
import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.base.base.BaseDsDialog
import com.ralbetec.jalnoren.ds.databinding.DsAdapterDialogBinding
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder

class DialogViewHolder(parent: ViewGroup) : BaseViewHolder(parent, R.layout.ds_adapter_dialog) {

    private val binding = DsAdapterDialogBinding.bind(itemView)

    override fun bindData(data: Any?) {
        if (data is BaseDsDialog) {
            binding.tvName.text = data.name
            // The listener is replaced on each bind, so a recycled row opens only the dialog it
            // currently shows.
            itemView.setOnClickListener { data.show(itemView.context) }
        }
    }
}
