/*
 * Shows feedback categories as radio buttons with at most one checked at a time. A tap records the
 * tapped position and rebinds every row so that only that row is checked. It then passes the
 * tapped FeedbackBean to itemListener.
 */
package com.jalnoren.plugin.parentcenter.commonproblem.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalnoren.config.bean.FeedbackBean
import com.jalnoren.plugin.parentcenter.R
import com.jalnoren.plugin.parentcenter.widget.BBRadioButton
import com.jalnoren.utils.LayoutUtil

class FeedBackAdapter(val context: Context, val items: List<FeedbackBean>) : RecyclerView.Adapter<FeedBackAdapter.ViewHolder>() {
    /**
     * -1 means nothing has been chosen yet, so no row is checked until the first tap.
     */
    private var selectedPosition = -1
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Set by the caller to learn which category was tapped. When it is null, the callback is
     * simply skipped.
     */
    var itemListener : ((FeedbackBean) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.pc_commonproblem_item_radiobutton, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var radioButton: BBRadioButton = itemView.findViewById(R.id.rb_type)
        var feedback : FeedbackBean? = null

        init {
            LayoutUtil.initPadding(radioButton, 90f, 15f, 30f, 15f)
            radioButton.setOnClickListener {
                selectedPosition = adapterPosition
                // notifyDataSetChanged rebinds every visible row, and bind then clears the
                // previously checked button.
                notifyDataSetChanged()
                feedback?.apply {
                    // 通知点击回调
                    itemListener?.invoke(this)
                }
            }
        }

        fun bind(data: FeedbackBean) {
            // feedback is stored because the click listener, registered once in init, must report
            // whichever item is currently bound to this recycled holder.
            feedback = data
            radioButton.isChecked = selectedPosition == layoutPosition
            radioButton.text = data.name
        }
    }
}
