/*
 * Renders an OWN-type native ad for the VIP banner as a single image. findView binds the one
 * ImageView, which is also the only view given as clickable. showNative first runs the base
 * behaviour, then fills that image from the ad content.
 */
package com.jalnoren.plugin.adbase.vipbanner

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.jalnoren.managers.BBImageLoader
import com.jalnoren.plugin.adbase.R
import com.jalnoren.plugin.adbase.base.BaseProjectRenderView
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.core.IBaseNativeViewListener
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean

internal class VipBannerRenderView : BaseProjectRenderView() {
    override fun getTag(): String {
        return "VipBannerRenderView_TAG"
    }

    /**
     * A lateinit property, so findView must run before getClickViewList or showNative touch it.
     */
    private lateinit var adIv: ImageView

    override fun getLayoutRes(): Int {
        return R.layout.adbase_vip_banner_render_view
    }

    override fun findView(rootView: ViewGroup) {
        adIv = rootView.findViewById(R.id.adIv)
    }

    override fun getClickViewList(): MutableList<View> {
        return mutableListOf(adIv)
    }

    override fun adapterUI(rootView: ViewGroup) {
        // 空实现
    }

    override fun showNative(
        param: AdParam.Native?,
        adNativeBean: AdNativeBean?,
        group: ViewGroup?,
        listener: IBaseNativeViewListener?
    ) {
        super.showNative(param, adNativeBean, group, listener)
        val imgList = adNativeBean?.content?.imgList
        // An empty list shows the default drawable. A null list fails this test and reaches the
        // loader with a null first argument plus the default drawable. Otherwise the first image
        // is loaded.
        if (imgList?.isEmpty() == true) {
            adIv.setImageResource(R.drawable.adbase_ic_vip_banner_default)
        } else {
            BBImageLoader.loadImage(
                adIv, imgList?.get(0), R.drawable.adbase_ic_vip_banner_default
            )
        }
    }

}
