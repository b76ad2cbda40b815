/*
 * Base for native ad render views that hands the created root view to subclasses and shares
 * bottom-button image handling. onRootViewCreate calls findView and then adapterUI on the parent.
 * handleBottomBtn hides the button for ads that take no action. Otherwise it picks the button
 * picture from the ad bean or from WeMediaHelper UI data, and falls back to a bundled mipmap.
 */
package com.jalnoren.plugin.adbase.base

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.jalnoren.managers.BBImageLoader
import com.jalnoren.plugin.adbase.R
import com.jalnoren.plugin.adbase.WeMediaHelper
import com.jalnoren.utils.BBLogUtil
import com.jalnoren.utils.BitmapUtil
import com.ralbetec.jalnoren.ad.core.AdProviderType
import com.ralbetec.jalnoren.ad.core.BaseNativeView
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean
import com.ralbetec.jalnoren.ad.core.bean.AdNativeContentBean
import com.ralbetec.jalnoren.core.image.strategy.ImageLoadConfig

abstract class BaseProjectRenderView : BaseNativeView() {

    /**
     * 日志标签
     */
    private val logTag by lazy { getTag() }

    /**
     * 获取日志标签
     */
    abstract fun getTag(): String

    /**
     * 处理底部按钮
     */
    open fun handleBottomBtn(bean: AdNativeBean?, iv: ImageView) {
        val content: AdNativeContentBean? = bean?.content
        // The NoOperate invoke type hides the button and skips all image work; a null bean or
        // content does not match and continues.
        if (TextUtils.equals(content?.invokeTypeCode, "NoOperate")) {
            showLog("底部按钮，不展示")
            iv.visibility = View.GONE
            return
        }
        var btnPicUrl: String? = ""
        // Own-provider ads carry the button picture in their content, with null becoming an empty
        // string; other providers read it from WeMediaHelper UI data.
        if (bean?.adProviderType?.index == AdProviderType.OWN.index) {
            btnPicUrl =
                content?.btnPic ?: ""
        } else {
            btnPicUrl = WeMediaHelper.getInstance().getUiData(
                16,
                "btnPath"
            )
        }
        if (btnPicUrl.isNullOrBlank()) {
            // 展示本地图片
            iv.setImageResource(R.mipmap.adbase_pc_insert_bottom_btn)
        } else {
            showLog("底部按钮，展示网络图片")
            iv.scaleType = ImageView.ScaleType.CENTER_INSIDE
            // Paths with this prefix are read as bitmaps from the app assets instead of going
            // through the image loader.
            if (btnPicUrl.startsWith("res/img/")) {
                iv.setImageBitmap(BitmapUtil.getBitmapFromAssets(btnPicUrl))
            } else {
                val builder = ImageLoadConfig.Builder()
                builder.setCropType(1)
                // A failed network load shows the same bundled image as the blank-URL case.
                builder.setErrorResId(R.mipmap.adbase_pc_insert_bottom_btn)
                BBImageLoader.loadImage(iv, btnPicUrl, builder.build(), null)
            }
        }
    }

    /* **************************************** Override 创建 **************************************** */

    override fun onRootViewCreate(parent: ViewGroup?) {
        super.onRootViewCreate(parent)
        // With a null parent neither hook runs; findView always runs before adapterUI.
        parent?.let {
            findView(it)
            adapterUI(it)
        }
    }

    /**
     * 查找视图
     */
    abstract fun findView(parent: ViewGroup)

    /**
     * 适配界面
     */
    abstract fun adapterUI(parent: ViewGroup)

    /* **************************************** Other **************************************** */

    fun showLog(msg: String) {
        BBLogUtil.ad("$logTag, $msg")
    }


}
