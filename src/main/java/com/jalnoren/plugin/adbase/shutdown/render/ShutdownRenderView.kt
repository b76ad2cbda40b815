/*
 * Renders a native ad for the landscape exit dialog from the adbase_exit_third_landscape layout.
 * onRootViewCreate binds the image view and the tag text view, so it has to run before showNative,
 * which reads both lateinit fields. showNative passes the ad content and provider index to
 * initImageOrVideo, which draws only for the WEMEDIA provider, and then shows the WeMedia tag for
 * that same provider. The other element getters return null. getClickViewList hands out a copy of
 * mClickViewList, and clearViewList empties that list.
 */
package com.jalnoren.plugin.adbase.shutdown.render

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.jalnoren.plugin.adbase.R
import com.jalnoren.plugin.adbase.utils.AdBaseUtil
import com.jalnoren.utils.BitmapUtil
import com.jalnoren.utils.UriUtils
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.core.AdProviderType
import com.ralbetec.jalnoren.ad.core.BaseNativeView
import com.ralbetec.jalnoren.ad.core.IBaseNativeViewListener
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean
import com.ralbetec.jalnoren.ad.core.bean.AdNativeContentBean
import com.ralbetec.jalnoren.core.image.ImageLoaderManager
import com.ralbetec.jalnoren.core.image.strategy.ImageLoadConfig

/**
 * Describe:关闭弹框 三方 横屏渲染
 */
internal class ShutdownRenderView : BaseNativeView() {

    /**素材图片*/
    private lateinit var adIv: ImageView

    /**广告角标*/
    private lateinit var adTipTextView: TextView

    // 可点击view
    var mClickViewList: MutableList<View>? = null

    // 关闭事件View
    var mCloseViewList: MutableList<View>? = null

    /**
     * 清除要显示的view列表
     */
    fun clearViewList() {
        // A list is cleared and its field set to null only when it has entries; an empty list
        // stays assigned as it is.
        mClickViewList?.takeIf { it.isNotEmpty() }?.apply {
            clear()
            mClickViewList = null
        }
        mCloseViewList?.takeIf { it.isNotEmpty() }?.apply {
            clear()
            mCloseViewList = null
        }
    }

    private fun initImageOrVideo(
        bean: AdNativeContentBean?,
        integer: Int?,
        listener: IBaseNativeViewListener?
    ) {

        // Any other provider index, or a null one, leaves the image view untouched.
        if (integer == AdProviderType.WEMEDIA.index) { //seenMedia渲染
            adIv.scaleType = ImageView.ScaleType.FIT_XY
            // Nothing is drawn when the bean, its image list or the first entry is null, or the
            // list is empty.
            val path = bean?.imgList?.firstOrNull() ?: return
            // 以 res/img/ 开头的图片从 assets 读取
            if (path.startsWith("res/img/")) {
                val bitmap =
                    BitmapUtil.getBitmapFromAssets(path)
                adIv.setImageBitmap(bitmap)
            } else {
                val builder =
                    ImageLoadConfig.Builder()
                // Paths that UriUtils reports as GIF are loaded with setAsGif, and all others with
                // setAsBitmap.
                if (UriUtils.isPathEndWithGif(path)) {
                    builder.setAsGif(true)
                } else {
                    builder.setAsBitmap(true)
                }
                ImageLoaderManager.getInstance()
                    .loadImage(adIv, path, builder.build())
            }
        }
    }

    /**
     * 渲染布局
     */
    override fun getLayoutRes(): Int {
        return R.layout.adbase_exit_third_landscape
    }

    /**
     * 初始化视图控件
     */
    override fun onRootViewCreate(group: ViewGroup?) {
        super.onRootViewCreate(group)
        // Both views are looked up only when group is non-null, and showNative depends on them
        // being set here.
        if (group != null) {
            adIv = group.findViewById<View>(R.id.adIv) as ImageView
            adTipTextView = group.findViewById<View>(R.id.adTipTextView) as TextView
        }
    }

    /**
     * 创建广告UI
     *
     * @param adNativeInfo 广告信息
     * @param adViewGroup  广告根布局
     */
    override fun showNative(
        param: AdParam.Native?,
        adNativeInfo: AdNativeBean?,
        adViewGroup: ViewGroup?,
        nativeViewListener: IBaseNativeViewListener?
    ) {
        super.showNative(param, adNativeInfo, adViewGroup, nativeViewListener)
        val content = adNativeInfo?.content
        val providerType = adNativeInfo?.adProviderType?.index
        initImageOrVideo(content, providerType, nativeViewListener)
        // Only WEMEDIA ads get the custom corner tag from AdBaseUtil, applied after the image has
        // been set up.
        if (providerType == AdProviderType.WEMEDIA.index) { //seenMedia需要有自定义角标
            AdBaseUtil.showWeMediaAdTag(adTipTextView)
        }
    }

    /**
     * The icon, title, description, video, logo, dislike and image-list getters all return null;
     * only the views bound in onRootViewCreate are used.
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

    override fun getVideoLayout(): ViewGroup? {
        return null
    }

    override fun getLogoView(): ImageView? {
        return null
    }

    override fun getDislikeView(): ImageView? {
        return null
    }

    override fun getImageViewList(): List<ImageView>? {
        return null
    }

    override fun getClickViewList(): MutableList<View> {
        // Returns a fresh list on each call, empty when mClickViewList is null or empty, so a
        // caller holding it is not affected when clearViewList later clears the field's list.
        val clickViewList: MutableList<View> = ArrayList()
        if (mClickViewList != null && mClickViewList!!.isNotEmpty()) {
            clickViewList.addAll(mClickViewList!!)
        }
        return clickViewList
    }
}
