/*
 * Plays an SVGA animation loaded from a local path or a remote URL. A path that
 * BBFileUtil.checkFile accepts is parsed directly; any other string is fetched through
 * AudioCacheUtils, and the file it returns is parsed. The placeholder appears at once. A
 * successful parse sets and starts the animation, and a failed download or parse shows the error
 * image and tells the listener.
 */
package com.jalnoren.widget.image

import android.content.Context
import android.util.AttributeSet
import com.jalnoren.utils.AudioCacheUtils
import com.jalnoren.utils.BBFileUtil
import com.jalnoren.utils.UIUtil
import com.opensource.svgaplayer.SVGACache
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.ralbetec.jalnoren.core.image.listener.ImageLoaderListener
import com.ralbetec.jalnoren.core.image.strategy.ImageLoadConfig
import java.io.File
import java.io.FileInputStream

class BBImageView
@JvmOverloads
constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) :
    SVGAImageView(context, attributeSet, defStyleAttr) {

    /**
     * 加载图片
     */
    fun loadImage(url: String, config: ImageLoadConfig? = null, listener: ImageLoaderListener? = null) {
        val errorResId = config?.errorResId
        val placeholderResId = config?.placeHolderResId
        // The placeholder is set before any loading, so the view shows something during a
        // download.
        placeholderResId?.let {
            setImageResource(it)
        }

        // The url string itself is used as the file path here, and no request is made.
        if (BBFileUtil.checkFile(url)) {
            handleSucceed(this, listener, errorResId, url)
            return
        }

        AudioCacheUtils.request(url, object : AudioCacheUtils.Listener {
            override fun onStart(filePath: String) {}

            override fun onSuccess(file: File) {
                val filePath = file.absolutePath
                handleSucceed(this@BBImageView, listener, errorResId, filePath)
            }

            override fun onFailed(message: String) {
                // The failure work is wrapped in UIUtil.postTaskSafely, whereas onSuccess calls
                // handleSucceed directly.
                UIUtil.postTaskSafely {
                    errorResId?.let {
                        setImageResource(errorResId)
                    }
                    listener?.onError()
                }
            }
        })
    }


    private fun handleSucceed(
        view: BBImageView,
        listener: ImageLoaderListener?,
        errorResId: Int?,
        filePath: String,
    ) {
        // If the file cannot be opened, the FileInputStream constructor throws before parsing
        // begins, so neither listener callback runs. The cache key is built from the file path.
        SVGAParser(view.context).decodeFromInputStream(
            FileInputStream(filePath),
            SVGACache.buildCacheKey(filePath),
            object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    videoItem.setAntiAlias(true)
                    view.setVideoItem(videoItem)
                    // The listener hears of success only after playback has been started.
                    view.startAnimation()
                    listener?.onSuccess()
                }

                override fun onError() {
                    // Both null and -1 mean that no error image is set.
                    if (errorResId != null && errorResId != -1) {
                        view.setImageResource(errorResId)
                    }
                    listener?.onError()
                }
            },
            true,
            null,
            filePath
        )
    }
}
