/*
 * Renders a mixed image-and-text native banner: setViews binds the child views and picks one of
 * three display modes from the ad content. A non-empty first entry of imgList goes to
 * renderBigImage, otherwise a non-empty icon goes to renderIcon, otherwise only the title and
 * description are shown. Image loads finish in listener callbacks, so views are shown or hidden
 * after setViews returns. A failed or unusable big image falls back through
 * renderBigImageHandleLoadFail to the icon and then to plain text. Render failures are reported to
 * the listener with code 50004 even when a fallback still shows content.
 */
package com.jalnoren.plugin.adbase.banner.render

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.jalnoren.managers.BBImageLoader
import com.jalnoren.plugin.adbase.R
import com.jalnoren.utils.ActivityUtil
import com.jalnoren.utils.CollectionUtil
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.core.AdProviderType
import com.ralbetec.jalnoren.ad.core.BAdInfo
import com.ralbetec.jalnoren.ad.core.CoreErrorCode
import com.ralbetec.jalnoren.ad.core.IBaseNativeViewListener
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean
import com.ralbetec.jalnoren.ad.core.bean.AdNativeContentBean
import com.ralbetec.jalnoren.core.image.ImageLoaderManager
import com.ralbetec.jalnoren.core.image.listener.BitmapLoaderListener
import com.ralbetec.jalnoren.core.image.listener.ImageLoaderListener
import com.ralbetec.jalnoren.core.image.strategy.ImageLoadConfig
import com.superdo.magina.autolayout.util.LayoutUtil

/**
 * Description:
 * 图文混合型
 */
class BannerANativeRenderView : BaseBannerNativeRenderView() {

    internal var bigImageIv: ImageView? = null
    private var iconIv: ImageView? = null
    private var titleTv: TextView? = null
    private var desTv: TextView? = null
    private var adTipIv: ImageView? = null
    var mBAdInfo: BAdInfo? = null

    override fun getLayoutRes() = R.layout.adbase_banner_a

    /**
     * Views are looked up after super.setViews and before setImage, because setImage and the
     * render methods it calls read these fields; a view missing from the layout stays null and is
     * skipped by the safe calls.
     */
    override fun setViews(context: Context, bean: AdNativeBean?, n: AdParam.Native, listener: IBaseNativeViewListener?) {
        super.setViews(context, bean, n, listener)
        bigImageIv = rootView.findViewById(R.id.bigImageIv)
        iconIv = rootView.findViewById(R.id.iconIv)
        titleTv = rootView.findViewById(R.id.titleTv)
        desTv = rootView.findViewById(R.id.desTv)
        adTipIv = rootView.findViewById<ImageView>(R.id.adTipIv)
        setImage(bean, listener)
        setLogo(bean)
    }

    private fun setImage(
        bean: AdNativeBean?,
        listener: IBaseNativeViewListener?
    ) {
        // All four content views start hidden, so only the mode chosen below, or its fallback,
        // makes anything visible; a field left empty keeps its view hidden.
        bigImageIv?.visibility = View.GONE
        iconIv?.visibility = View.GONE
        titleTv?.visibility = View.GONE
        desTv?.visibility = View.GONE
        val content = bean?.content

        val imgList = content?.imgList
        // Only the first URL in imgList is used; a null or empty list, or a null first entry,
        // gives an empty string and moves on to the icon check.
        val imageUrl = if (CollectionUtil.isEmpty(imgList)) "" else imgList?.get(0) ?: ""
        if (!TextUtils.isEmpty(imageUrl)) {
            // 自有广告的大图不校验宽高比例
            val isOwnType = bean?.adProviderType?.index == AdProviderType.OWN.index
            renderBigImage(content, imageUrl, isOwnType, listener)
        } else if (!TextUtils.isEmpty(content?.icon)) {
            renderIcon(content, content?.icon, listener)
        } else {
            renderText(content)
        }
    }

    private fun setLogo(bean: AdNativeBean?) {
        if (bean == null) {
            return
        }
        // The logo view is resized and placed through LayoutUtil only when there is ad data; with
        // a null bean it keeps its layout defaults.
        LayoutUtil.adapterView4RL(adTipIv, 108F, 39F, 0F, 0F, 15F, 15F)
    }

    /**
     * 显示大图模式
     */
    private fun renderBigImage(
        adNativeContentBean: AdNativeContentBean?,
        imageUrl: String,
        isOwnType: Boolean,
        nativeViewCallback: IBaseNativeViewListener?
    ) {
        // Nothing is loaded when the big image view has no context, and a destroyed Activity also
        // ends rendering early without any callback to the listener.
        if (bigImageIv?.context != null) {
            if (bigImageIv?.context is Activity) {
                if (ActivityUtil.isDestroy(bigImageIv?.context as Activity)) {
                    return
                }
            }

            if (TextUtils.isEmpty(imageUrl)) {
                nativeViewCallback?.onAdRenderFail(
                    50004,
                    CoreErrorCode.getErrorMessage(50004, "图片地址为空")
                )
                return
            } else if (imageUrl.endsWith(".webp")) {
                // The view is shown before the load starts; onError hides it again before falling
                // back.
                bigImageIv?.visibility = View.VISIBLE
                BBImageLoader.loadImage(bigImageIv, imageUrl, object : ImageLoaderListener {
                    override fun onSuccess() {
                    }

                    // A failed load is both reported as a render failure and followed by the
                    // icon-or-text fallback, so the listener can receive onAdRenderFail while
                    // content is still displayed.
                    override fun onError() {
                        bigImageIv?.visibility = View.GONE
                        nativeViewCallback?.onAdRenderFail(
                            50004,
                            CoreErrorCode.getErrorMessage(50004, "图片加载失败")
                        )
                        renderBigImageHandleLoadFail(adNativeContentBean, this@BannerANativeRenderView, nativeViewCallback)
                    }
                })
            } else if (imageUrl.endsWith(".gif")) {
                bigImageIv?.visibility = View.VISIBLE
                val configBuilder = ImageLoadConfig.Builder()
                // The GIF branch goes through ImageLoaderManager with setAsGif(true) instead of
                // BBImageLoader; its failure handling matches the WebP branch.
                configBuilder.setAsGif(true)
                ImageLoaderManager.getInstance().loadImage(bigImageIv, imageUrl, configBuilder.build(), object : ImageLoaderListener {
                    override fun onSuccess() {
                    }

                    override fun onError() {
                        bigImageIv?.visibility = View.GONE
                        nativeViewCallback?.onAdRenderFail(
                            50004,
                            CoreErrorCode.getErrorMessage(50004, "图片加载失败")
                        )
                        renderBigImageHandleLoadFail(adNativeContentBean, this@BannerANativeRenderView, nativeViewCallback)
                    }
                })
            } else {
                // Other formats are loaded as a Bitmap first so its size can be checked;
                // bigImageIv stays hidden until a bitmap is accepted.
                ImageLoaderManager.getInstance().loadBitmap(rootView?.context, imageUrl, object : BitmapLoaderListener {
                    override fun onSuccess(bitmap: Bitmap?) {
                        // For own ads any non-null bitmap is shown; a null one falls back without
                        // reporting a failure, unlike the branch for other providers.
                        if (isOwnType) {
                            if (bitmap != null) {
                                bigImageIv?.visibility = View.VISIBLE
                                bigImageIv?.setImageBitmap(bitmap)
                            } else {
                                renderBigImageHandleLoadFail(adNativeContentBean, this@BannerANativeRenderView, nativeViewCallback)
                            }
                        } else {
                            if (bitmap == null) {
                                nativeViewCallback?.onAdRenderFail(
                                    50004,
                                    CoreErrorCode.getErrorMessage(50004, "图片Bitmap为空")
                                )
                                renderBigImageHandleLoadFail(adNativeContentBean, this@BannerANativeRenderView, nativeViewCallback)
                            } else {
                                // The ratio check below uses integer division, so any ratio from
                                // 6.0 up to but not including 7.0 passes: 600x100 and 690x100 both
                                // give 6 and are shown as the big image, while 590x100 gives 5 and
                                // 700x100 gives 7.
                                val width = bitmap.width
                                val height = bitmap.height
                                // 仅显示长图模式（宽高比例为6:1）
                                if (width / height == 6) {
                                    bigImageIv?.visibility = View.VISIBLE
                                    bigImageIv?.setImageBitmap(bitmap)
                                } else {
                                    // A bitmap with any other ratio is reused in icon mode
                                    // alongside the text, without a second download and without a
                                    // failure callback.
                                    renderIconBitmap(bitmap)
                                    renderText(adNativeContentBean)
                                }
                            }
                        }
                    }

                    override fun onError() {
                        nativeViewCallback?.onAdRenderFail(
                            50004,
                            CoreErrorCode.getErrorMessage(50004, "图片加载失败")
                        )
                        renderBigImageHandleLoadFail(adNativeContentBean, this@BannerANativeRenderView, nativeViewCallback)
                    }
                })
            }
        }
    }

    /**
     * 显示小图模式（通过 Bitmap 加载）
     */
    private fun renderIcon(
        adNativeContentBean: AdNativeContentBean?,
        iconUrl: String?,
        nativeViewCallback: IBaseNativeViewListener?
    ) {
        // The root view's context is used both for the destroyed-Activity check and for the load;
        // a destroyed Activity ends rendering silently.
        if (rootView?.context != null) {
            if (rootView?.context is Activity) {
                if (ActivityUtil.isDestroy(rootView?.context as Activity)) {
                    return
                }
            }

            ImageLoaderManager.getInstance().loadBitmap(rootView?.context, iconUrl, object : BitmapLoaderListener {
                override fun onSuccess(bitmap: Bitmap?) {
                    // Text is rendered whether or not a bitmap arrived; a null bitmap leaves the
                    // icon hidden.
                    renderIconBitmap(bitmap)
                    renderText(adNativeContentBean)
                }

                // If the icon fails too, text is the last fallback and is shown after the failure
                // is reported.
                override fun onError() {
                    nativeViewCallback?.onAdRenderFail(
                        50004,
                        CoreErrorCode.getErrorMessage(50004, "图片加载失败")
                    )
                    renderText(adNativeContentBean)
                }
            })
        }
    }

    /**
     * 显示 iconBitmap
     */
    internal fun renderIconBitmap(bitmap: Bitmap?) {
        // Null bitmaps are ignored, so the icon view keeps the visibility it had; fixIconBitmap
        // from the base class receives the view and bitmap before the bitmap is set.
        if (bitmap != null) {
            fixIconBitmap(iconIv, bitmap)
            iconIv?.visibility = View.VISIBLE
            iconIv?.setImageBitmap(bitmap)
        }
    }

    /**
     * 显示文字内容
     */
    internal fun renderText(bean: AdNativeContentBean?) {
        // Title and description are handled separately; each view is shown only when its text is
        // non-empty, otherwise it stays hidden as setImage left it.
        if (!TextUtils.isEmpty(bean?.title)) {
            if (titleTv != null) {
                titleTv?.text = bean?.title
                titleTv?.visibility = View.VISIBLE
            }
        }
        if (!TextUtils.isEmpty(bean?.description)) {
            if (desTv != null) {
                desTv?.text = bean?.description
                desTv?.visibility = View.VISIBLE
            }
        }
    }

    override fun getVideoLayout() = null
    /**
     * parentRl is the only view registered as clickable; every other view getter returns null
     * except the logo.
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
    override fun getLogoView() = adTipIv

    /**
     * Holds the shared fallback for every big-image failure path: the icon when the content has
     * one, otherwise text only. Being in the companion object, it can still call the private
     * renderIcon on the given instance.
     */
    companion object {
        /**
         * 加载大图失败后的处理流程
         */
        internal fun renderBigImageHandleLoadFail(
            adNativeContentBean: AdNativeContentBean?,
            bannerANativeRenderView: BannerANativeRenderView,
            nativeViewCallback: IBaseNativeViewListener?
        ) {
            if (!TextUtils.isEmpty(adNativeContentBean?.icon)) {
                // 重新加载小图
                bannerANativeRenderView.renderIcon(adNativeContentBean, adNativeContentBean?.icon, nativeViewCallback)
            } else {
                // 显示文字
                bannerANativeRenderView.renderText(adNativeContentBean)
            }
        }

    }
}
