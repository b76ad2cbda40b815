/*
 * Renders a full-screen splash native ad from one image creative. onRootViewCreate binds the views
 * through initView, and showNative then calls setView. setView scales the layout from phone height
 * units, loads the first image with Glide and styles the ad source label. When the bitmap arrives,
 * handleLoadImageSucceed picks the click prompt (a static image or an SVGA animation chosen by the
 * placement config) and a background, which is a default drawable on memory-limited devices and
 * otherwise a blurred copy of the ad made off the main thread. initView must run before setView,
 * because adapterLandscapeViews and the Glide callbacks use the lateinit views.
 */
package com.jalnoren.plugin.adbase.splash.render

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.jalnoren.app.App
import com.jalnoren.app.C
import com.jalnoren.plugin.adbase.AdBaseManager
import com.jalnoren.plugin.adbase.R
import com.jalnoren.plugin.adbase.utils.AdBaseUtil
import com.jalnoren.utils.ImageBlurUtil
import com.jalnoren.utils.UIUtil
import com.jalnoren.widget.bbsvga.BBSVGAImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.core.IBaseNativeViewListener
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean
import com.ralbetec.jalnoren.ad.core.internal.util.StackTraceUtil
import com.ralbetec.jalnoren.ad.strategy.api.BPlacementConfig
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder
import com.ralbetec.jalnoren.base.proxy.ThreadManager
import com.superdo.magina.autolayout.util.LayoutUtil

class SplashFillScreenRenderView : BaseSplashRenderView() {

    /**
     * Read once when the instance is built. A null config means loadClickImage picks no prompt on
     * normal devices, and getClickViewList falls back to the prompt view.
     */
    private val placementConfig: BPlacementConfig? = AdBaseManager.getBPlacementConfig(1)

    /**
     * These lateinit views are assigned only in initView, and touching any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var parentRl: RelativeLayout
    private lateinit var bgIv: ImageView
    private lateinit var adIv: ImageView
    private lateinit var clickSvgaIv: BBSVGAImageView
    private lateinit var adTipIv: ImageView
    private lateinit var adSourceTv: TextView

    override fun getLayoutRes(): Int {
        return R.layout.adbase_splash_native_fill_screen
    }

    fun initView(mRootView: ViewGroup?) {
        // A null argument keeps the rootView already held; if that is also null, nothing is bound.
        if (mRootView != null) {
            rootView = mRootView
        }
        rootView?.run {
            parentRl = findViewById(R.id.rl_parent)
            adIv = findViewById(R.id.iv_ad)
            bgIv = findViewById(R.id.bg_iv)
            adTipIv = findViewById(R.id.iv_ad_tip)
            adSourceTv = findViewById(R.id.tv_ad_source)
            clickSvgaIv = findViewById(R.id.click_svga_iv)
        }
    }

    @SuppressLint("CheckResult")
    fun setView(bean: AdNativeBean?, listener: IBaseNativeViewListener?) {
        adapterLandscapeViews(bean)
        // Only the first image is used. Missing content or an empty list gives an empty URL, which
        // skips the load entirely, so neither the failure report nor handleLoadImageSucceed runs.
        val imgCreativeList = bean?.content?.imgList
        val useImg = bean?.content != null && !imgCreativeList.isNullOrEmpty()
        val imageUrl = if (useImg) bean?.content?.imgList?.get(0) else ""
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(adIv)
                .asBitmap()
                .load(imageUrl)
                .addListener(object : RequestListener<Bitmap?> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap?>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // The failure goes to the listener, with the Glide exception turned into a
                        // string by StackTraceUtil.
                        AdBaseUtil.onNativeAdRenderFail(
                            listener,
                            StackTraceUtil.ex2String(
                                e
                            )
                        )
                        // Returning false leaves Glide's default error handling on the target in
                        // place.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap?,
                        model: Any?,
                        target: Target<Bitmap?>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        handleLoadImageSucceed(resource)
                        // Returning false lets Glide still place the bitmap into adIv after the
                        // background and prompt are set up.
                        return false
                    }
                })
                .into(adIv)
        }
        initAdSource()
    }

    @SuppressLint("AutoDispose")
    internal fun handleLoadImageSucceed(resource: Bitmap?) {
        // On memory-limited devices both the SVGA prompt and the blur are skipped in favour of
        // static drawables.
        val needLimitMemoryUsage = UIUtil.needLimitMemoryUsage()
        if (needLimitMemoryUsage) {
            showLog("底端设备")
        }
        loadClickImage(needLimitMemoryUsage)
        if (needLimitMemoryUsage) {
            bgIv?.setImageResource(R.drawable.adbase_default_ad_bg)
        } else {
            // A null bitmap leaves the background as the layout defines it.
            if (resource != null) {
                // Blur the ad image off the main thread and use it as the background
                ThreadManager.run {
                    // Half the bitmap's width and height are passed, for example 540 and 960 for a
                    // 1080x1920 ad image.
                    val blurBitmap = ImageBlurUtil.blurBitmapNative(
                        bgIv.context,
                        resource,
                        25f,
                        resource.width / 2,
                        resource.height / 2
                    )
                    // The bitmap is handed to postTaskSafely instead of being set on the worker
                    // thread, because Android views may only be changed from the UI thread.
                    UIUtil.postTaskSafely {
                        bgIv.setImageBitmap(blurBitmap)
                    }
                }
            }
        }
    }

    private fun initAdSource() {
        // Gives the ad source label a solid black20 fill with corners rounded by 3.
        val builder = ShapeBuilder.create().solid(R.color.black20).radius(3f)
        builder.build(adSourceTv)
    }

    private fun loadClickImage(needLimitMemoryUsage: Boolean) {
        // Memory-limited devices always get the static prompt, whatever the config says.
        if (needLimitMemoryUsage) {
            clickSvgaIv.setImageResource(R.drawable.adbase_img_start_up_click)
            return
        }
        placementConfig?.run {
            // Type 0 shows the static drawable, while 1 and 2 play different SVGA assets. Any
            // other value leaves the prompt view untouched.
            when (splashClickButtonType) {
                0 -> {
                    clickSvgaIv.setImageResource(R.drawable.adbase_img_start_up_click)
                }
                1 -> {
                    playClickButtonSaga("start_up_click_no_hand.svga")
                }
                2 -> {
                    playClickButtonSaga("start_up_click.svga")
                }
            }
        }
    }

    /**
     * Plays an SVGA file from the given assets path, and auto-clear is set again before each
     * playback.
     */
    private fun playClickButtonSaga(assetsPath: String) {
        clickSvgaIv.setAutoClear(true)
        clickSvgaIv.play(assetsPath)
    }

    override fun destroyNative() {
        super.destroyNative()
        // Stops the SVGA animation so it does not keep running after the native ad is torn down.
        clickSvgaIv.stopAnimation()
    }

    override fun getLogoView(): ImageView? {
        return adTipIv
    }

    override fun onRootViewCreate(mRootView: ViewGroup?) {
        super.onRootViewCreate(mRootView)
        initView(mRootView)
    }

    override fun showNative(
        nativeParam: AdParam.Native?,
        bean: AdNativeBean?,
        mRootView: ViewGroup?,
        listener: IBaseNativeViewListener?
    ) {
        super.showNative(nativeParam, bean, mRootView, listener)
        setView(bean, listener)
    }

    /**
     * This layout has no icon, title, description, image list, dislike or video views, so those
     * getters return null.
     */
    override fun getIconView(): ImageView? {
        return null
    }

    override fun getTitleView(): TextView? {
        return null
    }

    override fun getDescView(): TextView? {
        return null
    }

    override fun getImageViewList(): List<ImageView>? {
        return null
    }

    override fun getDislikeView(): ImageView? {
        return null
    }

    override fun getClickViewList(): List<View>? {
        // With full-screen click enabled, the whole parent takes clicks. Otherwise, including when
        // the config is null, only the prompt does. disableClickView in the base class disables
        // whichever view is returned here.
        val isFullClick = placementConfig?.splashFullScreenClick == true
        val clickView = if (isFullClick) {
            parentRl
        } else {
            clickSvgaIv
        }
        return mutableListOf(clickView)
    }

    override fun getVideoLayout(): ViewGroup? {
        return null
    }

    private fun adapterLandscapeViews(bean: AdNativeBean?) {
        val topMargin = App.getPhoneConf().heightUnit * 900 / 1920
        // Scale from a 1920-unit design height. With heightUnit 2400 it is 1.25, so the 119x43 ad
        // tip becomes 148.75x53.75.
        val micAudioLz = 1f * App.getPhoneConf().heightUnit / 1920
        val widthUnit = App.getPhoneConf().widthUnit

        // Let the ad container fill its parent in both dimensions
        (parentRl.parent?.parent as? ViewGroup)?.let {
            // If parentRl has no grandparent, or the grandparent is not a ViewGroup, the container
            // is left as it is.
            val layoutParams = it.layoutParams
            layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
            it.layoutParams = layoutParams
        }

        val llMarginBottom = C.UI.SPLASH_AD_TIP_MARGIN_BOTTOM
        // These three views get unscaled values, while adTipIv and adSourceTv below are multiplied
        // by micAudioLz.
        LayoutUtil.adapterView4RL(bgIv, 0f, 0f, 0f, 0f, 0f, llMarginBottom)
        LayoutUtil.adapterView4RL(adIv, 0f, 0f, 0f, 0f, 0f, llMarginBottom)
        LayoutUtil.adapterView4RL(clickSvgaIv, 0f, 0f, 0f, 0f, 0f, 23f)

        val iconWidth = 119
        val iconHeight = 43
        val iconMarginRight = 22
        LayoutUtil.adapterView4RL(
            adTipIv,
            iconWidth * micAudioLz,
            iconHeight * micAudioLz,
            0f,
            0f,
            iconMarginRight * micAudioLz,
            0f
        )

        // The source label is given the tip's scaled height, so the two match.
        val adTipHeight = iconHeight * micAudioLz
        LayoutUtil.adapterView4RL(
            adSourceTv,
            0f,
            adTipHeight,
            0f,
            0f,
            micAudioLz * 10f,
            0f
        )
        LayoutUtil.setViewPadding(adSourceTv, 10f, 0f, 10f, 0f)
        // The text size is truncated to Int, so at a scale of 1.25 the 26-unit size becomes 32
        // rather than 32.5.
        LayoutUtil.adapterTextSize(adSourceTv, (26 * micAudioLz).toInt())
    }
}
