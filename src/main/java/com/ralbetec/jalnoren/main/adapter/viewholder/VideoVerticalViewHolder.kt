/*
 * Binds a video row item to its VideoVerticalItemView by passing the data on.
 */
package com.ralbetec.jalnoren.main.adapter.viewholder

import com.ralbetec.jalnoren.main.adapter.data.VideoVerticalData
import com.ralbetec.jalnoren.main.adapter.view.VideoVerticalItemView

/**
 * 视频栏ViewHolder
 */
class VideoVerticalViewHolder(var view: VideoVerticalItemView)
    : BaseViewHolder<VideoVerticalData>(view) {

    override fun bindData(data: VideoVerticalData?) {
        super.bindData(data)
        // A null item reaches the view as null.
        view.data = data
    }
}
