/*
 * Shows PrefectureData entries, each in a KnowledgeListHolder built around a KnowledgeItemView,
 * and marks one as selected.
 */
package com.ralbetec.jalnoren.main.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalnoren.app.App
import com.ralbetec.jalnoren.main.adapter.data.PrefectureData
import com.ralbetec.jalnoren.main.adapter.view.KnowledgeItemView
import com.ralbetec.jalnoren.main.adapter.viewholder.KnowledgeListHolder

/**
 * 小知识
 */
class KnowledgeListAdapter(
    private var items: List<PrefectureData>,
    private var currentPosition: () -> Int,
    private val listener: Listener,
) : RecyclerView.Adapter<KnowledgeListHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: KnowledgeListHolder, position: Int) {
        // currentPosition is read on every bind, so the highlight follows the caller's current
        // value once items are rebound.
        val isSelected = position == currentPosition.invoke()
        holder.bind(isSelected, itemCount, position, items[position], listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KnowledgeListHolder {
        // The item view is built with the application context, not the parent's context.
        return KnowledgeListHolder(KnowledgeItemView(App.get()))
    }

    interface Listener {
        fun onClick(position: Int)
        fun onShow(position: Int)
    }
}
