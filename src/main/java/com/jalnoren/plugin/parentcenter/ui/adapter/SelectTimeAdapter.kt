/*
 * RecyclerView adapter for a list of time strings. The row equal to selectTime is drawn
 * highlighted, and the rest grey. A tap makes its time the new selectTime, rebinds every row so
 * only that row stays highlighted, and reports the position and time to the optional listener.
 */
package com.jalnoren.plugin.parentcenter.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalnoren.plugin.parentcenter.databinding.ItemSelecttimeBinding

/**
 * The times of the time picker; the current one is highlighted, a tap reports the time picked.
 */
class SelectTimeAdapter(
    private val context: Context,
    private val timeList: MutableList<String>?,
    private var selectTime: String
) : RecyclerView.Adapter<SelectTimeAdapter.Holder>() {

    private var listener: OnTimeSelectListener? = null

    fun setOnItemClickListener(listener: OnTimeSelectListener) {
        this.listener = listener
    }

    class Holder(val binding: ItemSelecttimeBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(ItemSelecttimeBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    /**
     * A null list shows an empty picker instead of failing.
     */
    override fun getItemCount(): Int = timeList?.size ?: 0

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val time = timeList?.get(position) ?: return
        holder.binding.tvTime.text = time
        // Highlighting compares text, so every row whose string equals selectTime is highlighted.
        holder.binding.tvTime.setTextColor(if (time == selectTime) Color.parseColor("#FF6F3B") else Color.parseColor("#666666"))
        // The first row has no top divider, and no row shows the bottom divider.
        holder.binding.popTopLin.visibility = if (position == 0) View.GONE else View.VISIBLE
        holder.binding.popBottomLin.visibility = View.GONE
        holder.itemView.setOnClickListener {
            // The position is read at tap time, not at bind time, so it stays right after items
            // move. NO_POSITION, which a row being removed can report, is ignored.
            val index = holder.adapterPosition
            if (index == RecyclerView.NO_POSITION) return@setOnClickListener
            selectTime = time
            // A full rebind clears the old highlight. Only the time is kept, not the index.
            notifyDataSetChanged()
            listener?.onTimeSelect(index, time)
        }
    }
}
