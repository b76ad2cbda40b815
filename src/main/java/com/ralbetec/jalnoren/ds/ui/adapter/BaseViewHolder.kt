/*
 * Base holder that inflates its row layout from the parent's context without attaching it, leaving
 * that to RecyclerView. bindData does nothing unless a subclass overrides it.
 */
package com.ralbetec.jalnoren.ds.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * 调试列表的 ViewHolder：由布局创建，[bindData] 绑定一项数据
 */
abstract class BaseViewHolder(parent: ViewGroup, layoutId: Int) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {

    open fun bindData(data: Any?) {
    }
}
