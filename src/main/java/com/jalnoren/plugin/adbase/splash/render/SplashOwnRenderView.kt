/*
 * Shows a directly sold splash ad as an image, an optional click strip and an ad badge, on top of
 * the base splash render view. The base class supplies the layout from getLayoutRes and hands the
 * inflated root to onRootViewCreate, which binds the views. showNative then sizes and fills them.
 * getClickViewList picks the click area from placement config, so it must run after the views are
 * bound.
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
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager
import com.superdo.magina.autolayout.util.LayoutUtil

/**
 * 描述：开屏广告 - <视频直客广告>
 */
class SplashOwnRenderView : BaseSplashRenderView() {

    /**
     * These lateinit views are set only when onRootViewCreate gets a non-null root, so reading any
     * of them before that throws UninitializedPropertyAccessException.
     */
    private lateinit var parentRl: RelativeLayout
    private lateinit var adIv: ImageView
    private lateinit var clickRl: RelativeLayout
    private lateinit var bearPawIv: ImageView
    private lateinit var clickHintTv: TextView
    private lateinit var adTipIv: ImageView

    override fun getLayoutRes(): Int = R.layout.adbase_splash_own

    /**
     * 创建布局根视图
     */
    override fun onRootViewCreate(v: ViewGroup?) {
        super.onRootViewCreate(v)
        if (null != v) {
            parentRl = v.findViewById(R.id.parentRl)
            adIv = v.findViewById(R.id.adIv)
            clickRl = v.findViewById(R.id.clickRl)
            bearPawIv = v.findViewById(R.id.bearPawIv)
            clickHintTv = v.findViewById(R.id.clickHintTv)
            adTipIv = v.findViewById(R.id.adTipIv)
        }
    }

    /**
     * Looks up the video container on each call instead of caching it.
     */
    override fun getVideoLayout(): ViewGroup = rootView.findViewById(R.id.videoLl)

    override fun showNative(
        mAdParam: AdParam.Native?,
        adBean: AdNativeBean?,
        vg: ViewGroup?,
        listener: IBaseNativeViewListener?
    ) {
        super.showNative(mAdParam, adBean, vg, listener)

        // Sizing runs before the content is filled, so the views already have their final bounds
        // when the image loads.
        adapterLandscapeViews(adBean)
        val adNativeContentBean = adBean?.content
        // 加载广告图
        AdBaseImageUtils.loadOwnAdImage(adIv, adNativeContentBean?.imgList)

        // A null or empty button text falls back to a default hint.
        var hintText = adNativeContentBean?.btnText
        if (TextUtils.isEmpty(hintText)) {
            hintText = "点击跳转详情页"
        }
        clickHintTv.text = hintText
        // Only the exact code "NoOperate" hides the strip; a null code does not match, so the
        // strip stays visible.
        if (TextUtils.equals(adNativeContentBean?.invokeTypeCode, "NoOperate")) {
            clickRl.visibility = View.GONE
        } else {
            clickRl.visibility = View.VISIBLE
        }

        AiolosAnalysisManager.getInstance().viewActivating("开屏直客广告")
    }

    /**
     * 自己售卖类广告，点击热区
     */
    override fun getClickViewList(): List<View?> {
        // A missing config or missing flag counts as false, so only clickRl takes clicks; true
        // makes the whole parentRl clickable.
        val mAdPlacementBean = AdBaseManager.getBPlacementConfig(1)
        val isFullScreenClick = mAdPlacementBean?.splashFullScreenClick ?: false
        val hotView: View = if (isFullScreenClick) parentRl else clickRl
        val clickViewList: MutableList<View?> = ArrayList<View?>()
        clickViewList.add(hotView)
        return clickViewList
    }

    /**
     * ad标识
     */
    override fun getLogoView(): ImageView = adTipIv

    /**************************************************************/
    /************************ adapter布局 ***************************/
    /**************************************************************/
    /**
     * 适配横屏相关布局
     */
    private fun adapterLandscapeViews(adBean: AdNativeBean?) {
        //适配
        val heightUnit = App.getPhoneConf().heightUnit
        // Integer math truncates, e.g. heightUnit 1080 gives 1080*900/1920 = 506.
        val imgHeight = heightUnit * 900 / 1920
        // Float scale against a 1920 base, e.g. 1080 gives 0.5625, so the badge gets 119*0.5625 ≈
        // 66.9 and 43*0.5625 ≈ 24.2.
        val ratio = App.getPhoneConf().heightUnit * 1f / 1920

        LayoutUtil.adapterView4RL(adIv, heightUnit.toFloat(), imgHeight.toFloat(), 0f, 0f, 0f, 0f)
        LayoutUtil.adapterView4RL(
            clickRl,
            0f, 0f, 0f, 0f, 0f,
            C.UI.SPLASH_AD_TIP_MARGIN_BOTTOM
        )
        LayoutUtil.adapterView4RL(
            adTipIv,
            ratio * 119f, 43 * ratio,
            0f, 0f,
            22 * ratio,
            C.UI.SPLASH_AD_TIP_MARGIN_BOTTOM
        )

    }

    /**
     * This layout has no icon, title, description, image list or dislike view, so these getters
     * return null.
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

}
