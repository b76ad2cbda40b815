/*
 * Binds an error item to its ErrorItemView by handing the data object to the view.
 */
package com.ralbetec.jalnoren.main.adapter.viewholder

import com.ralbetec.jalnoren.main.adapter.data.ErrorData
import com.ralbetec.jalnoren.main.adapter.view.ErrorItemView

/**
 * 错误ViewHolder
 */
class ErrorViewHolder(var view: ErrorItemView)
    : BaseViewHolder<ErrorData>(view) {

    override fun bindData(data: ErrorData?) {
        super.bindData(data)
        // A null item reaches the view as null.
        view.data = data
    }

}
