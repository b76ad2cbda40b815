/*
 * Binds a card-start item to its CardStartItemView by handing the data object straight to the
 * view.
 */
package com.ralbetec.jalnoren.main.adapter.viewholder

import com.ralbetec.jalnoren.main.adapter.data.CardStartData
import com.ralbetec.jalnoren.main.adapter.view.CardStartItemView

/**
 * 开场ViewHolder
 */
class CardStartViewHolder(var view: CardStartItemView)
    : BaseViewHolder<CardStartData>(view) {

    override fun bindData(data: CardStartData?) {
        super.bindData(data)
        // A null item reaches the view as null.
        view.data = data
    }

}
