package com.ralbetec.jalnoren.subscribe.api

import android.widget.ImageView
import com.ralbetec.jalnoren.core.image.listener.ImageLoaderListener
import com.ralbetec.jalnoren.core.image.strategy.ImageLoadConfig
import com.ralbetec.jalnoren.subscribe.base.bean.enums.SubscribeVerifyStatus

/**
 * Description：业务相关
 */
interface ISubscribeBusiness {
    /**
     * 引导用户验证家长权限
     */
    fun onParentVerify(result: (SubscribeVerifyStatus) -> Unit)

    /**
     * 加载图片
     * @param imageView ImageView
     * @param url String 地址，app传入
     * @param resId Int 图片id
     * @param w Int 图片宽
     * @param h Int 图片高
     */
    fun loadImage(imageView: ImageView?, url: String?, resId: Int)
    /**
     * This overload adds a target width and height for the image, in the same units the
     * implementation uses for sizing.
     */
    fun loadImage(imageView: ImageView?, url: String?, resId: Int, w: Int, h: Int)
    fun loadImage(
        imageView: ImageView?,
        url: String?,
        config: ImageLoadConfig? = null,
        listener: ImageLoaderListener? = null
    )

    /**
     * 打开视频webView
     */
    fun openVideoWebView(url: String)

    /**
     * 调用游戏js
     */
    fun gameCallback(name: String?, callback: String?)
    /**
     * The extra key lets the game side tell callbacks apart when the same name is used more than
     * once.
     */
    fun gameCallback(name: String?, key: String?, callback: String?)
}
