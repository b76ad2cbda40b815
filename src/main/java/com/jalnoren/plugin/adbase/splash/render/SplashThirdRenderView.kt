/*
 * Lays out and fills a third-party native splash ad, picking a portrait or landscape layout from
 * App.get().isScreenVertical. onRootViewCreate binds the lateinit views through initView, and
 * showNative then calls setView, which sizes the views for the orientation, fills the text, loads
 * the image and styles the ad-source label. Most base-class view hooks return null; only the logo
 * and click-list hooks expose views from this layout. Sizes come from reference numbers scaled by
 * the device's height unit over 1920.
 */
package com.jalnoren.plugin.adbase.splash.render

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
import com.jalnoren.plugin.adbase.utils.AdBaseImageUtils
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.core.IBaseNativeViewListener
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundShadowView
import com.superdo.magina.autolayout.util.LayoutUtil

/**
 * 开屏广告第三方布局
 */
class SplashThirdRenderView : BaseSplashRenderView() {

    /**
     * These fields are filled only by initView; reading them before it runs, or when it ran with
     * no root view, throws UninitializedPropertyAccessException.
     */
    private lateinit var parentRl: RelativeLayout
    private lateinit var adIv: ImageView
    private lateinit var bgIv: ImageView
    private lateinit var adTipIv: ImageView
    private lateinit var adSourceTv: TextView
    private lateinit var recommendTv: TextView
    private lateinit var titleTv: TextView
    private lateinit var describeTv: TextView
    private lateinit var btnRl: AutoRoundShadowView
    private lateinit var btnTv: TextView

    /**
     * setView checks the same orientation flag, so the inflated layout and the sizing code always
     * agree; both layouts must contain every id bound in initView.
     */
    override fun getLayoutRes(): Int {
        return if (App.get().isScreenVertical) {
            R.layout.adbase_splash_native_por
        } else {
            R.layout.adbase_splash_native_lan
        }
    }

    /**
     * The title, description, icon, image, dislike and video hooks hand out nothing; setView
     * writes the title, description and image views itself.
     */
    override fun getTitleView(): TextView? {
        return null
    }

    override fun getDescView(): TextView? {
        return null
    }

    override fun getIconView(): ImageView? {
        return null
    }

    override fun getImageViewList(): MutableList<ImageView>? {
        return null
    }

    override fun getDislikeView(): ImageView? {
        return null
    }

    /**
     * Placement config 1 decides the tap area: splashFullScreenClick true makes the whole parent
     * clickable, while false or a missing config leaves only the button text clickable.
     */
    override fun getClickViewList(): MutableList<View> {
        val bPlacementConfig = AdBaseManager.getBPlacementConfig(1)
        val view: View = if (bPlacementConfig?.splashFullScreenClick == true) parentRl else btnTv
        return mutableListOf(view)
    }

    override fun getVideoLayout(): ViewGroup? {
        return null
    }

    override fun getLogoView(): ImageView? {
        return adTipIv
    }

    override fun onRootViewCreate(rootView: ViewGroup?) {
        super.onRootViewCreate(rootView)
        initView(rootView)
    }

    /**
     * A non-null argument replaces the stored rootView and null keeps the current one; if both are
     * null, no view is bound.
     */
    fun initView(rootView: ViewGroup?) {
        rootView?.let {
            this.rootView = it
        }
        this.rootView?.apply {
            parentRl = this.findViewById(R.id.rl_parent)
            adIv = this.findViewById(R.id.adIv)
            bgIv = this.findViewById(R.id.bg_iv)
            adTipIv = this.findViewById(R.id.iv_ad_tip)
            adSourceTv = this.findViewById(R.id.tv_ad_source)
            recommendTv = this.findViewById(R.id.tv_recommend)
            titleTv = this.findViewById(R.id.tv_title)
            describeTv = this.findViewById(R.id.tv_describe)
            btnRl = this.findViewById(R.id.rl_btn)
            btnTv = this.findViewById(R.id.tv_btn)
        }
    }

    override fun showNative(adParam: AdParam.Native?, bean: AdNativeBean?, rootView: ViewGroup?, listener: IBaseNativeViewListener?) {
        super.showNative(adParam, bean, rootView, listener)
        setView(bean, listener)
    }

    /**
     * Sizing runs before the text and image are set, on the views bound in initView.
     */
    fun setView(bean: AdNativeBean?, listener: IBaseNativeViewListener?) {
        if (App.get().isScreenVertical) {
            adapterPortraitViews(bean)
        } else {
            adapterLandscapeViews(bean)
        }
        var title: String? = null
        var desc: String? = null
        bean?.content?.apply {
            title = this.title
            desc = this.description
        }

        // The shorter text goes into the title slot
        if (!TextUtils.isEmpty(title) && (TextUtils.isEmpty(desc) || desc!!.length < title!!.length)) {
            // Examples: a 13-character title with a 4-character description swaps them; an empty
            // description also swaps, leaving the title slot empty; an empty title or equal
            // lengths keep the original order.
            titleTv.text = desc
            describeTv.text = title
        } else {
            titleTv.text = title
            describeTv.text = desc
        }
        // The listener is passed to the image loader along with the bean's image list.
        AdBaseImageUtils.loadThirdImage(adIv, bean?.content?.imgList, listener)
        btnTv.text = "点击跳转详情页面或第三方应用"
        initAdSource()
    }

    /**
     * Gives the source label a solid background from R.color.black20 with a corner radius of 3.
     */
    private fun initAdSource() {
        val backgroundBuilder = ShapeBuilder.create().solid(R.color.black20).radius(3f)
        backgroundBuilder.build(adSourceTv)
    }

    /**
     * 横屏适配
     */
    private fun adapterLandscapeViews(bean: AdNativeBean?) {
        // scaleW maps the 1920 reference onto heightUnit and scaleH maps 900 onto widthUnit; with
        // heightUnit 1920 and widthUnit 900 both are 1.
        val widthUnit = App.getPhoneConf().widthUnit
        val heightUnit = App.getPhoneConf().heightUnit
        var rootW = heightUnit.toFloat()
        var rootH = (heightUnit * 900 / 1920)
        val scaleW = heightUnit * 1f / 1920
        val scaleH = widthUnit * 1f / 900

        LayoutUtil.adapterView4RL(bgIv, rootW, rootH, 0f, 0f, 0f, 0f)
        // When scaleH is below scaleW, the top offset shrinks by twice the gap: scaleW 1 and
        // scaleH 0.889 give 212 - (212 - 188.4) * 2 ≈ 164.9 instead of 212.
        LayoutUtil.adapterView4RL(adIv, 892 * scaleW, 499 * scaleW, 231 * scaleW, if (scaleH < scaleW) 212 * scaleW - (212 * scaleW - 212 * scaleH) * 2 else 212 * scaleW, 0f, 0f)
        LayoutUtil.adapterTextSize(recommendTv, (60 * scaleW).toInt())
        // 88f and 110f in these calls are passed unscaled, unlike the scaleW values around them.
        LayoutUtil.adapterView4LL(recommendTv, 0f, 0f, 88f, 222 * scaleW, 0f, 0f)
        LayoutUtil.adapterTextSize(titleTv, (51 * scaleW).toInt())
        LayoutUtil.adapterView4LL(titleTv, 0f, 0f, 88f, 40 * scaleW, 150 * scaleW, 0f)
        // The landscape line-spacing multiplier stays at 1.3, while the portrait path scales it.
        describeTv.setLineSpacing(0f, 1.3f)
        LayoutUtil.adapterTextSize(describeTv, (30 * scaleW).toInt())
        LayoutUtil.adapterView4LL(describeTv, 0f, 110f, 88f, 20 * scaleW, 210 * scaleW, 0f)
        btnRl.setStrokeRound((62 * scaleW).toInt())
        LayoutUtil.adapterView4LL(btnRl, (616 * scaleW).toInt(), (124 * scaleW).toInt(), 72f, 40 * scaleW, 0f, 28 * scaleW)
        LayoutUtil.adapterTextSize(btnTv, (34 * scaleW).toInt())
        // The landscape tip uses the shared C.UI.SPLASH_AD_TIP_MARGIN_BOTTOM value without
        // scaling; the portrait path passes 0 there.
        LayoutUtil.adapterView4RL(adTipIv, 119 * scaleW, 43 * scaleW, 0f, 0f, 22 * scaleW, C.UI.SPLASH_AD_TIP_MARGIN_BOTTOM)
        LayoutUtil.adapterView4RL(adSourceTv, 0f, 43 * scaleW, 0f, 0f, 10 * scaleW, 0f)
        LayoutUtil.setViewPadding(adSourceTv, 10f, 0f, 10f, 0f)
        LayoutUtil.adapterTextSize(adSourceTv, (26 * scaleW).toInt())
    }

    /**
     * 竖屏适配
     */
    private fun adapterPortraitViews(bean: AdNativeBean?) {
        // Here scaleW and scaleH are pixel sizes of a 1520 by 1800 background, not ratios.
        val widthUnit = App.getPhoneConf().widthUnit
        val heightUnit = App.getPhoneConf().heightUnit
        val scale = heightUnit * 1f / 1920
        val scaleW = 1520 * scale
        val scaleH = 1800 * scale
        // Centres the wider background: heightUnit 1920 and widthUnit 1080 give width 1520 and
        // offsetX -(1520 - 1080) / 2 = -220 on each side.
        val offsetX = -(scaleW - widthUnit) / 2

        LayoutUtil.adapterView4RL(
            bgIv, scaleW, scaleH,
            offsetX, 0f, offsetX, 0f
        )
        LayoutUtil.adapterView4RL(adIv, 875 * scale, 491 * scale, 0f, 690 * scale, 0f, 0f)
        // rl_text is looked up only here, so only the portrait path depends on it.
        LayoutUtil.adapterView4RL(
            rootView.findViewById<RelativeLayout>(R.id.rl_text), widthUnit.toFloat(), 400 * scale,
            0f, 250 * scale, 0f, 0f
        )
        LayoutUtil.adapterTextSize(recommendTv, (72 * scale).toInt())
        LayoutUtil.adapterView4RL(recommendTv, widthUnit.toFloat(), 90 * scale)
        LayoutUtil.adapterTextSize(titleTv, (60 * scale).toInt())
        LayoutUtil.adapterView4RL(titleTv, widthUnit.toFloat(), 70 * scale, 0f, 154 * scale, 0f, 0f)
        // The multiplier shrinks with the screen: heightUnit 1440 gives scale 0.75 and spacing
        // 0.975.
        describeTv.setLineSpacing(0f, 1.3f * scale)
        LayoutUtil.adapterTextSize(describeTv, (30 * scale).toInt())
        LayoutUtil.adapterView4RL(describeTv, 494 * scale, 100 * scale, 0f, 252 * scale, 0f, 0f)
        btnRl.setStrokeRound((66 * scale).toInt())
        LayoutUtil.adapterView4RL(btnRl, (780 * scale).toInt(), (132 * scale).toInt(), 0f, 1300 * scale, 0f, 28 * scale)
        LayoutUtil.adapterTextSize(btnTv, (40 * scale).toInt())
        LayoutUtil.adapterView4RL(adTipIv, 119 * scale, 43 * scale, 0f, 0f, 22 * scale, 0f)
        LayoutUtil.adapterView4RL(adSourceTv, 0f, 43 * scale, 0f, 0f, 10 * scale, 0f)
        LayoutUtil.setViewPadding(adSourceTv, 10f, 0f, 10f, 0f)
        LayoutUtil.adapterTextSize(adSourceTv, (26 * scale).toInt())
    }

}
