/*
 * Binds a game guide item to its GameGuideItemView.
 */
package com.ralbetec.jalnoren.main.adapter.viewholder

import com.ralbetec.jalnoren.main.adapter.data.GameGuideData
import com.ralbetec.jalnoren.main.adapter.view.GameGuideItemView

/**
 * 游戏导航ViewHolder
 */
class GameGuideViewHolder(val view: GameGuideItemView)
    : BaseViewHolder<GameGuideData>(view) {

    override fun bindData(data: GameGuideData?) {
        super.bindData(data)
        // On null the view is left alone and keeps whatever data it was last given.
        data?.let { view.data = it }
    }

}
