/*
 * Renders a native ad into the adbase_we_media_rest layout on top of BaseNativeView.
 * onRootViewCreate stores the adTipIv view, which getLogoView later returns, so it must run with a
 * non-null root first or the lateinit read throws. showNative lets the base class do its binding,
 * then loads the bean's first image URL into adbase_rest_bg and the optional btnPic URL into
 * adbase_rest_btn. The background is reported as the play-audio view, while the button serves as
 * both the creative view and the only click view.
 */
package com.jalnoren.plugin.adbase.wemedia.rest

import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.jalnoren.app.App
import com.jalnoren.managers.BBImageLoader
import com.jalnoren.plugin.adbase.R
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.core.BaseNativeView
import com.ralbetec.jalnoren.ad.core.IBaseNativeViewListener
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean

class RestNativeRenderView : BaseNativeView() {
    private lateinit var adTipIv: ImageView
    fun showLog(msg: String) {
        RestHelper.showLog(msg)
    }

    override fun getLayoutRes(): Int {
        return R.layout.adbase_we_media_rest
    }

    override fun getLogoView(): ImageView? {
        return adTipIv
    }

    override fun onRootViewCreate(rootView: ViewGroup?) {
        super.onRootViewCreate(rootView)
        rootView?.apply {
            adTipIv = findViewById(R.id.adTipIv)
        }
    }

    override fun showNative(
        nativeParam: AdParam.Native?,
        adBean: AdNativeBean?,
        rootView: ViewGroup?,
        listener: IBaseNativeViewListener?,
    ) {
        // The base class is called before the early return below, so its binding runs even when
        // the bean has no image.
        super.showNative(
            nativeParam,
            adBean,
            rootView,
            listener
        )
        // Returns when there is no bean, content or image, or the image list is empty.
        val picUrl: String = adBean?.content?.imgList?.firstOrNull() ?: return
        // btnPic may be null or empty; either case leaves the button image untouched.
        val btnUrl: String? = adBean?.content?.btnPic
        // firstOrNull can still give an empty string, which skips the background load without
        // stopping the button step.
        if (!TextUtils.isEmpty(picUrl)) {
            val bgImg: ImageView = this.rootView.findViewById(R.id.adbase_rest_bg)
            BBImageLoader.loadImage(bgImg, picUrl)
        }
        if (!TextUtils.isEmpty(btnUrl)) {
            val btnImg = this.rootView.findViewById<ImageView>(R.id.adbase_rest_btn)
            BBImageLoader.loadImage(btnImg, btnUrl)
            // The button is shown only when a button URL exists; otherwise it keeps whatever
            // visibility the layout gives it.
            btnImg.visibility = View.VISIBLE
        }
    }

    /**
     * Each call looks up adbase_rest_bg again and returns it in a fresh single-item list.
     */
    override fun getPlayAudioViewList(): MutableList<View> {
        val imageView: ImageView = rootView.findViewById(R.id.adbase_rest_bg)
        val viewList: MutableList<View> = ArrayList<View>()
        viewList.add(imageView)
        return viewList
    }

    private fun tailoringBitmap(bitmap: Bitmap?): Bitmap? {
        if (bitmap == null) {
            return bitmap
        }
        var resizeBitmap: Bitmap? = null
        try {
            var newWidth = bitmap.width
            var newHeight: Int = (newWidth / App.getPhoneConf().getRatio()).toInt()
            if (newHeight > bitmap.height) {
                newHeight = bitmap.height
                newWidth = (newHeight * App.getPhoneConf().getRatio()).toInt()
            }
            if (newWidth == bitmap.width && newHeight == bitmap.height) {
                return bitmap
            }
            resizeBitmap =
                Bitmap.createBitmap(bitmap, 0, (bitmap.height - newHeight) / 2, newWidth, newHeight)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return resizeBitmap
    }

    /**
     * Points at the same adbase_rest_btn view that getClickViewList returns, so the button is both
     * the creative and the click target.
     */
    override fun getCreativeView(): View {
        return rootView.findViewById(R.id.adbase_rest_btn)
    }

    override fun getClickViewList(): MutableList<View> {
        val imageView: ImageView = rootView.findViewById(R.id.adbase_rest_btn)
        val viewList: MutableList<View> = ArrayList<View>()
        viewList.add(imageView)
        return viewList
    }
}
