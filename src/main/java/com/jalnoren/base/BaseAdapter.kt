/*
 * A base RecyclerView adapter for a single layout: every row is inflated from layoutId, and the
 * subclass's convert fills it with the item at that position. Items live in the public data list,
 * so callers must notify the adapter after changing it to keep positions within range.
 */
package com.jalnoren.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * List adapter over one item layout.
 */
abstract class BaseAdapter<T>(private val layoutId: Int) : RecyclerView.Adapter<BaseAdapter.ViewHolder>() {

    val data: MutableList<T> = mutableListOf()

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // With attachToRoot false, RecyclerView adds the view itself, and parent only supplies the
        // layout params.
        return ViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        convert(holder, data[position], position)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * 绑定一项数据
     */
    abstract fun convert(holder: ViewHolder, item: T, position: Int)
}
