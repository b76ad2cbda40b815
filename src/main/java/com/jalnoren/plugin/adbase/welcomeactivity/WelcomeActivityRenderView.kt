/*
 * Shows the welcome page's native ad image, sized to the picture's own aspect ratio. showNative
 * takes the first image URL and downloads it to disk, then checks the file and reads its width and
 * height. It resizes adIv to a height of 142 with a matching width, then loads the URL into adIv.
 * If the check, the size read or the display fails, the whole root view is hidden.
 * onRootViewCreate binds adIv and adTipIv, which must run with a non-null root before the logo and
 * click getters read those fields.
 */
package com.jalnoren.plugin.adbase.welcomeactivity

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.jalnoren.managers.BBImageLoader
import com.jalnoren.plugin.adbase.R
import com.jalnoren.utils.BBCommonHelp
import com.jalnoren.utils.BBFileUtil
import com.jalnoren.utils.BBLogUtil
import com.jalnoren.widget.image.BBImageView
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.core.BaseNativeView
import com.ralbetec.jalnoren.ad.core.IBaseNativeViewListener
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.core.image.listener.ImageLoaderListener
import com.ralbetec.jalnoren.core.image.strategy.ImageLoadConfig

/**
 * 描述：渲染视图(欢迎页的信息流广告)
 */
class WelcomeActivityRenderView : BaseNativeView() {

    /**
     * Log tag used only by showLog, which writes nothing unless BBHelper reports a debug build.
     */
    private val TAG = "WelcomeAc_tag"

    // 广告图
    private lateinit var adIv: BBImageView

    // 广告 Logo
    private lateinit var adTipIv: ImageView

    fun showLog(content: String) {
        if (BBHelper.isDebug()) {
            BBLogUtil.d(TAG, content)
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.adbase_welcome_activity_render_view
    }

    override fun getLogoRes(): Int {
        return R.drawable.adbase_welcome_activity_adtip
    }

    override fun getLogoView(): ImageView {
        return adTipIv
    }

    override fun getClickViewList(): MutableList<View> {
        return mutableListOf(adIv)
    }

    /**
     * When root is null, adIv and adTipIv stay unset, and any later read of them by getLogoView,
     * getClickViewList or showNative throws.
     */
    override fun onRootViewCreate(root: ViewGroup?) {
        super.onRootViewCreate(root)

        root?.run {
            adIv = findViewById(R.id.adIv)
            adTipIv = findViewById(R.id.adTipIv)
        }
    }

    /**
     * Returning an empty list keeps the base class from loading into adIv, so the image is only
     * loaded after adIv has been resized in showNative.
     */
    override fun getImageViewList(): MutableList<ImageView> {
        // adIv 是自己处理的
        return mutableListOf()
    }

    /**
     * 其他文字信息和展示操作
     */
    override fun showNative(
        nativeParam: AdParam.Native?,
        mAdNativeBean: AdNativeBean?,
        root: ViewGroup?,
        baseNativeViewListener: IBaseNativeViewListener?
    ) {
        // The base class runs first, so its binding of text, logo and clicks is done before the
        // image chain starts.
        super.showNative(nativeParam, mAdNativeBean, root, baseNativeViewListener)

        // 加载流程，1、下载图到磁盘；2、读取图片宽高（计算比例）；3、将图片加载显示出来(按比例显示）
        val picUrl = mAdNativeBean?.content?.imgList?.getOrNull(0) ?: ""

        // 下载文件到磁盘
        BBCommonHelp.downloadFile(
            "bb_ad", picUrl,
            {

                // 下载文件成功后，校验文件

                if (BBFileUtil.checkFile(it)) {
                    // 校验通过，进行下一步操作：加载图片
                    BBImageLoader.loadImageWithWH(
                        it,
                        {
                            // 根据图片宽高，动态计算imageview的宽高

                            val scale = it.first * 142f / it.second

                            // The passed value is the width that keeps the image's ratio at height
                            // 142, for example a 600x300 image gives 600 * 142 / 300 = 284. Here
                            // `it` is the width/height pair, not the file.
                            BBCommonHelp.adapterViewForAutoLayout(adIv, scale, 142f)

                            val configBuilder = ImageLoadConfig.Builder()
                            configBuilder.setCropType(1)
                            // Loads from the remote picUrl, not the downloaded file, once the view
                            // size is set.
                            BBImageLoader.loadImage(
                                adIv,
                                picUrl,
                                configBuilder.build(),
                                object : ImageLoaderListener {
                                    override fun onSuccess() {
                                        showLog("图片展示成功")
                                    }

                                    override fun onError() {
                                        showLog("图片展示失败")
                                        // A display failure hides the whole ad, the same as a
                                        // failed file check or size read.
                                        rootView.visibility = View.GONE
                                    }
                                }
                            )

                        },
                        {
                            // 分析图片失败
                            rootView.visibility = View.GONE
                        }
                    )
                } else {
                    // 校验不通过，隐藏广告组件
                    rootView.visibility = View.GONE
                }
            },
            { mag ->
                showLog("欢迎页-活动入口，$mag")
            }
        )
    }
}
