/*
 * Shows each RecommendBean in the banner as a full-size, center-cropped ImageView. The base
 * BannerAdapter gets holders from onCreateHolder, and onBindView fills each one either from a
 * bundled drawable or by loading the bean's image through BBImageLoader.
 */
package com.jalnoren.plugin.parentcenter.account.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.jalnoren.config.bean.RecommendBean
import com.jalnoren.managers.BBImageLoader
import com.jalnoren.plugin.parentcenter.R
import com.ralbetec.jalnoren.autolayout.vpbanner.adapter.BannerAdapter

/**
 * 账号中心 Banner 适配器
 * 作用：绑定 RecommendBean 数据
 */
class AccountRecommendBannerAdapter(imageUrls: List<RecommendBean>) :
    BannerAdapter<RecommendBean, AccountRecommendBannerAdapter.ImageHolder>(imageUrls) {

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): ImageHolder {
        val imageView = ImageView(parent!!.context)
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return ImageHolder(imageView)
    }

    /**
     * A localDefaultImageResId of 0 means there is no bundled resource, so the remote image from
     * getImage() is loaded with pc_account_recommend_default as the fallback. Any other value is
     * shown directly and no load is made.
     */
    override fun onBindView(holder: ImageHolder, data: RecommendBean, position: Int, size: Int) {
        if (data.localDefaultImageResId == 0) {
            BBImageLoader.loadImage(
                holder.imageView,
                data.getImage(),
                R.mipmap.pc_account_recommend_default
            )
        } else {
            holder.imageView.setImageResource(data.localDefaultImageResId)
        }
    }

    class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The cast holds because onCreateHolder always builds the item view as a bare ImageView.
         */
        var imageView: ImageView = view as ImageView
    }
}
