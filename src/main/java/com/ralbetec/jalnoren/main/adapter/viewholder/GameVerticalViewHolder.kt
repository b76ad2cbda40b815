/*
 * Binds a vertically scrolling game module item to its GameVerticalItemView by passing the data
 * on.
 */
package com.ralbetec.jalnoren.main.adapter.viewholder

import com.ralbetec.jalnoren.main.adapter.data.GameVerticalData
import com.ralbetec.jalnoren.main.adapter.view.GameVerticalItemView

/**
 * 竖滑游戏模块的ViewHolder
 */
class GameVerticalViewHolder(var view: GameVerticalItemView)
    : BaseViewHolder<GameVerticalData>(view) {

    override fun bindData(data: GameVerticalData?) {
        super.bindData(data)
        // A null item reaches the view as null.
        view.data = data
    }

}
