/*
 * Binds a list of mixed item classes to a RecyclerView. It passes both the view-type lookup and
 * holder creation to DebugType, so each item's class picks its holder. Binding adds a
 * scale-on-touch effect to all holder kinds except the listed ones. It can also force wrap-content
 * width, then hands the item to the holder. The ds_adapter and ds_adapter_recyclerView tags are
 * cleared on create, bind and recycle, so a reused view carries none from an earlier item.
 */
package com.ralbetec.jalnoren.ds.ui.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.ui.adapter.controller.ControllerMessagesViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.controller.ControllerRadioButtonViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.controller.ControllerSwitchViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.page.PageWidgetGroupViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.widget.WidgetJsonViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.widget.WidgetPairViewHolder
import com.ralbetec.jalnoren.ds.utils.DsAnimationUtils

/**
 * [RecyclerView.Adapter] 的适配器
 */
class CommonAdapter(var list: List<Any>) : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * 控制宽度始终为 wrap-content
     */
    var isWidthWrapContent: Boolean = false

    /**
     * 设置 list
     */
    fun setData(list: List<Any>) {
        this.list = list
        // Full refresh with no per-item diff, so every visible row rebinds.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // viewType comes from getItemViewType, so an item class that DebugType does not map gets
        // the empty unknown holder.
        val vh = DebugType.onCreateViewHolder(parent, viewType)
        vh.itemView.setTag(R.id.ds_adapter, null)
        vh.itemView.setTag(R.id.ds_adapter_recyclerView, null)
        return vh
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when {
            holder is ControllerMessagesViewHolder ||
                    holder is ControllerRadioButtonViewHolder ||
                    holder is ControllerSwitchViewHolder ||
                    holder is PageWidgetGroupViewHolder ||
                    holder is WidgetJsonViewHolder ||
                    holder is WidgetPairViewHolder -> {
                //这些不做边缩边展
            }
            else -> {
                DsAnimationUtils.addScaleTouch(holder.itemView)
            }
        }
        // Only ever sets WRAP_CONTENT; nothing resets the width when the flag is false, so a
        // recycled view keeps whatever width it last had.
        if (isWidthWrapContent) {
            holder.itemView.layoutParams = holder.itemView.layoutParams.apply {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
        holder.itemView.setTag(R.id.ds_adapter, null)
        holder.itemView.setTag(R.id.ds_adapter_recyclerView, null)
        // Runs last, so the holder sees cleared tags and final layout params.
        holder.bindData(list[position])
    }

    override fun getItemCount(): Int = list.size

    /**
     * For example, a WidgetJson at position 3 gives JsonType (259), which onCreateViewHolder turns
     * into a WidgetJsonViewHolder.
     */
    override fun getItemViewType(position: Int): Int = DebugType.getItemViewType(list[position])

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        holder.itemView.setTag(R.id.ds_adapter, null)
        holder.itemView.setTag(R.id.ds_adapter_recyclerView, null)
    }

    private var recyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }


}
