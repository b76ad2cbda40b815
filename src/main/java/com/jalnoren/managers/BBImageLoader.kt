/*
 * Routes image loads to the right loader by file type, and measures images without showing them.
 * Every loadImage overload ends in the four-argument version. That version drops a null view or
 * empty url, reads the suffix of the URL path and picks the gif, webp, svga or plain loader of
 * ImageLoaderManager, with svga going to BBImageView's own loader when the view is one. loadFile
 * makes the same choice from the raw path ending. loadImageWithWH decodes with the SVGA parser or
 * Glide and hands the size or an error text to the callbacks through UIUtil.postTaskSafely.
 */
package com.jalnoren.managers

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.ImageView
import com.jalnoren.app.App
import com.jalnoren.plugins.pao.BuglyPao
import com.jalnoren.utils.BBLogUtil
import com.jalnoren.utils.UIUtil
import com.jalnoren.widget.image.BBImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.opensource.svgaplayer.SVGACache
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.core.image.ImageLoaderManager
import com.ralbetec.jalnoren.core.image.listener.ImageLoaderListener
import com.ralbetec.jalnoren.core.image.strategy.ImageLoadConfig
import java.io.FileInputStream
import java.net.URL
import kotlin.jvm.JvmStatic

/**
 * Description：图片加载工具类
 */
object BBImageLoader {

    @JvmStatic
    fun loadImage(imageView: ImageView?, url: String?) {
        loadImage(imageView, url, null, null)
    }

    @JvmStatic
    fun loadImage(imageView: ImageView?, url: String?, defaultRes: Int) {
        // The default resource is set right away, so the view shows it even when the url is null
        // or empty and the call below returns without loading anything.
        imageView?.setImageResource(defaultRes)
        loadImage(imageView, url, ImageLoadConfig.Builder()
            .setErrorResId(defaultRes)
            .setPlaceHolderResId(defaultRes)
            .build(), null)
    }

    @JvmStatic
    fun loadImage(imageView: ImageView?, url: String?, defaultRes: Int, listener: ImageLoaderListener) {
        imageView?.setImageResource(defaultRes)
        loadImage(imageView, url, ImageLoadConfig.Builder()
            .setErrorResId(defaultRes)
            .setPlaceHolderResId(defaultRes)
            .build(), listener)
    }

    @JvmStatic
    fun loadImage(imageView: ImageView?, url: String?, listener: ImageLoaderListener) {
        // An empty built config is passed instead of null, so the loader always gets a config
        // object, with no placeholder or error resource set here.
        loadImage(imageView, url, ImageLoadConfig.Builder().build(), listener)
    }

    @JvmStatic
    fun loadImage(imageView: ImageView?, url: String?, config: ImageLoadConfig? = null, listener: ImageLoaderListener? = null) {
        imageView ?: return
        if (url.isNullOrEmpty()) {
            return
        }
        // The suffix match is exact and case-sensitive. A null suffix, or any other suffix such as
        // ".png" or ".GIF", falls to the generic loader. Example: a URL whose path is "/a/b.webp"
        // and that carries a query string yields ".webp", because the query is not part of the
        // path.
        when (getUrlSuffix(url)) {
            ".gif" -> ImageLoaderManager.getInstance().loadGif(imageView, url, config, listener)
            ".svga" -> {
                if (imageView is BBImageView) {
                    imageView.loadImage(url, config, listener)
                } else {
                    // A view that is not a BBImageView gets the svga url through the webp loader.
                    ImageLoaderManager.getInstance().loadWebp(imageView, url, config, listener)
                }
            }
            ".webp" -> ImageLoaderManager.getInstance().loadWebp(imageView, url, config, listener)
            else -> ImageLoaderManager.getInstance().loadImage(imageView, url, config, listener)
        }
    }

    @JvmStatic
    fun loadFile(imageView: ImageView?, path: String, cropType: Int) {
        if (TextUtils.isEmpty(path)) return
        try {
            val config = ImageLoadConfig.Builder()
                .setCropType(cropType)
                .build()
            // Unlike loadImage, the type comes from the raw path ending without a dot, so both
            // "a.gif" and "agif" go to the gif loader, and the check is case-sensitive.
            if (path.endsWith("gif")) {
                ImageLoaderManager.getInstance().loadGif(imageView, path, config)
            } else if (path.endsWith("webp")) {
                ImageLoaderManager.getInstance().loadWebp(imageView, path, config)
            } else {
                ImageLoaderManager.getInstance().loadImage(imageView, path, config)
            }
        } catch (e: Exception) {
            // A failure while building the config or starting the load is reported through
            // BuglyPao and printed, and is not rethrown to the caller.
            BuglyPao.postCatchedException(e)
            e.printStackTrace()
        }
    }

    /**
     * 通过URL获取后缀.
     *
     * @param urlString URL
     * @return 链接的后缀，包含.，获取失败返回 null
     */
    private fun getUrlSuffix(urlString: String): String? {
        return try {
            // URL parsing needs a scheme, so a plain file path throws here and the method returns
            // null, which sends it to the generic loader.
            val url = URL(urlString)
            val path = url.path
            // Takes everything from the last dot of the path, dot included. With no dot,
            // lastIndexOf gives -1, substring throws and the catch turns that into null.
            return path.substring(path.lastIndexOf("."))
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 加载图片，获取宽高
     */
    @JvmStatic
    fun loadImageWithWH(url: String?, succeedFun: ((Pair<Int, Int>) -> Unit)?, failFun: ((String) -> Unit)?) {
        // An empty url fails at once on the caller's thread, while the later failures are posted
        // through UIUtil.postTaskSafely.
        if (url.isNullOrEmpty()) {
            showLog("图片地址为空")
            failFun?.invoke("图片地址为空")
            return
        }
        showLog("图片地址：$url")
        // The svga branch opens the string as a local file, so a remote svga url fails when the
        // stream is opened and is reported through failFun rather than through onError.
        if (url.endsWith(".svga")) {
            val input = try {
                FileInputStream(url)
            } catch (e: Exception) {
                UIUtil.postTaskSafely {
                    failFun?.invoke("svga 解析出错")
                }
                return
            }
            SVGAParser(App.get()).decodeFromInputStream(input, SVGACache.buildCacheKey(url), object :
                    SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    // The svga video size is held as floating-point values and is truncated by
                    // toInt, so a width of 320.9 becomes 320.
                    val result = Pair(videoItem.videoSize.width.toInt(), videoItem.videoSize.height.toInt())
                    showLog("宽高：" + result.first + ":" + result.second)
                    UIUtil.postTaskSafely {
                        succeedFun?.invoke(result)
                    }
                }

                override fun onError() {
                    UIUtil.postTaskSafely {
                        failFun?.invoke("svga 解析出错")
                    }
                }
            }, true)
        } else {
            // Int.MIN_VALUE is Glide's original-size marker, so the drawable is not scaled to a
            // view and its intrinsic width and height are the source image's dimensions.
            val opts = RequestOptions().override(Int.MIN_VALUE, Int.MIN_VALUE)
            // SimpleTarget receives the drawable without an ImageView, so nothing is displayed and
            // only the measured size is handed on.
            Glide.with(App.get()).load(url).apply(opts).into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    val result = Pair(resource.intrinsicWidth, resource.intrinsicHeight)
                    showLog("宽高：" + result.first + ":" + result.second)
                    UIUtil.postTaskSafely {
                        succeedFun?.invoke(result)
                    }
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    UIUtil.postTaskSafely {
                        failFun?.invoke("图片加载失败")
                    }
                }
            })
        }
    }

    private const val TAG = "BBImageLoader_TAG"

    /**
     * 打印日志
     */
    private fun showLog(msg: String) {
        if (BBHelper.isDebug()) {
            BBLogUtil.d(TAG, msg)
        }
    }
}
