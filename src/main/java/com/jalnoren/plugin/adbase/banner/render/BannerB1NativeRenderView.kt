/*
 * Renders a banner that shows a single picture. showNative lets the base class run first, then
 * picks the image URL, preferring the content's icon and falling back to the first imgList entry.
 * The picture is fetched with Glide as a Bitmap scaled to the icon size limits and placed into
 * iconIv when ready. An empty URL or a failed load is reported to the listener with code 50004 and
 * nothing is shown.
 */
package com.jalnoren.plugin.adbase.banner.render

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.jalnoren.app.App
import com.jalnoren.plugin.adbase.R
import com.jalnoren.utils.CollectionUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.core.CoreErrorCode
import com.ralbetec.jalnoren.ad.core.IBaseNativeViewListener
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean
import com.superdo.magina.autolayout.util.LayoutUtil

/**
 * Description:
 * 横版纯图片
 */
class BannerB1NativeRenderView : BaseBannerNativeRenderView() {
    override fun onRootViewCreate(rootViewGroup: ViewGroup?) {
        super.onRootViewCreate(rootViewGroup)

    }

    /**
     * The width limit is fixed: assignments are ignored, so the base class always reads 234 here,
     * while iconMaxHeight comes from the base class.
     */
    override var iconMaxWidth: Int
        get() = 234
        set(value) {}

    override fun getLayoutRes() = R.layout.adbase_banner_b1

    override fun getVideoLayout() = null
    /**
     * parentRl is the only click target; no title, description, icon or logo view is handed to the
     * base class.
     */
    override fun getClickViewList(): MutableList<View> {
        return arrayListOf<View>().apply {
            add(rootView.findViewById<View>(R.id.parentRl))
        }
    }
    override fun getTitleView() = null
    override fun getDescView() = null
    override fun getIconView() = null
    override fun getImageViewList() = null
    override fun getDislikeView() = null
    override fun getLogoView() = null

    override fun showNative(
        info: AdParam.Native?, bean: AdNativeBean?,
        rootViewGroup: ViewGroup?, nativeViewCallback: IBaseNativeViewListener?
    ) {
        super.showNative(info, bean, rootViewGroup, nativeViewCallback)

        val iconIv = rootView?.findViewById<ImageView>(R.id.iconIv)
        val content = bean?.content
        val imageUrl = content?.icon ?: ""
        // Example: icon empty and imgList [a, b] gives a; icon empty and imgList empty or null
        // gives an empty string and the failure below.
        val iconUrl: String = if (TextUtils.isEmpty(imageUrl)) {
            val imgList = content?.imgList
            if (CollectionUtil.isEmpty(imgList)) {
                ""
            } else {
                imgList?.get(0) ?: ""
            }
        } else {
            imageUrl
        }

        if (TextUtils.isEmpty(iconUrl)) {
            this.showLog("B1, 图片地址为空")
            nativeViewCallback?.onAdRenderFail(
                50004,
                CoreErrorCode.getErrorMessage(50004, "图片地址为空")
            )
            return
        }

        // 加载图片
        val options = RequestOptions().override(
            LayoutUtil.getUnitSize(iconMaxWidth).toInt(),
            LayoutUtil.getUnitSize(iconMaxHeight).toInt()
        )
        // The request uses the application context, so Glide ties it to the application lifecycle
        // rather than to a page; the target size is the icon limits converted through
        // LayoutUtil.getUnitSize.
        Glide.with(App.get())
            .asBitmap()
            .load(iconUrl)
            .apply(options)
            .into(object : SimpleTarget<Bitmap>() {

                override fun onResourceReady(
                    bitmap: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // fixIconBitmap from the base class receives the view and bitmap before the
                    // bitmap is set and the view shown.
                    fixIconBitmap(iconIv, bitmap)
                    iconIv?.setImageBitmap(bitmap)
                    iconIv?.visibility = View.VISIBLE
                }

                // There is no fallback here: a failed load leaves iconIv as the layout defines it
                // and only reports the failure.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    nativeViewCallback?.onAdRenderFail(
                        50004,
                        CoreErrorCode.getErrorMessage(50004, "图片加载失败")
                    )
                }
            })

    }
}
