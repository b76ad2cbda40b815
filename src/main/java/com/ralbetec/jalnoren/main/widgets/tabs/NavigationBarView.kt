/*
 * A horizontal RecyclerView that shows a row of tab buttons and keeps one of them marked as
 * chosen. init must run first: it flags the first and last tabs, sets a horizontal
 * LinearLayoutManager and creates the private adapter over the caller's list. choice, notNeedRed
 * and setListener cast the adapter and throw if init has not run. Selection and red-dot state live
 * in the TabButtonData objects themselves, so the caller's list objects change too, and each
 * change redraws rows through TabButtonView.refresh.
 */
package com.ralbetec.jalnoren.main.widgets.tabs

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class NavigationBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : RecyclerView(context, attrs, defStyle) {
    interface Listener {
        fun onClick(
            position: Int,
            data: TabButtonData,
        )
    }

    /**
     * Set only by choice(); taps handled inside the adapter do not update it.
     */
    var mSelectPosition = 0

    private class NavAdapter(private val context: Context, private var tabs: List<TabButtonData>) : RecyclerView.Adapter<NavAdapter.NavViewHolder>() {

        private var listener: Listener? = null

        private fun onItemClick(
            position: Int,
            view: View,
        ) {
            // Clearing every tab before marking the tapped one leaves exactly one chosen; the
            // listener runs before the redraw, and a full notify is used because both the old and
            // new chosen rows change.
            tabs.forEach { it.isChoice = false }
            tabs[position].isChoice = true
            listener?.onClick(position, tabs[position])
            notifyDataSetChanged()
        }

        fun setListener(listener: Listener) {
            this.listener = listener
        }

        fun choiceItem(position: Int) {
            tabs.forEach { it.isChoice = false }
            tabs[position].isChoice = true
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return tabs.size
        }

        /**
         * Only this row's flag changes, so only this row is rebound.
         */
        fun notNeedRed(position: Int) {
            tabs[position].needRedPoint = false
            notifyItemChanged(position)
        }

        override fun onBindViewHolder(
            holder: NavViewHolder,
            position: Int,
        ) {
            holder.bind(tabs[position])
            // The position is captured at bind time, and the click listener is replaced on every
            // bind.
            holder.itemView.setOnClickListener { onItemClick(position, it) }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): NavViewHolder {
            val view = TabButtonView(context = context)
            return NavViewHolder(view)
        }

        inner class NavViewHolder(itemView: TabButtonView) : RecyclerView.ViewHolder(itemView) {
            fun bind(tab: TabButtonData) {
                // Width follows the button's content while height fills the bar.
                itemView.layoutParams =
                    RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.MATCH_PARENT)
                (itemView as TabButtonView).refresh(tab)
            }
        }
    }

    fun choice(position: Int) {
        mSelectPosition = position
        (adapter as NavAdapter).choiceItem(position)
    }

    fun init(tabs: List<TabButtonData>) {
        // Both flags are reset first so stale edges from an earlier list are cleared; with three
        // tabs index 0 gets isFirst and index 2 gets isEnd, and a single tab gets both.
        tabs.indices.forEach {
            tabs[it].isFirst = false
            tabs[it].isEnd = false
            if (it == 0) {
                tabs[it].isFirst = true
            }
            if (it == tabs.size - 1) {
                tabs[it].isEnd = true
            }
        }
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = NavAdapter(context = context, tabs = tabs)
        setHasFixedSize(true)
    }

    fun notNeedRed(position: Int) {
        (adapter as NavAdapter).notNeedRed(position)
    }

    fun setListener(listener: Listener) {
        (adapter as NavAdapter).setListener(listener)
    }
}
