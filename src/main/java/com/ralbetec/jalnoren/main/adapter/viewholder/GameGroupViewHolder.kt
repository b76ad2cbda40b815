/*
 * Binds a game group item to its GroupItemView by passing the data on.
 */
package com.ralbetec.jalnoren.main.adapter.viewholder

import com.ralbetec.jalnoren.main.adapter.data.GroupData
import com.ralbetec.jalnoren.main.adapter.view.GroupItemView

/**
 * 游戏分组ViewHolder
 */
class GameGroupViewHolder(var view: GroupItemView)
    : BaseViewHolder<GroupData>(view) {

    override fun bindData(data: GroupData?) {
        super.bindData(data)
        // A null item reaches the view as null.
        view.data = data
    }
}
