/*
 * Chooses and decodes home background images. getMainBackgroundData returns one of two fixed sets
 * of sky, foreground and ground mipmap ids, picking the limit set when
 * UIUtil.needLimitMemoryUsage() is true. createBitmap decodes a resource through one shared
 * BitmapFactory.Options that the init block sets up on first use.
 */
package com.ralbetec.jalnoren.main.manager

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Paint
import com.jalnoren.plugin.main.R
import com.jalnoren.utils.UIUtil
import com.ralbetec.jalnoren.main.bean.MainBackgroundBean

object BitmapResourcesManager {

    var paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isAntiAlias = true
    }
    /**
     * Shared by every createBitmap call, so changing a field here changes all later decodes.
     */
    val options = BitmapFactory.Options()

    init {
        initOptions()
    }

    private fun initOptions() {
        options.inJustDecodeBounds = true
        // RGB_565 stores 2 bytes per pixel instead of 4, so a 1080x1920 image takes about 4.1 MB
        // rather than 8.3 MB. inJustDecodeBounds ends false, so decodes return pixels and not just
        // sizes.
        options.inPreferredConfig = Bitmap.Config.RGB_565
        options.inJustDecodeBounds = false
    }

    private fun getDefaultBackgroundData(name: String?): MainBackgroundBean {
        return MainBackgroundBean(
            R.mipmap.main_popular_science_bg_home_sky,
            R.mipmap.main_popular_science_bg_home_foreground,
            R.mipmap.main_popular_science_bg_home_ground,
            0
        )
    }

    /**
     * Returns null on any failure, including OutOfMemoryError, since Throwable is caught, so
     * callers must check for null.
     */
    fun createBitmap(context: Context, resId: Int): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            val inputStream = context.resources.openRawResource(resId)
            bitmap = BitmapFactory.decodeStream(inputStream, null, options)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
        return bitmap
    }

    fun getMainBackgroundData(name: String?): MainBackgroundBean {
        return if (UIUtil.needLimitMemoryUsage()) {
            getLimitBackgroundData(name)
        } else {
            getDefaultBackgroundData(name)
        }
    }

    // 需要限制内存时使用 limit 版本的背景资源
    private fun getLimitBackgroundData(name: String?): MainBackgroundBean {
        return MainBackgroundBean(
            R.mipmap.main_limit_popular_science_bg_home_sky,
            R.mipmap.main_limit_popular_science_bg_home_foreground,
            R.mipmap.main_limit_popular_science_bg_home_ground,
            0
        )
    }
}
