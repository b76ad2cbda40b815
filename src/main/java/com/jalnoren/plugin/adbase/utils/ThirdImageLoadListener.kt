/*
 * A null bitmap counts as a failure, so both an empty success and an error show defaultRes. When a
 * listener was given, both also report a render failure with code 50004 and its message.
 */
package com.jalnoren.plugin.adbase.utils

import android.graphics.Bitmap
import android.widget.ImageView
import com.ralbetec.jalnoren.ad.core.CoreErrorCode
import com.ralbetec.jalnoren.ad.core.IBaseNativeViewListener
import com.ralbetec.jalnoren.core.image.listener.BitmapLoaderListener

/**
 * 第三方广告图片加载监听：成功时展示图片，失败时展示默认图并回调渲染失败
 */
class ThirdImageLoadListener(
    private val iv: ImageView,
    private val defaultRes: Int,
    private val listener: IBaseNativeViewListener?
) : BitmapLoaderListener {

    override fun onSuccess(bitmap: Bitmap?) {
        if (bitmap == null) {
            // Routing through onError gives a null bitmap the same fallback and report as a load
            // error.
            onError()
            return
        }
        iv.setImageBitmap(bitmap)
    }

    override fun onError() {
        iv.setImageResource(defaultRes)
        listener?.onAdRenderFail(50004, CoreErrorCode.getErrorMessage(50004, "图片加载失败"))
    }
}
