/*
 * Supplies the interstitial layout and its view lookups to BaseNativeView, and after the base
 * rendering it loads the main image and app icon itself for static content. It also tracks whether
 * the ad was clicked: onClick sets a flag, and the hosting Activity's onResume consumes it and
 * finishes the Activity, so coming back after a click closes the interstitial. The flag is only
 * useful if the caller forwards both the click and the Activity's onResume to this object.
 */
package com.jalnoren.plugin.adbase.interstitial.render

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.jalnoren.plugin.adbase.R
import com.jalnoren.plugin.adbase.utils.AdBaseImageUtils
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.core.AdProviderType
import com.ralbetec.jalnoren.ad.core.BaseNativeView
import com.ralbetec.jalnoren.ad.core.IBaseNativeViewListener
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean

/**
 * @Desc 插屏广告的渲染 View
 */
class InterstitialRenderView : BaseNativeView() {

    /**
     * 是否点击广告
     */
    @Volatile
    private var mHasClickAd: Boolean = false

    override fun getLayoutRes(): Int {
        return R.layout.adbase_native_overseas_interstitial_render_view
    }

    /**
     * Unlike most of the lookups, this one dereferences rootView without a null check, so it
     * relies on the root view already existing.
     */
    override fun getImageViewList(): MutableList<ImageView?>? {
        val imageView = rootView.findViewById<ImageView>(R.id.iv_ad)
        return mutableListOf(imageView)
    }

    override fun getTitleView(): TextView? {
        return rootView?.findViewById(R.id.ad_headline)
    }

    override fun getDescView(): TextView? {
        return rootView?.findViewById(R.id.ad_body)
    }

    override fun getSourceView(): TextView? {
        return rootView?.findViewById(R.id.ad_advertiser)
    }

    override fun getIconView(): ImageView? {
        return rootView?.findViewById(R.id.ad_app_icon)
    }

    override fun getCreativeView(): View? {
        return rootView.findViewById<View>(R.id.ad_call_to_action)
    }

    override fun getCloseViewList(): MutableList<View?>? {
        // The !! throws if rootView is null or the layout has no iv_close, so the list always
        // holds exactly one non-null view.
        val closeView = rootView?.findViewById<View>(R.id.iv_close)!!
        return mutableListOf(closeView)
    }

    override fun getVideoLayout(): ViewGroup? {
        return rootView?.findViewById(R.id.ad_media)
    }

    override fun getLogoView(): ImageView? {
        // No logo view is supplied for this layout.
        return null
    }

    override fun onRootViewCreate(viewGroup: ViewGroup?) {
        super.onRootViewCreate(viewGroup)
    }

    override fun showNative(
        native: AdParam.Native?,
        adNativeBean: AdNativeBean,
        container: ViewGroup?,
        listener: IBaseNativeViewListener?
    ) {
        // The base rendering runs first, and the manual image loading below then works on the
        // views of the already rendered root.
        super.showNative(native, adNativeBean, container, listener)

        val content = adNativeBean.content
        // Images are loaded here only when the provider is not INMOBI, content exists, and the
        // content has no video; in every other case iv_ad keeps its layout visibility.
        if (adNativeBean.adProviderType != AdProviderType.INMOBI
            && content != null
            && !content.isHasVideo
        ) {
            val imageView = rootView?.findViewById<ImageView>(R.id.iv_ad)
            val adAppLogo = rootView?.findViewById<ImageView>(R.id.ad_app_icon)

            if (imageView != null) {
                // The image view is made visible only in this static-image branch.
                imageView.visibility = View.VISIBLE
                AdBaseImageUtils.loadThirdImage(imageView, content.imgList, listener)
            }

            if (adAppLogo != null) {
                // The single icon is wrapped in a list to fit loadThirdImage, and the same
                // listener receives the results of both loads.
                AdBaseImageUtils.loadThirdImage(adAppLogo, listOf(content.icon), listener)
            }
        }
    }

    /**
     * 点击广告事件
     */
    fun onClick() {
        // Read and cleared in onResume.
        mHasClickAd = true
    }

    /**
     * 对应 Activity onPause 回调
     */
    fun onPause(activity: Activity?) {

    }

    /**
     * 对应 Activity onResume 回调
     */
    fun onResume(activity: Activity?) {
        // The flag is cleared before finishing, so a second resume does nothing; with a null
        // activity the flag is still cleared.
        if (mHasClickAd) {
            mHasClickAd = false
            activity?.finish()
        }
    }
}
