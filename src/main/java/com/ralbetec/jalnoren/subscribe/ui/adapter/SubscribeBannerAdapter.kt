/*
 * Binds banner beans into list items and makes them scroll in a loop. getItemCount reports
 * Int.MAX_VALUE whenever data exists, and getItem, getItemViewType and onBindViewHolder map each
 * raw position back through getDataPosition. The frame drawable and all sizes are read once from
 * SubscribeUiHelper at construction. Whether a frame exists decides two things for every item: a
 * stretched NinePatchView border or a drawn rounded shape, and whether frame width or banner width
 * drives the layout. Clicks on video items either play a no-network sound or open the video URL.
 */
package com.ralbetec.jalnoren.subscribe.ui.adapter

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.ralbetec.android.adapter.BaseQuickAdapter
import com.ralbetec.android.adapter.BaseViewHolder
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundImageView
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.subscribe.R
import com.ralbetec.jalnoren.subscribe.bean.SubscribeBannerBean
import com.ralbetec.jalnoren.subscribe.helper.SubscribeBusinessHelper
import com.ralbetec.jalnoren.subscribe.helper.SubscribeSoundHelper
import com.ralbetec.jalnoren.subscribe.helper.SubscribeUiHelper
import com.ralbetec.jalnoren.subscribe.ui.widget.NinePatchView
import com.ralbetec.jalnoren.subscribe.util.FormatUtil
import com.ralbetec.jalnoren.utils.NetUtil
import com.superdo.magina.autolayout.util.LayoutUtil
import com.superdo.magina.autolayout.widget.AutoRelativeLayout

/**
 * <p>说明：订阅广告条数据适配器，实现了循环展示</p>
 */
class SubscribeBannerAdapter(data: List<SubscribeBannerBean>) :
    BaseQuickAdapter<SubscribeBannerBean, BaseViewHolder>(R.layout.subs_layout_item_banner, data),
    BaseQuickAdapter.OnItemClickListener {
    /**
     * The frame icon id is converted with toInt and resolved against the application. It stays
     * null when no frame icon is configured, which makes hasFrame false.
     */
    private val defaultDrawable = SubscribeUiHelper.getFrameIcon()?.let {
        ContextCompat.getDrawable(BBHelper.getApplication(), it.toInt())
    }
    /**
     * These sizes are captured once per adapter, so later changes in SubscribeUiHelper do not
     * reach an existing adapter.
     */
    private val bannerWidth = SubscribeUiHelper.getBannerWidth().toFloat()
    private val frameWidth = SubscribeUiHelper.getContentWidth().toFloat()
    private val verticalPadding = SubscribeUiHelper.getVerticalSpacing().toFloat()
    private val horizontalPadding = SubscribeUiHelper.getHorizontalSpacing().toFloat()
    /**
     * This drawable is only used for its intrinsic size when laying out iv_default.
     */
    private val defaultImageDrawable =
        ContextCompat.getDrawable(BBHelper.getApplication().applicationContext, R.drawable.subs_ic_banner_default_google)

    private val hasFrame: Boolean = defaultDrawable != null

    /**
     * Load-more is switched off and the adapter acts as its own item click listener.
     */
    init {
        this.setEnableLoadMore(false)
        this.setLoadMoreView(null)
        this.onItemClickListener = this
    }

    /**
     * 计算背景的高度
     */
    private fun calculateAspectHeight(bean: SubscribeBannerBean, base: Float): Float {
        // 判断对象是否包含图片宽高属性，否则返回默认
        if (bean.height == null || bean.height!!.toInt() == 0 || bean.width == null || bean.width!!.toInt() == 0) return base / 2f
        // The image aspect is scaled to the base width, e.g. base 600, width 1200, height 400
        // gives 600 * 400 / 1200 = 200. A missing or zero dimension gives base / 2, i.e. 300.
        return base * bean.height!!.toInt() / bean.width!!.toInt()
    }

    override fun convert(helper: BaseViewHolder, item: SubscribeBannerBean) {
        // With a frame, the content width comes from getContentWidth; otherwise the whole banner
        // width is used.
        val realWidth = if (hasFrame) frameWidth else bannerWidth
        // 计算高度，作为背景宽度为唯一标准时
        val contentHeight = calculateAspectHeight(item, realWidth)
        val container = helper.itemView
        val iv_frame = helper.getView<NinePatchView>(R.id.iv_frame)
        val rl_banner = helper.getView<AutoRelativeLayout>(R.id.rl_banner)
        val iv_banner = helper.getView<AutoRoundImageView>(R.id.iv)
        val iv_default = helper.getView<AutoRoundImageView>(R.id.iv_default)
        val iv_video = helper.getView<ImageView>(R.id.iv_video)
        if (hasFrame) {
            // The frame wraps the content plus padding on both sides, e.g. width 600 with
            // horizontal spacing 20 gives 640.
            LayoutUtil.adapterView4RL(iv_frame, realWidth + horizontalPadding * 2, contentHeight + verticalPadding * 2)
            defaultDrawable?.apply {
                iv_frame.visibility = View.VISIBLE
                iv_frame.setStretchImg(this)
            }
            // The frame already draws the border, so the banner container loses its padding and
            // its layout offsets are zeroed.
            rl_banner.setPadding(0, 0, 0, 0)
            LayoutUtil.adapterView4RL(rl_banner, 0f, 0f, 0f, 0f, 0f, 0f)
        } else {
            // Without a frame, the container itself draws the border: a black fill, a white stroke
            // and a radius of 40.
            ShapeBuilder
                .create()
                .solid(R.color.subs_black3)
                .stroke(6f, R.color.common_white80)
                .radius(40f)
                .build(rl_banner)
        }
        // 圆角需要和无小浣熊边框的大小统一
        iv_banner.setRound(if (hasFrame) 0f else LayoutUtil.getUnitSize(40f).toFloat())
        LayoutUtil.adapterView4RL(iv_banner, realWidth, contentHeight)

        // A remote URL wins, then a bundled default image loaded with Glide; with neither, the
        // view turns INVISIBLE so it still takes up space.
        if (item.imageUrl != null) {
            iv_banner.visibility = View.VISIBLE
            SubscribeBusinessHelper.loadImage(iv_banner, item.imageUrl)
        } else if (item.defaultImage != null) {
            iv_banner.visibility = View.VISIBLE
            Glide.with(BBHelper.getAppContext())
                .load(item.defaultImage)
                .into(iv_banner)
        } else {
            // 占位用
            iv_banner.visibility = View.INVISIBLE
        }
        // The placeholder is half the content width with the drawable's aspect kept, e.g.
        // intrinsic 200x100 and width 600 give 300 by 150. A null drawable falls back to 1, giving
        // a square.
        LayoutUtil.adapterView4RL(iv_default,
            realWidth / 2f,
            (defaultImageDrawable?.intrinsicHeight ?: 1) * (realWidth / 2f) / (defaultImageDrawable?.intrinsicWidth ?: 1)
        )
        iv_video.visibility = if (item.isVideoType()) View.VISIBLE else View.GONE
    }

    /**
     * 获取数据的实际位置
     */
    private fun getDataPosition(position: Int): Int {
        // With 3 items, position 7 maps to 1, and positions below the size pass through unchanged.
        // Empty data returns the position as is, which avoids a modulo by zero.
        val data = data
        //如果是空数据情况下不处理
        return if (position >= data.size && data.size != 0) position % data.size else position
    }

    /**
     * The click handler passes the unbounded position here, so this mapping is what keeps the
     * lookup in range.
     */
    public override fun getItem(position: Int): SubscribeBannerBean? {
        return super.getItem(getDataPosition(position))
    }

    override fun getItemCount(): Int {
        // Reports an effectively endless count when there is data so the banner can scroll in a
        // loop; every position-based lookup must go through getDataPosition.
        return if (mData.isEmpty()) 0 else Int.MAX_VALUE
    }

    /**
     * The view type is asked for the real data index, not for the unbounded position.
     */
    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(getDataPosition(position))
    }

    /**
     * The base binding is bypassed and convert is called directly with the mapped bean.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, positions: Int) {
        //数据这里会收到setData()的影响，所以需要使用mData作为数据源，同时这里的position是无限值，所以要使用getDataPosition()进行转换
        val bean = mData[getDataPosition(positions)]
        convert(holder, bean)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        // Rapid repeat clicks are dropped.
        if (FormatUtil.isDebounced()) return
        val bean = getItem(position)
        // Only video items that carry a non-null videoUrl react; other clicks do nothing.
        if (bean != null && bean.isVideoType()) {
            bean.videoUrl?.apply {
                // When offline, the no-network sound plays and the video is not opened.
                if (!NetUtil.isNetActive()) {
                    //在无网情况下，进入主推栏目，提示“请连接网络”语音提示
                    SubscribeSoundHelper.playNoNetSound()
                    return
                }
                SubscribeBusinessHelper.openVideo(this)
            }
        }
    }
}
