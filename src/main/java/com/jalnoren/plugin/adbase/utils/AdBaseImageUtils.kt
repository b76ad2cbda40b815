/*
 * Fits ad bitmaps into a target box and loads ad images into ImageViews. adapterImage compares the
 * height the bitmap would have at the target width with the target height: within 10% it only
 * scales, while a larger mismatch scales the image to fit inside and centres it over a blurred
 * copy built by createHasBlurBgBitmap. The loader overloads set FIT_XY and show a default resource
 * when the input is empty; for third-party images they also report render failure 50004 to the
 * listener. Remote third-party images then load through ImageLoaderManager with a
 * ThirdImageLoadListener.
 */
package com.jalnoren.plugin.adbase.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.TextUtils
import android.widget.ImageView

import com.jalnoren.managers.BBImageLoader
import com.jalnoren.plugin.adbase.R
import com.jalnoren.utils.BBLogUtil
import com.jalnoren.utils.BitmapUtil
import com.jalnoren.utils.CollectionUtil
import com.jalnoren.utils.ImageBlurUtil
import com.ralbetec.jalnoren.ad.core.CoreErrorCode
import com.ralbetec.jalnoren.ad.core.IBaseNativeViewListener
import com.ralbetec.jalnoren.core.image.ImageLoaderManager

import kotlin.math.abs

/**
 * 描述： 广告图片相关Util类
 */
object AdBaseImageUtils {
    private const val TAG = "image_adapter_tag"

    /**
     * 按照填充方式调整图片
     */
    fun adapterImage(bitmap: Bitmap, targetWidth: Int, targetHeight: Int): Bitmap {
        var tempBitmapWidth: Int
        var tempBitmapHeight: Int

        var hasBlurBg = false

        var contentLeft: Float
        var contentTop: Float

        var tempBitmap: Bitmap

        // Height of the bitmap when scaled to targetWidth with its aspect ratio kept, in integer
        // maths that truncates after multiplying. Example: a 1000x500 bitmap with a 600x400 target
        // gives 600*500/1000 = 300, so diffHeight = -100 and diffHeightPer = -0.25. A bitmap width
        // of 0 throws ArithmeticException.
        var tempBitmapHeightPHR = targetWidth * bitmap.height / bitmap.width

        var diffHeight = tempBitmapHeightPHR - targetHeight

        // Float division, so a targetHeight of 0 gives an infinite value, or NaN when diffHeight
        // is also 0, rather than throwing.
        var diffHeightPer = diffHeight.toFloat() / targetHeight.toFloat()

        showLog("targetWidth：" + targetWidth)
        showLog("targetHeight：" + targetHeight)
        showLog("tempBitmapHeight：" + tempBitmapHeightPHR)
        showLog("diffHeight：" + diffHeight)
        showLog("diffHeightPercent：" + diffHeightPer)

        /**
         * target使用成bitmap的 中间zoomout缩小
         */
        when {
            (diffHeightPer.toDouble() > 0.1) -> {
                // 算出宽度，自适应height
                tempBitmapWidth = bitmap.width * targetHeight / bitmap.height

                // Much too tall: the image is scaled to the target height and centred
                // horizontally. Example: a 500x1000 bitmap with a 600x400 target gives a ratio of
                // 2.0, a width of 500*400/1000 = 200 and contentLeft = (600-200)/2 = 200.
                tempBitmapHeight = targetHeight

                contentLeft = (targetWidth - tempBitmapWidth).toFloat() / 2.0f
                contentTop = .0f

                hasBlurBg = true
            }

            (.0 <= diffHeightPer && diffHeightPer <= .1) -> {
                // Up to 10% taller than the target: the image keeps the full width, and the
                // returned bitmap may be up to 10% taller than targetHeight. No blur is added.
                tempBitmapWidth = targetWidth

                tempBitmapHeight = tempBitmapHeightPHR

                contentLeft = .0f
                contentTop = .0f
            }

            (diffHeightPer < .0 && abs(diffHeightPer) <= .1) -> {
                // 算出宽度，自适应height
                tempBitmapWidth = bitmap.width * targetHeight / bitmap.height

                // Up to 10% shorter: scaling to the target height makes the width up to about 11%
                // larger than targetWidth. No blur is added.
                tempBitmapHeight = targetHeight

                contentLeft = .0f
                contentTop = .0f
            }

            (diffHeightPer < .0 && abs(diffHeightPer) > .1) -> {
                // Much too short: the image keeps the full width and is centred vertically. In the
                // 1000x500 into 600x400 example the height is 300, so contentTop = (400-300)/2 =
                // 50.
                tempBitmapWidth = targetWidth

                tempBitmapHeight = tempBitmapHeightPHR

                contentLeft = .0f
                contentTop = (targetHeight - tempBitmapHeight).toFloat() / 2.0f

                hasBlurBg = true
            }

            else -> {
                // Reached only when diffHeightPer is NaN, because the four conditions above cover
                // every other float value.
                tempBitmapWidth = targetWidth

                tempBitmapHeight = tempBitmapHeightPHR

                contentLeft = .0f
                contentTop = .0f
            }
        }

        // Only this scaled bitmap is returned when no blur is needed. Its size then follows the
        // branch chosen above, not always the target size.
        tempBitmap = BitmapUtil.scale(bitmap, tempBitmapWidth, tempBitmapHeight, false)

        if (hasBlurBg) {
            tempBitmap = createHasBlurBgBitmap(targetWidth, targetHeight, tempBitmap, contentLeft, contentTop)
        }

        showLog("最终 tempBitmapWidth：" + tempBitmapWidth)
        showLog("最终 tempBitmapHeight：" + tempBitmapHeight)
        showLog("最终 contentLeft：" + contentLeft)
        showLog("最终 contentTop：" + contentTop)

        return tempBitmap
    }

    /**
     * Draws a blurred copy of the scaled image across the canvas, then the sharp copy at the
     * content offset, into a new target-size RGB_565 bitmap, which has no alpha channel. The copy
     * is taken first because tempBitmap is what gets passed to the blur. The caller's tempBitmap
     * is not recycled here.
     */
    private fun createHasBlurBgBitmap(targetWidth: Int, targetHeight: Int, tempBitmap: Bitmap, contentLeft: Float, contentTop: Float): Bitmap {
        // 复制一份用于绘制内容，原图用于生成模糊背景
        val sourceBmp = tempBitmap.copy(tempBitmap.config, false)

        val targetBmp = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.RGB_565)!!

        val blurOriginBitmap = ImageBlurUtil.blurBitmap(tempBitmap, targetWidth, targetHeight)

        val tempCanvas = Canvas(targetBmp)

        tempCanvas.save()
        tempCanvas.drawBitmap(blurOriginBitmap, .0f, .0f, null)
        tempCanvas.restore()

        tempCanvas.save()
        tempCanvas.drawBitmap(sourceBmp, contentLeft, contentTop, null)
        tempCanvas.restore()

        // Safe to free only after both draws, since the canvas has already copied their pixels
        // into targetBmp.
        blurOriginBitmap.recycle()
        sourceBmp.recycle()

        return targetBmp
    }

    /**
     * 第三方广告图片加载，缺省处理
     */
    fun loadThirdImage(iv: ImageView, list: List<String>?, listener: IBaseNativeViewListener?) {
        // Only the first URL is used. A null or empty list becomes a null URL, which the URL
        // overload turns into the default image and a 50004 failure.
        loadThirdImage(iv, list?.getOrNull(0), R.mipmap.adbase_defalut_bg, listener)
    }

    /**
     * 加载自有广告图片
     */
    fun loadOwnAdImage(iv: ImageView, list: List<String>?) {
        loadOwnAdImage(iv, list, R.mipmap.adbase_defalut_bg)
    }

    /**
     * Own ads report no failure callback and show defaultRes when the list is empty.
     */
    private fun loadOwnAdImage(iv: ImageView, list: List<String>?, defaultRes: Int) {
        iv.scaleType = ImageView.ScaleType.FIT_XY
        if (CollectionUtil.isEmpty(list)) {
            iv.setImageResource(defaultRes)
            return
        }

        // The list is non-empty here, because of the isEmpty check above.
        val thisUrl = list?.get(0)!!
        // URLs with this prefix are read from the assets and set immediately. All other URLs load
        // asynchronously through BBImageLoader, with defaultRes as the fallback.
        if (thisUrl.startsWith("res/img/")) {
            val bmp = BitmapUtil.getBitmapFromAssets(thisUrl)
            iv.setImageBitmap(bmp)
        } else {
            BBImageLoader.loadImage(iv, thisUrl, defaultRes)
        }
    }

    /**
     * 第三方广告图片加载
     */
    fun loadThirdImage(iv: ImageView, list: List<String>?, defaultRes: Int, listener: IBaseNativeViewListener?) {
        if (CollectionUtil.isEmpty(list)) {
            iv.setImageResource(defaultRes)
            listener?.onAdRenderFail(50004, CoreErrorCode.getErrorMessage(50004, "图片地址为空"))
            return
        }

        loadThirdImage(iv, list?.get(0), defaultRes, listener)
    }

    fun loadThirdImage(iv: ImageView, url: String?, defaultRes: Int, listener: IBaseNativeViewListener?) {
        iv.scaleType = ImageView.ScaleType.FIT_XY
        if (TextUtils.isEmpty(url)) {
            iv.setImageResource(defaultRes)
            listener?.onAdRenderFail(50004, CoreErrorCode.getErrorMessage(50004, "图片地址为空"))
            return
        }

        // The default image stays as a placeholder until ThirdImageLoadListener, given the same
        // view, resource and listener, handles the async result.
        iv.setImageResource(defaultRes)

        ImageLoaderManager.getInstance().loadBitmap(iv.context, url, ThirdImageLoadListener(iv, defaultRes, listener))
    }

    fun showLog(msg: String) {
        BBLogUtil.d("$TAG, $msg")
    }
}
