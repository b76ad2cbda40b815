/*
 * Feeds a RecyclerView with one header row, one row per VideoCacheBean and one footer row. The
 * header shows the usedSize and totalSize strings, formatted one way when
 * ApkUtil.isInternationalApp() is true and another way otherwise. Each item row shows a title, a
 * description and an image, and tapping the row flips that bean's isChecked. Every selection
 * change, whether from a row tap or from selectAll, ends by calling dmif.show() so the owner can
 * recompute its totals. Callers replace the data with updateList, which redraws every row.
 */
package com.jalnoren.plugin.parentcenter.space.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalnoren.bean.VideoCacheBean
import com.jalnoren.plugin.parentcenter.R
import com.jalnoren.plugin.parentcenter.common.ParentCenterUtils
import com.jalnoren.plugin.parentcenter.databinding.ItemVideoCacheBinding
import com.jalnoren.plugin.parentcenter.databinding.ItemVideoCacheHeadBinding
import com.jalnoren.plugin.parentcenter.interfaces.view.ActionView
import com.jalnoren.utils.ApkUtil
import com.ralbetec.jalnoren.core.image.ImageLoaderManager
import com.ralbetec.jalnoren.core.image.strategy.ImageLoadConfig
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 视频缓存Adapter.
 */
class VideoCacheAdapter(
    var context: Context,
    var list: List<VideoCacheBean>,
    var dmif: ActionView
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder; any value
     * other than TYPE_HEAD or TYPE_FOOTER builds an item row.
     */
    companion object {

        /**
         * header类型
         */
        private const val TYPE_HEAD = 0

        /**
         * item类型
         */
        private const val TYPE_ITEM = 1

        /**
         * footer类型
         */
        private const val TYPE_FOOTER = 2
    }

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val sb = SimpleDateFormat("yyyy.MM.dd", Locale.CHINA)
    /**
     * Plain strings set by the owner and read only in onBindViewHolder, so a new value appears
     * only after the header is rebound; totalSize is printed after the remaining-space label.
     */
    var usedSize = "0M" // 已用空间
    var totalSize = "0M" // 剩余空间

    /**
     * Rebinds every row so the selection backgrounds follow the new flags, then signals dmif so
     * the owner recounts.
     */
    fun selectAll() {
        for (bean in list) {
            bean.isChecked = true
        }
        notifyDataSetChanged()
        dmif.show()
    }

    /**
     * Two rows frame the list: with 3 beans the count is 5, and an empty list still gives 2.
     */
    override fun getItemCount(): Int {
        return list.size + 2
    }

    /**
     * Position 0 is the header and list.size + 1 is the footer; for 3 beans, positions 1 to 3 are
     * items and 4 is the footer.
     */
    override fun getItemViewType(position: Int): Int {
        var itemViewType: Int = TYPE_ITEM
        if (position == 0) {
            itemViewType = TYPE_HEAD
        } else if (position == list.size + 1) {
            // 最后一条
            itemViewType = TYPE_FOOTER
        }
        return itemViewType
    }

    /**
     * Item rows index the list at position - 1 to skip the header, so position 1 binds list[0].
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeadViewHolder -> if (ApkUtil.isInternationalApp()) {
                holder.mBind.tvSdSize.text = "$usedSize/$totalSize"
            } else {
                holder.mBind.tvSdSize.text = "存储空间:已用$usedSize/剩余$totalSize"
            }
            is ItemViewHolder -> holder.bind(list[position - 1])
            is BottomViewHolder -> {}
            else -> {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HEAD -> HeadViewHolder(ItemVideoCacheHeadBinding.inflate(LayoutInflater.from(context), parent, false))
            TYPE_FOOTER -> BottomViewHolder(inflater.inflate(R.layout.item_video_cache_bottom, parent, false))
            else -> ItemViewHolder(ItemVideoCacheBinding.inflate(LayoutInflater.from(context), parent, false))
        }
    }

    /**
     * Keeps the bound bean in a field so the click listener toggles whichever bean the holder
     * shows now, even after the holder is recycled.
     */
    private inner class ItemViewHolder(private val mBind: ItemVideoCacheBinding) : RecyclerView.ViewHolder(mBind.root) {
        var bean: VideoCacheBean? = null

        fun bind(data: VideoCacheBean) {
            bean = data
            mBind.tvName.text  = data.title
            mBind.tvDescribe.text  = data.describe
            var url = data.imgUrl
            if (!TextUtils.isEmpty(data.imgPath) && File(data.imgPath).exists()) {
                url = "file://" + data.imgPath
            }
            ImageLoaderManager.getInstance().loadImage(
                mBind.imgApp,
                url,
                ImageLoadConfig.Builder()
                    .setPlaceHolderResId(R.drawable.video_default_icon_bg)
                    .setErrorResId(R.drawable.video_default_icon_bg)
                    .build()
            )
            // Taps that ParentCenterUtils.isFastClick reports are ignored; otherwise the flag
            // flips, the backgrounds follow it, and dmif.show() lets the owner recount.
            mBind.imgBg.setOnClickListener{
                if (ParentCenterUtils.isFastClick()) {
                    return@setOnClickListener
                }
                bean?.apply {
                    isChecked = !isChecked
                    updateSelection(isChecked)
                    dmif.show()
                }
            }
            // Reapplies the bean's stored state because a recycled holder may still show the
            // previous row's selection backgrounds.
            bean?.let { updateSelection(it.isChecked) }
        }

        /**
         * Only backgrounds change: the checkbox image and the row colour switch between the
         * selected and normal resources.
         */
        fun updateSelection(isChecked: Boolean) {
            if (isChecked) {
                mBind.cbSonPackage.setBackgroundResource(R.mipmap.pc_icon_selected_son_package)
                mBind.imgBg.setBackgroundResource(R.color.selected_son_package_color)
            } else {
                mBind.cbSonPackage.setBackgroundResource(R.mipmap.pc_icon_normal_son_package)
                mBind.imgBg.setBackgroundResource(R.color.normal_son_package_color)
            }
        }

    }

    private inner class HeadViewHolder(val mBind: ItemVideoCacheHeadBinding) : RecyclerView.ViewHolder(mBind.root) {

    }

    private inner class BottomViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * 更新数据源.
     */
    fun updateList(list: MutableList<VideoCacheBean>) {
        /**
         * Stores the given list reference as-is and redraws every row, including the header and
         * footer.
         */
        this.list = list
        notifyDataSetChanged()
    }
}
