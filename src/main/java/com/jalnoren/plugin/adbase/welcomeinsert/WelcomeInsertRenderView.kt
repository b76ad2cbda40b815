/*
 * Renders the welcome-page native interstitial from the adbase interstitial layout. findView binds
 * the image, close, ad-tip and title views, and showNative fills them from the ad content after
 * the base showNative runs. The getters hand those same views out as the title, image, click,
 * close and logo views. Every getter returns null until findView has run, because the fields start
 * as null.
 */
package com.jalnoren.plugin.adbase.welcomeinsert

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.jalnoren.plugin.adbase.R
import com.jalnoren.plugin.adbase.base.BaseProjectRenderView
import com.jalnoren.plugin.adbase.utils.AdBaseImageUtils
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.core.IBaseNativeViewListener
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean

/**
 * 描述：欢迎页插屏广告的渲染视图
 */
class WelcomeInsertRenderView : BaseProjectRenderView() {

    private var adIv: ImageView? = null
    private var closeIv: ImageView? = null
    private var adTipIv: ImageView? = null
    private var titleTv: TextView? = null

    override fun getTag(): String = "WelcomeInsertRenderView"

    override fun getLayoutRes(): Int = R.layout.adbase_native_interstitial_render_view

    override fun findView(parent: ViewGroup) {
        adIv = parent.findViewById(R.id.adIv)
        closeIv = parent.findViewById(R.id.closeIv)
        adTipIv = parent.findViewById(R.id.iv_ad_tip)
        titleTv = parent.findViewById(R.id.titleTv)
    }

    override fun adapterUI(parent: ViewGroup) {
    }

    override fun showNative(
        param: AdParam.Native?,
        bean: AdNativeBean?,
        container: ViewGroup?,
        listener: IBaseNativeViewListener?
    ) {
        super.showNative(param, bean, container, listener)
        val content = bean?.content
        adIv?.let {
            // The content's image list and the ad listener are passed on together, so the loader
            // can report image failures to the same listener.
            AdBaseImageUtils.loadThirdImage(it, content?.imgList, listener)
        }
        // 标题为空时不展示
        if (TextUtils.isEmpty(content?.title)) {
            titleTv?.visibility = View.GONE
        } else {
            titleTv?.visibility = View.VISIBLE
            titleTv?.text = content?.title
        }
    }

    override fun getTitleView(): TextView? = titleTv

    override fun getImageViewList(): MutableList<ImageView>? = adIv?.let { mutableListOf(it) }

    /**
     * Only the main image is in the click list; the title view is not clickable.
     */
    override fun getClickViewList(): MutableList<View>? = adIv?.let { mutableListOf<View>(it) }

    override fun getCloseViewList(): MutableList<View>? = closeIv?.let { mutableListOf<View>(it) }

    override fun getLogoView(): ImageView? = adTipIv
}
