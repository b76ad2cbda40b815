/*
 * Renders a full-screen splash ad for the app's own promoted apps. onRootViewCreate binds the
 * layout views to lateinit fields, so it must run before showNative or getClickViewList; otherwise
 * field access throws. showNative sizes the views, then fills the app name and hint from the ad's
 * weMediaMap. It then registers a click callback under the key "1", which the bean's click hook
 * looks up at click time, and reports a view event. getClickViewList chooses, from placement
 * config 1, whether the whole screen or only the bottom click area reacts to taps.
 */
package com.jalnoren.plugin.adbase.splash.render

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.jalnoren.app.App
import com.jalnoren.app.C
import com.jalnoren.bean.WeMediaData
import com.jalnoren.plugin.adbase.AdBaseManager
import com.jalnoren.plugin.adbase.R
import com.jalnoren.plugin.adbase.utils.AdBaseImageUtils
import com.jalnoren.plugin.adbase.utils.AdBaseUtil
import com.jalnoren.plugin.adbase.wemedia.NormalWeMediaClickCallbackImpl
import com.jalnoren.plugin.adbase.wemedia.WeMediaClickCallbackManager
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.core.IBaseNativeViewListener
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean
import com.ralbetec.jalnoren.ad.core.bean.AdNativeContentBean
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager
import com.superdo.magina.autolayout.util.LayoutUtil

class SplashWeMediaRenderView : BaseSplashRenderView() {
    /** 根布局 */
    private lateinit var parentRl: RelativeLayout

    /** 广告图片 */
    private lateinit var adIv: ImageView

    /** 整个点击区域 */
    private lateinit var clickRl: RelativeLayout

    /** 爪印图片 */
    private lateinit var bearPawIv: ImageView

    /** 点击提示布局 */
    private lateinit var clickHintLl: LinearLayout

    /** 点击提示文字 */
    private lateinit var clickHintTv: TextView

    /** 应用名称 */
    private lateinit var appNameTv: TextView

    /** 点击详情文字 */
    private lateinit var clickDetailHintTv: TextView

    /** “广告”字样 */
    private lateinit var adTipIv: TextView
    override fun getLayoutRes(): Int {
        return R.layout.adbase_splash_wemedia;
    }

    /**
     * If rootView is null, no field is assigned, and the later showNative call fails on the first
     * lateinit access.
     */
    override fun onRootViewCreate(rootView: ViewGroup?) {
        super.onRootViewCreate(rootView);
        rootView?.let {
            parentRl = it.findViewById(R.id.parentRl)
            adIv = it.findViewById(R.id.adIv)
            clickRl = it.findViewById(R.id.clickRl)
            bearPawIv = it.findViewById(R.id.bearPawIv)
            clickHintLl = it.findViewById(R.id.clickHintLl)
            clickHintTv = it.findViewById(R.id.clickHintTv)
            appNameTv = it.findViewById(R.id.appNameTv)
            clickDetailHintTv = it.findViewById(R.id.clickDetailHintTv)
            adTipIv = it.findViewById(R.id.adTipTextView)
        }
    }

    override fun showNative(
        ad: AdParam.Native,
        bean: AdNativeBean?,
        container: ViewGroup?,
        callback: IBaseNativeViewListener?
    ) {
        super.showNative(ad, bean, container, callback)
        adapterLandscapeViews()
        clickRl.visibility = View.VISIBLE
        val contentBean = bean?.content;
        // Only the presence of marketTag is used: it decides between the app-market hint and the
        // download hint.
        val marketTag = contentBean?.weMediaMap?.get("marketTag")?.toString()
        val marketName = contentBean?.weMediaMap?.get("appName")?.toString()
        // Keeps the text before the first hyphen, e.g. "Foo-Lite" gives "Foo"; a name without a
        // hyphen is kept whole, and a missing name stays null.
        val appName = marketName?.split("-".toRegex())?.get(0)
        appNameTv.visibility = View.VISIBLE
        appNameTv.text = appName
        // A null or empty marketTag counts as absent, so the download hint is shown and the detail
        // hint is hidden.
        if (!TextUtils.isEmpty(marketTag)) {
            clickHintTv.text = "点击跳转应用市场"
            clickDetailHintTv.visibility = View.VISIBLE
        } else {
            clickHintTv.text = "点击下载"
            clickDetailHintTv.visibility = View.GONE
        }
        AdBaseUtil.showWeMediaAdTag(adTipIv)
        AdBaseImageUtils.loadOwnAdImage(adIv, contentBean?.imgList)

        val appKey = bean?.content?.weMediaMap?.get("appKey")
        val weMediaData = WeMediaData()
        // The map value must be a String or null; any other type makes this cast throw.
        weMediaData.appKey = appKey as String?
        weMediaData.appName = appName
        weMediaData.places = "1"
        // The key "1" here, places "1" above and the lookups in the hook below must match, or the
        // hook finds a different callback.
        WeMediaClickCallbackManager.getInstance().setCallback("1", NormalWeMediaClickCallbackImpl(weMediaData)) //设置回调
        // The hook reads the callback from the manager on each call instead of holding
        // weMediaData, so it uses whatever is registered under "1" at click time.
        bean?.content?.setWeMediaClickCallback(object : AdNativeContentBean.IWeMediaClickCallback {
            override fun filterCallback(): Boolean {
                // With no callback registered under "1", filterCallback answers true.
                return WeMediaClickCallbackManager.getInstance().getCallback("1")?.filterCallback() ?: true
            }

            override fun actionState(switchType: Int, map: MutableMap<String, String>?, downloadRunnable: Runnable?, defeatRunnable: Runnable?) {
                WeMediaClickCallbackManager.getInstance().getCallback("1").actionState(switchType, map, downloadRunnable, defeatRunnable)
            }
        })
        AiolosAnalysisManager.getInstance().viewActivating("开屏自媒体")
    }

    /**
     * 适配横屏界面
     */
    private fun adapterLandscapeViews() {
        //图片
        val adParnetIvHeight = App.getPhoneConf().heightUnit
        // The width keeps a 900:1920 ratio to the height; a height of 1920 gives 900.
        val adParentIvWidth = adParnetIvHeight * 900 / 1920
        val barHeight = App.getPhoneConf().heightUnit
        val barWidth = App.getPhoneConf().widthUnit
        LayoutUtil.adapterView4RL(adIv, adParnetIvHeight.toFloat(), adParentIvWidth.toFloat(), 0f, 0f, 0f, 0f)
        //点击区域
        LayoutUtil.adapterView4RL(
            clickRl,
            0f,
            0f,
            0f,
            0f,
            0f,
            C.UI.SPLASH_AD_TIP_MARGIN_BOTTOM.toFloat()
        )
        // Centers the hint row's children before the name and detail texts get their side offsets
        // below.
        clickHintLl.gravity = Gravity.CENTER
        LayoutUtil.adapterView4LL(appNameTv, 0f, 0f, 10f, 0f, 0f, 0f)
        LayoutUtil.adapterView4LL(clickDetailHintTv, 0f, 0f, 10f, 0f, 0f, 0f)

        //字体大小
        LayoutUtil.adapterTextSize(clickDetailHintTv, 56)
    }

    /**
     * The video container comes from the inflated root; this is null if the layout has no videoLl.
     */
    override fun getVideoLayout(): ViewGroup? {
        return rootView.findViewById(R.id.videoLl)
    }

    /**
     * Returning null here and in the getters below leaves those native slots unbound; the ad's
     * content is shown only through the views set in showNative.
     */
    override fun getImageViewList(): List<ImageView>? {
        return null
    }

    override fun getTitleView(): TextView? {
        return null
    }

    override fun getDescView(): TextView? {
        return null
    }

    override fun getIconView(): ImageView? {
        return null
    }

    override fun getLogoView(): ImageView? {
        return null
    }

    override fun getDislikeView(): ImageView? {
        return null
    }

    override fun getClickViewList(): List<View> {
        val views = mutableListOf<View>()
        //是否开屏点击是整个屏幕
        val config = AdBaseManager.getBPlacementConfig(1)
        // A missing config or flag counts as false, so only clickRl takes clicks.
        val fullScreen = config?.splashFullScreenClick ?: false
        if (fullScreen) {
            views.add(parentRl)
        } else {
            views.add(clickRl)
        }
        return views;
    }
}
