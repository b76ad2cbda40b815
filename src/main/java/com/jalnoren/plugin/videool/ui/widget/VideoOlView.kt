/*
 * Renders one video list item. bindData stores the bean, restarts exposure tracking keyed by the
 * item id, then fills the title, cover image, one corner tag, the VIP badge and the downloaded
 * marker. The exposure control gets the view's attach and detach callbacks. When it reports the
 * view as shown, it sends a display event built from whichever bean is bound at that moment.
 * applySelectedState only swaps the border background and title colour and does not depend on the
 * bound data.
 */
package com.jalnoren.plugin.videool.ui.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.jalnoren.base.AppGlobal
import com.jalnoren.bean.VideoOlItemBean
import com.jalnoren.plugin.videool.R
import com.jalnoren.plugin.videool.analysis.VideoAnalysisTracker
import com.jalnoren.plugin.videool.databinding.AdapterVideoBinding
import com.jalnoren.plugin.videool.manager.VideoOlCache
import com.jalnoren.sharjah.HomeSharjahHelper
import com.jalnoren.widget.ViewExposureControl
import com.ralbetec.jalnoren.core.image.ImageLoaderManager
import com.ralbetec.jalnoren.core.image.strategy.ImageLoadConfig

/**
 * @Description:   视频Item
 */
class VideoOlView(context: Context) : RelativeLayout(context) {

    private val binding: AdapterVideoBinding =
        AdapterVideoBinding.inflate(LayoutInflater.from(context), this, true)
    private var item: VideoOlItemBean? = null
    /**
     * The setter only replaces the stored bean and refreshes no views, so the UI changes only
     * through bindData.
     */
    var data: VideoOlItemBean?
        get() = item
        set(value) {
            item = value
        }

    /**
     * onViewShow reads data when the show fires, not when it was bound; if no bean is bound then,
     * no event is sent.
     */
    var exposureControl: ViewExposureControl = object : ViewExposureControl() {
        override fun onViewShow() {
            //单个视频展示事件
            data?.let {
                HomeSharjahHelper.sendVideoPlayback(
                    it.columnName,
                    it.classifyName,
                    it.id,
                    it.albumID,
                    VideoAnalysisTracker.getPayTypeLabel(it.payType),
                    VideoAnalysisTracker.getTagTypeLabel(it.tagType),
                    "展示",
                    "",
                    0L,
                    0L
                )
            }
        }
    }

    /**
     * 绑定数据
     */
    fun bindData(item: VideoOlItemBean?) {
        this.item = item
        // This runs even for a null item; a null item only clears the stored bean, and the views
        // keep whatever the previous bind set.
        exposureControl.setVisible(true)
        item?.run {
            // The exposure key comes from the item id, e.g. id 42 gives "VideoOlView_42", so
            // rebinding another item tracks it separately.
            exposureControl.onDataChanged("VideoOlView_$id")
            binding.nameText.text = name
            val config = ImageLoadConfig.Builder()
                .setPlaceHolderResId(R.mipmap.ic_default_circle)
                .setErrorResId(R.mipmap.ic_default_circle)
                .build()
            ImageLoaderManager.getInstance().loadImage(binding.iconImage, coverUrl, config)
            // Only the first matching branch sets the tag. Limit-free beats new, which beats hot,
            // so a bean that is both new and hot shows only the new tag. When unLockAll() is true,
            // a limit-free bean falls through to the new and hot checks.
            when {
                this.isLimitFree && !AppGlobal.unLockAll() -> {
                    //免费
                    binding.tagImage.setBackgroundResource(R.mipmap.base_item_tag_free)
                    binding.tagImage.visibility = View.VISIBLE
                }

                this.isNew -> {
                    //new
                    binding.tagImage.setBackgroundResource(R.mipmap.base_item_tag_new)
                    binding.tagImage.visibility = View.VISIBLE
                }
                this.isHot -> {
                    //hot
                    binding.tagImage.setBackgroundResource(R.mipmap.base_item_tag_hot)
                    binding.tagImage.visibility = View.VISIBLE
                }

                else -> binding.tagImage.visibility = View.GONE
            }
            // VipImage
            if (this.isFree && !this.isLimitFree) binding.vipImage.visibility = View.GONE else binding.vipImage.visibility =
                View.VISIBLE
            //下载状态
            binding.downImage.visibility =
                if (VideoOlCache.isFileDownloaded(this)) View.VISIBLE else View.GONE
        }
    }

    /**
     * Both window callbacks call super first and then forward to the exposure control so it can
     * follow the view's window state.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        exposureControl.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        exposureControl.onDetachedFromWindow()
    }

    /**
     * 添加选中状态
     * 改变背景和文字颜色
     */
    fun applySelectedState(selected: Boolean) {
        // Only the border background and title colour change; the tag, VIP and download markers
        // stay as bindData left them.
        if (selected) {
            binding.tvImage.setBackgroundResource(R.mipmap.video_bg_list_border_selected)
            binding.nameText.setTextColor(resources.getColor(R.color.color_video_list_tv_selecte))
        } else {
            binding.tvImage.setBackgroundResource(R.mipmap.video_bg_list_border)
            binding.nameText.setTextColor(resources.getColor(R.color.color_video_list_tv))
        }
    }

}
