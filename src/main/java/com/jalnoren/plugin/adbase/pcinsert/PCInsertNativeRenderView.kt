/*
 * Renders a single-image native ad inside a white rounded border, with clickable areas chosen from
 * the placement config for key 16. findView binds the six lateinit views and must run before any
 * getter or showNative touches them. showNative sets an initial image size, the bottom button and
 * the border, then decodes the first image URL at full size through Glide only to learn its
 * dimensions. When that load succeeds, it resizes adIv to a fitted box, loads the image into it
 * through BBImageLoader, registers WeMedia click handling for WeMedia ads, and reports event 1 to
 * the listener.
 */
package com.jalnoren.plugin.adbase.pcinsert

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.jalnoren.app.App
import com.jalnoren.bean.WeMediaData
import com.jalnoren.managers.BBImageLoader
import com.jalnoren.plugin.adbase.AdBaseManager
import com.jalnoren.plugin.adbase.R
import com.jalnoren.plugin.adbase.base.BaseProjectRenderView
import com.jalnoren.plugin.adbase.utils.AdBaseUtil
import com.jalnoren.plugin.adbase.wemedia.NormalWeMediaClickCallbackImpl
import com.jalnoren.plugin.adbase.wemedia.WeMediaClickCallbackManager
import com.jalnoren.utils.ScreenAdapterUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.core.AdProviderType
import com.ralbetec.jalnoren.ad.core.IBaseNativeViewListener
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean
import com.ralbetec.jalnoren.ad.core.bean.AdNativeContentBean
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder
import com.superdo.magina.autolayout.util.LayoutUtil

class PCInsertNativeRenderView : BaseProjectRenderView() {

    override fun getTag(): String = "PCInsertNativeRenderView"
    override fun getLayoutRes(): Int = R.layout.adbase_we_media_parent_insert
    override fun adapterUI(rootView: ViewGroup) {
    }

    /**
     * No image list is given; showNative loads the ad image itself.
     */
    override fun getImageViewList(): MutableList<ImageView?>? = null


    /**
     * The ad-tip image serves as the logo; reading it before findView throws
     * UninitializedPropertyAccessException.
     */
    override fun getLogoView(): ImageView? {
        return adTipIv
    }

    override fun getClickViewList(): MutableList<View?>? {
        // Uses the same placement key 16 as the WeMedia callback below. A missing config or a null
        // flag counts as false, so only the bottom button is clickable; when the flag is true, the
        // ad image is clickable too.
        val bPlacementConfig = AdBaseManager.getBPlacementConfig(16)
        val bApplyFullScreenClick = bPlacementConfig?.nativeFullScreenClick ?: false
        if (bApplyFullScreenClick) {
            return mutableListOf(adIv, bottomIv)
        } else {
            return mutableListOf(bottomIv)
        }
    }



    override fun getCloseViewList(): MutableList<View?>? = mutableListOf(closeIv)

    /**
     * All six views are assigned together in findView, and reading any of them earlier throws.
     */
    private lateinit var adIv: ImageView
    private lateinit var closeIv: ImageView
    private lateinit var adTipIv: ImageView
    private lateinit var bottomIv: ImageView
    private lateinit var borderView: View
    private lateinit var adTagTextView: TextView

    override fun findView(rootView: ViewGroup) {
        rootView.run {
            adIv = findViewById(R.id.adIv)
            closeIv = findViewById(R.id.closeIv)
            adTipIv = findViewById(R.id.adTipIv)
            bottomIv = findViewById(R.id.bottomIv)
            borderView = findViewById(R.id.borderView)
            // The view with id adTipTextView is the one that showWeMediaAdTag fills later.
            adTagTextView = findViewById(R.id.adTipTextView)
        }
    }


    override fun showNative(
        native: AdParam.Native?,
        adNativeBean: AdNativeBean?,
        container: ViewGroup?,
        listener: IBaseNativeViewListener?
    ) {
        super.showNative(native, adNativeBean, container, listener)

        val content = adNativeBean?.content

        // An ad with no content or a null or empty image list is not rendered.
        val url = content?.imgList?.firstOrNull() ?: return

        showLog("onResourceReady 图片url:${url}")
        // This is a provisional size while the image downloads; onResourceReady replaces it with
        // the fitted size by changing the same params object.
        adIv.layoutParams.apply {
            width = (LayoutUtil.getUnitSize(1283)).toInt()
            height = (LayoutUtil.getUnitSize(626)).toInt()
        }
        handleBottomBtn(adNativeBean, bottomIv)

        ShapeBuilder.create()
            .stroke(14f, R.color.white)
            .radius(42f)
            .build(borderView)

        // The same default background covers both loading and failure. SIZE_ORIGINAL makes Glide
        // decode at full size, so intrinsicWidth and intrinsicHeight are the image's real
        // dimensions for the fit calculation.
        val requestOptions = RequestOptions()
            .placeholder(R.mipmap.adbase_pc_insert_default_bg)
            .error(R.mipmap.adbase_pc_insert_default_bg)
            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)

        // Glide loads with the application context into a view-less SimpleTarget, and the drawable
        // is used only for its size. If the load fails, onResourceReady never runs, so nothing
        // below happens and no event is sent.
        Glide.with(App.get())
            .load(url)
            .apply(requestOptions)
            .into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    showLog("onResourceReady 图片: ${resource.intrinsicWidth}*${resource.intrinsicHeight}")


                    // Fits the image's intrinsic size against a box of 1305 by 734 units; first is
                    // the width and second the height applied to adIv.
                    val scaleSize = ScreenAdapterUtil.computeWHByImageWh(
                        LayoutUtil.getUnitSize(1305),
                        LayoutUtil.getUnitSize(734),
                        resource.intrinsicWidth,
                        resource.intrinsicHeight
                    )

                    // If the root view is gone when the load finishes, the resize, WeMedia setup
                    // and event callback are all skipped.
                    if (rootView == null) return
                    val width = scaleSize.first
                    val height = scaleSize.second

                    adIv.layoutParams.apply {
                        this.width = width
                        this.height = height
                    }

                    // The same URL is loaded a second time, now into adIv itself, with the default
                    // background as fallback.
                    BBImageLoader.loadImage(adIv, url, R.mipmap.adbase_pc_insert_default_bg)

                    // Provider types are compared by index; only WeMedia ads get the tag text and
                    // click callback.
                    if (null != adNativeBean && adNativeBean.adProviderType?.index == AdProviderType.WEMEDIA.index) {
                        AdBaseUtil.showWeMediaAdTag(adTagTextView)

                        // A missing map or missing key leaves appName or appKey null, and they are
                        // stored as null.
                        var appName: String? = adNativeBean.content?.weMediaMap?.get("appName")
                        var appKey: String? = adNativeBean.content?.weMediaMap?.get("appKey")
                        val weMediaData = WeMediaData()
                        weMediaData.appKey = appKey
                        weMediaData.appName = appName
                        weMediaData.places = "16"
                        // Registers the handler under key "16"; the bean's callback below looks it
                        // up on every call, so whatever is registered under "16" at that moment
                        // handles the event.
                        WeMediaClickCallbackManager.getInstance().setCallback("16", NormalWeMediaClickCallbackImpl(weMediaData))
                        adNativeBean.content?.weMediaClickCallback = object : AdNativeContentBean.IWeMediaClickCallback {
                            override fun actionState(event: Int, extMap: Map<String?, String?>?, adSkipRunnable: Runnable?, adFailedRunnable: Runnable?) {
                                WeMediaClickCallbackManager.getInstance().getCallback("16").actionState(event, extMap, adSkipRunnable, adFailedRunnable)
                            }

                            override fun filterCallback(): Boolean {
                                val callback = WeMediaClickCallbackManager.getInstance().getCallback("16")
                                // When nothing is registered under "16", filterCallback returns
                                // true.
                                return callback?.filterCallback() ?: true
                            }
                        }

                    }

                    // Sent only after the image arrived and the root view still exists.
                    listener?.onEventCallBack(1)
                }
            })
    }
}
