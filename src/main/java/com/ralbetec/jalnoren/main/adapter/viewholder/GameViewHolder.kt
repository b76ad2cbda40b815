/*
 * Binds a game module item to its GameItemView.
 */
package com.ralbetec.jalnoren.main.adapter.viewholder

import com.ralbetec.jalnoren.main.adapter.data.GameData
import com.ralbetec.jalnoren.main.adapter.view.GameItemView

/**
 * 游戏各种模块的ViewHolder
 */
class GameViewHolder(val view: GameItemView)
    : BaseViewHolder<GameData>(view) {

    override fun bindData(data: GameData?) {
        super.bindData(data)
        // On null the view is left alone and keeps its previous data.
        data?.let { view.data = it }
    }

}
