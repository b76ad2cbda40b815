/*
 * Binds a prefecture item to its PrefectureItemView.
 */
package com.ralbetec.jalnoren.main.adapter.viewholder

import com.ralbetec.jalnoren.main.adapter.data.PrefectureData
import com.ralbetec.jalnoren.main.adapter.view.prefecture.PrefectureItemView

/**
 * prefecture部分ViewHolder
 */
class PrefectureViewHolder(var view: PrefectureItemView)
    : BaseViewHolder<PrefectureData>(view) {

    override fun bindData(data: PrefectureData?) {
        super.bindData(data)
        // The HOME style is set before the data, on every bind, so a recycled view always comes
        // back in this style.
        view.setStyle(PrefectureItemView.Style.HOME)
        // A null item reaches the view as null.
        view.data = data
    }
}
