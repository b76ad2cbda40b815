/*
 * Shows VideoOlItemBean entries as VideoOlView cells and tracks a single selected position.
 * Setting selectedPosition updates the highlight directly on the visible cells through
 * layoutManager, without rebinding; bind reapplies the state for cells that are created or scroll
 * in later. Clicks go to clickListener and send a playback analytics event, but they do not change
 * the selection here, so the caller must set selectedPosition itself.
 */
package com.jalnoren.plugin.videool.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalnoren.bean.VideoOlItemBean
import com.jalnoren.plugin.videool.analysis.VideoAnalysisTracker
import com.jalnoren.plugin.videool.ui.widget.VideoOlView
import com.jalnoren.sharjah.HomeSharjahHelper
import com.ralbetec.jalnoren.utils.BBAnimatorUtil
import com.ralbetec.jalnoren.utils.BBSoundUtil

internal class VideoOlAdapter(
    var recyclerView: RecyclerView,
    var layoutManager: LinearLayoutManager,
    var items: List<VideoOlItemBean>?,
) : RecyclerView.Adapter<VideoOlAdapter.MyViewHolder>() {


    /**
     * Receives the new position and its item, or null when the position is -1.
     */
    var selectListener: ((Int, VideoOlItemBean?) -> Unit)? = null


    var clickListener: ((Int, VideoOlItemBean?) -> Unit)? = null

    /**
     * -1 means nothing is selected; any other value must be a valid index into items, because the
     * setter looks the item up directly.
     */
    var selectedPosition = -1

        set(value) {
            if (field != value) {
                // findViewByPosition returns null for off-screen positions and for -1, so those
                // are skipped and get their state from bind instead.
                val selectPosition: (Int, Boolean) -> Unit = { position, isSelected ->
                    var selectedView = layoutManager.findViewByPosition(position)
                    if (selectedView != null) {
                        when (val viewHolder = recyclerView.getChildViewHolder(selectedView)) {
                            is MyViewHolder -> {
                                viewHolder.videoView.applySelectedState(isSelected)
                            }
                        }
                    }
                }
                selectPosition(selectedPosition, false)
                selectPosition(value, true)
                field = value
                selectListener?.invoke(value, if (value == -1) null else getItem(value))
            }
            field = value
        }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    fun updateItems(items: List<VideoOlItemBean>?) {
        this.items = items
        // Rebinds every cell; selectedPosition is kept, so after an update it may point at a
        // different item.
        this.notifyDataSetChanged()
    }

    /**
     * Returns null when items is null; the position must be in range otherwise.
     */
    fun getItem(position: Int) = items?.get(position)

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(VideoOlView(parent.context))
    }

    open inner class MyViewHolder(view: VideoOlView) : RecyclerView.ViewHolder(view) {
        var item: VideoOlItemBean? = null
        var videoView = view
        open fun bind(item: VideoOlItemBean?) {
            this.item = item
            videoView.bindData(item)
            // Comparing with layoutPosition makes recycled holders show the current selection
            // rather than the one they last had.
            videoView.applySelectedState(selectedPosition == layoutPosition)
            videoView.setOnClickListener { view ->
                BBSoundUtil.get().playClickSound()
                // layoutPosition is read at click time, not bind time, so it stays correct after
                // items shift.
                clickListener?.invoke(layoutPosition, this.item)
                BBAnimatorUtil.clickAnimation(view)

                // 视频入口点击埋点
                this.item?.let {
                    // Sent only when the holder has an item, with a fixed action label and fixed
                    // trailing arguments.
                    HomeSharjahHelper.sendVideoPlayback(
                        it.columnName,
                        it.classifyName,
                        it.id,
                        it.albumID,
                        VideoAnalysisTracker.getPayTypeLabel(it.payType),
                        VideoAnalysisTracker.getTagTypeLabel(it.tagType),
                        "点击",
                        "",
                        0L,
                        0L
                    )
                }
            }
        }
    }

}
