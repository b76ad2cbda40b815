package com.ralbetec.jalnoren.main.adapter.viewholder

import com.ralbetec.jalnoren.main.adapter.data.CaveData
import com.ralbetec.jalnoren.main.adapter.view.CaveItemView

/**
 * 岩洞部分ViewHolder
 */
class CaveViewHolder(var view: CaveItemView)
    : BaseViewHolder<CaveData>(view)
