/*
 * Renders a native banner ad whose only filled content is an icon, shown over a background chosen
 * by bannerType. setViews runs the base setup, then setBg, then setIcon. setIcon picks an image
 * URL and loads it with Glide as a bitmap. On success, calculateSize scales the bitmap to fit
 * within iconMaxWidth by iconMaxHeight, adjustIconLocation aligns it from the scaled shape, and
 * the bitmap is then set by hand. A missing URL or a failed load is reported to the listener with
 * code 50004, and only the parent layout is offered as the click area.
 */
package com.jalnoren.plugin.adbase.banner.render

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.jalnoren.app.App
import com.jalnoren.plugin.adbase.R
import com.jalnoren.utils.CollectionUtil
import com.jalnoren.utils.UIUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.core.CoreErrorCode
import com.ralbetec.jalnoren.ad.core.IBaseNativeViewListener
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean
import com.ralbetec.jalnoren.ad.core.internal.util.StackTraceUtil
import com.superdo.magina.autolayout.util.LayoutUtil

/**
 * @desc 广告无出血
 */
class BannerB3NativeRenderView : BaseBannerNativeRenderView() {

    /**
     * 用于修改 bannerB 的bg 的 banner 类型
     */
    var bannerType: Int = -1

    /**
     * 适配图标
     * @param imageView 图标
     * @param bitmap 图标数据
     */
    private fun adapterIcon(imageView: ImageView?, bitmap: Bitmap) {
        // The size comes from the decoded bitmap's own width and height and is written into the
        // view's existing layout params. The same size then decides the alignment rule.
        imageView?.let {
            calculateSize(bitmap.width, bitmap.height).also { size ->
                it.layoutParams.width = size[0]
                it.layoutParams.height = size[1]
                adjustIconLocation(it, size)
            }
        }
    }

    /**
     * 确定 icon 的位置
     */
    private fun adjustIconLocation(imageView: ImageView, size: IntArray) {
        // calculateSize always returns two entries, so this guard only stops a shorter array from
        // being indexed.
        if (size.size < 2) {
            return
        }
        val validRatio = 1.5f
        // This is the scaled width divided by height. At 1.5 or wider the icon is pinned to the
        // left, otherwise it is centered. For example, 175×43 gives about 4.07 and is
        // left-aligned, while 117×117 gives 1.0 and is centered.
        val ratio = size[0] * 1.0f / size[1]
        if (ratio >= validRatio) {//宽图居左显示
            adjustIconLocationAlignLeft(imageView)
        } else {
            adjustIconLocationCenter(imageView)
        }
    }

    /**
     * 居左显示
     */
    private fun adjustIconLocationAlignLeft(imageView: ImageView) {
        (imageView.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.ALIGN_PARENT_LEFT)
    }

    /**
     * 居中显示
     */
    private fun adjustIconLocationCenter(imageView: ImageView) {
        (imageView.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
    }

    /**
     * 计算等比缩放的宽高
     */
    private fun calculateSize(width: Int, height: Int): IntArray {
        // iconMaxWidth is fixed at 175 in this class, while iconMaxHeight keeps the base value of
        // 117. Both are converted from layout units by getUnitSize.
        val maxWidth = LayoutUtil.getUnitSize(iconMaxWidth)
        var newWidth: Float
        val maxHeight = LayoutUtil.getUnitSize(iconMaxHeight)
        var newHeight: Float
        newHeight = maxHeight
        // The icon first takes the full maximum height, with its width derived from the aspect
        // ratio. If that width overshoots, the width is capped and the height is recomputed.
        // Taking units as 1:1, a 400×100 bitmap has ratio 4, giving width 468, which is over 175,
        // so it becomes 175×43.75. A 100×100 bitmap stays 117×117.
        val ratio = width * 1.0f / height
        newWidth = ratio * maxHeight
        if (newWidth > maxWidth) {
            //超出最大宽度时按宽度缩放
            newHeight = maxWidth / ratio
            newWidth = maxWidth
        }
        // toInt truncates toward zero, so 43.75 becomes 43.
        return intArrayOf(newWidth.toInt(), newHeight.toInt())
    }

    /**
     * 设置图标
     */
    private fun setIcon(adNativeBean: AdNativeBean?, listener: IBaseNativeViewListener?) {
        //1.获取图标 url
        val icon = adNativeBean?.content?.icon ?: ""
        //2.当 icon 为空时，使用 banner 的图片
        val iconUrl = if (TextUtils.isEmpty(icon)) {
            // With no icon, the first entry of imgList is used instead; a null or empty list
            // yields an empty URL.
            val imgList = adNativeBean?.content?.imgList
            if (CollectionUtil.isEmpty(imgList)) "" else imgList?.get(0)
        } else {
            icon
        }
        //3.图片为空时，则结束
        if (TextUtils.isEmpty(iconUrl)) {
            // This stops before any Glide request, so the listener gets exactly one failure for a
            // missing URL.
            showLog("B3, 图片地址为空")
            listener?.onAdRenderFail(50004, CoreErrorCode.getErrorMessage(50004, "图片地址为空"))
            return
        }
        //4.设置图标
        rootView.findViewById<ImageView>(R.id.iconIv)?.let {
            // Using the application context means the load is not tied to an Activity or Fragment
            // lifecycle. override asks Glide to decode at the size of the maximum icon box.
            Glide.with(App.get())
                .asBitmap()
                .load(iconUrl)
                .apply(
                    RequestOptions()
                        .override(LayoutUtil.getUnitSize(iconMaxWidth).toInt(), LayoutUtil.getUnitSize(iconMaxHeight).toInt())
                )
                .listener(object : RequestListener<Bitmap> {
                    // Returning false lets Glide go on with its normal failure handling on the
                    // target, after the listener has received the exception text.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        isFirstResource: Boolean
                    ) = false.also {
                        listener?.onAdRenderFail(
                            50004,
                            CoreErrorCode.getErrorMessage(50004, StackTraceUtil.ex2String(e))
                        )
                    }

                    // Returning true tells Glide the resource is handled, so the target does not
                    // set it itself. This lets the icon be resized and aligned before the bitmap
                    // is applied by hand.
                    override fun onResourceReady(
                        bitmap: Bitmap,
                        model: Any?,
                        target: Target<Bitmap>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        adapterIcon(it, bitmap)
                        it.setImageBitmap(bitmap)
                        return true
                    }

                })
                .into(it)
        }
    }

    override fun getLayoutRes() = R.layout.adbase_banner_b3

    /**
     * None of the title, description, dislike, logo, video or image views are handed to the base
     * class. The icon is instead loaded into R.id.iconIv by setIcon.
     */
    override fun getIconView(): ImageView? = null

    override fun getDescView(): TextView? = null

    override fun getDislikeView(): ImageView? = null

    override fun getLogoView(): ImageView? = null

    override fun getTitleView(): TextView? = null

    override fun getVideoLayout(): ViewGroup? = null

    override fun getImageViewList(): List<ImageView>? = null

    /**
     * 图标最大宽度固定，不可修改
     */
    override var iconMaxWidth: Int
        get() = 175
        set(value) {}

    override fun getClickViewList(): List<View> {
        val clickViewList = ArrayList<View>()
        // Only parentRl is registered as the click area.
        rootView.findViewById<View>(R.id.parentRl).let { clickViewList.add(it) }
        return clickViewList
    }

    /**
     * 修改 bannerB 的背景
     */
    fun setBg() {
        val bg = rootView?.findViewById<ImageView>(R.id.bgIv)
        // Values 1, 2 and 3 pick the bannerB, nativeBannerB and noBleed styles. Any other value,
        // including the default -1, falls back to the native style; it gives the same white fill
        // as 1.
        when (bannerType) {
            1 -> {
                bannerB_style(bg)
            }
            2 -> {
                nativeBannerB_style(bg)
            }
            3 -> {
                noBleed_style(bg)
            }
            else -> {
                native_style(bg)
            }
        }
    }

    /**
     * 原生banner样式
     */
    private fun native_style(bg: ImageView?) {
        bg?.setImageDrawable(ColorDrawable(UIUtil.getColor(R.color.white)))
    }

    /**
     * BannerB样式
     */
    private fun bannerB_style(bg: ImageView?) {
        bg?.setImageDrawable(ColorDrawable(UIUtil.getColor(R.color.white)))
    }

    /**
     * NativeBannerB样式
     */
    private fun nativeBannerB_style(bg: ImageView?) {
        bg?.setImageResource(R.drawable.adbase_banner3_native_bg)
    }

    /**
     * 无出血banner样式
     */
    private fun noBleed_style(bg: ImageView?) {
        bg?.setImageResource(R.drawable.adbase_banner3_bannerb_bg)
    }

    /**
     * The base setup runs first, then the background, then the icon. bannerType has to be set
     * before this call for setBg to pick the intended style.
     */
    override fun setViews(context: Context?, adNativeBean: AdNativeBean?, nativeViewParam: AdParam.Native?, listener: IBaseNativeViewListener?) {
        super.setViews(context, adNativeBean, nativeViewParam, listener)
        setBg()
        setIcon(adNativeBean, listener)
    }

}
