/*
 * Binds the adbase_we_media_mv_pause layout to BaseNativeView: onRootViewCreate looks up the ad
 * image, close button and ad-tip views, and the getters hand these to the base class as its image,
 * close and logo views. The three fields are lateinit and are assigned only in onRootViewCreate,
 * so any getter called before it, or after it ran with a null root, throws
 * UninitializedPropertyAccessException.
 */
package com.jalnoren.plugin.adbase.wemedia

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.jalnoren.plugin.adbase.R
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.core.BaseNativeView
import com.ralbetec.jalnoren.ad.core.IBaseNativeViewListener
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean

class MvPauseNativeRenderView : BaseNativeView() {
    private lateinit var closeIv: ImageView
    private lateinit var adIv: ImageView
    private lateinit var adTipIv: ImageView

    override fun getLayoutRes(): Int {
        return R.layout.adbase_we_media_mv_pause
    }

    override fun getCloseViewList(): MutableList<View> {
        return mutableListOf(closeIv)
    }

    override fun getImageViewList(): MutableList<ImageView> {
        return mutableListOf(adIv)
    }

    /**
     * With a null rootView nothing is looked up and every field stays unassigned.
     */
    override fun onRootViewCreate(rootView: ViewGroup?) {
        super.onRootViewCreate(rootView)
        rootView?.apply {
            adIv = findViewById(R.id.iv_ad_pau_img);
            closeIv = findViewById(R.id.iv_ad_pau_close)
            adTipIv = findViewById(R.id.iv_ad_pau_adtip)
        }
    }

    override fun getLogoView(): ImageView? {
        return adTipIv
    }

    override fun showNative(
        nativeParam: AdParam.Native?,
        adBean: AdNativeBean?,
        rootView: ViewGroup?,
        listener: IBaseNativeViewListener?,
    ) {
        super.showNative(
            nativeParam,
            adBean,
            rootView,
            listener
        )
    }
}
