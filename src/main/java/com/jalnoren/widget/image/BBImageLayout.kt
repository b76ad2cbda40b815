/*
 * Shows one image source through one of three child views: a plain ImageView, an SVGAImageView or
 * a PAGView. Each view is inflated lazily from a stub in the bound layout, and the show helpers
 * leave at most one of them visible. show(url) picks a path by URL suffix: GIF, WebP and any other
 * suffix go through loadNormalWH and then ImageLoaderManager, while SVGA and PAG are resolved by
 * source type (storage, assets or a network download) before parsing and playback. When mFitType
 * is not "none" or a custom matrix is set, the source size is measured first, and fit applies
 * BBImageFitLogic and then the optional matrix once the view has laid out. Placeholder and error
 * drawables come from the ImageLoadConfig and go through the same fit path.
 */
package com.jalnoren.widget.image

import android.content.Context
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.jalnoren.app.App
import com.jalnoren.databinding.BbLayoutImageBinding
import com.jalnoren.utils.BBCommonHelp
import com.jalnoren.utils.BBFileUtil
import com.jalnoren.utils.BBLogUtil
import com.jalnoren.utils.BitmapUtil
import com.jalnoren.utils.PathUtil
import com.jalnoren.utils.UIUtil
import com.jalnoren.utils.UriUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.opensource.svgaplayer.SVGACache
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.core.image.ImageLoaderManager
import com.ralbetec.jalnoren.core.image.listener.ImageLoaderListener
import com.ralbetec.jalnoren.core.image.strategy.ImageLoadConfig
import com.superdo.magina.autolayout.widget.AutoFrameLayout
import java.io.FileInputStream
import org.libpag.PAGComposition
import org.libpag.PAGFile
import org.libpag.PAGView

/**
 * 支持加载普通图片（jpg、png、icon、ico等）、GIF、WebP、SVGA 和 PAG
 */
class BBImageLayout @JvmOverloads constructor(
    private val mContext: Context,
    private val mAttrs: AttributeSet? = null,
    private val mDefStyleAttr: Int = 0
) : AutoFrameLayout(mContext, mAttrs, mDefStyleAttr) {

    /**
     * Each of these stays null until its show method first inflates its stub; after that the same
     * instance is reused and only toggled between VISIBLE and GONE.
     */
    private var mNormalIv: ImageView? = null
    private var mSvgaIv: SVGAImageView? = null
    private var mPagIv: PAGView? = null

    /**
     * Inflated without a parent and added in init as this layout's child, so all three stubs sit
     * under the binding root.
     */
    private var mBinding: BbLayoutImageBinding = BbLayoutImageBinding.inflate(LayoutInflater.from(context))

    /**
     * 二级日志标签
     */
    var secondLogTag: String = ""

    /**
     * Folder tag handed to BBCommonHelp.downloadFile for SVGA and PAG network downloads; show
     * replaces it only with a non-empty argument, and the new value persists for every later call.
     */
    private var mSelfSecondaryFolderTag: String = "bb_image"

    /**
     * 普通图片与 SVGA 的缩放类型
     */
    private var mScaleType = ImageView.ScaleType.CENTER_CROP

    /**
     * 裁剪适配类型，默认为 none
     */
    var mFitType: String = "none"

    /**
     * 支持外部自定义的矩阵
     */
    var mIOnCustomMatrix: IOnCustomMatrix? = null

    /**
     * Lets callers supply the final matrix from the view size and source size. When set, fit
     * applies it after BBImageFitLogic, playPag uses it instead of its own fill scale, and
     * isNeedLoadWH returns true whatever mFitType is.
     */
    interface IOnCustomMatrix {
        fun getMatrix(viewW: Int, viewH: Int, sourceWidth: Int, sourceHeight: Int): Matrix?
    }

    init {
        // The binding root becomes the single child; every content view is inflated beneath it.
        addView(mBinding.root)
        init(mContext, mAttrs)
    }

    /**
     * 设置缩放类型，默认是 center_crop
     */
    fun setScaleType(scaleType: ImageView.ScaleType) {
        // The value is copied into a view only when showNormalIv or showSvgaIv first inflates it,
        // so calling this after the first show leaves existing views unchanged.
        this.mScaleType = scaleType
    }

    /**
     * 加载资源 ID
     *
     * @param resId 资源ID
     */
    fun show(@DrawableRes resId: Int) {
        // Zero or negative IDs are ignored and the currently shown view stays as it is; this path
        // never runs fit, whatever mFitType is.
        if (resId > 0) {
            showNormalIv()
            mNormalIv?.setImageResource(resId)
        }
    }

    /**
     * 加载 url
     *
     * @param url 链接
     * @param config 配置
     * @param downloadSelfSecondaryFolderPath 二级目录，为空时沿用当前二级目录
     */
    fun show(
        url: String?,
        config: ImageLoadConfig? = null,
        downloadSelfSecondaryFolderPath: String? = null,
        listener: ImageLoaderListener? = null
    ) {
        showLog("show, url=" + url)

        // A null or empty url shows the config's error drawable, or hides the normal view, but the
        // listener's onError is not called.
        if (url.isNullOrEmpty()) {
            showError(config)
            return
        }

        // A null or empty folder argument keeps whatever tag an earlier call set.
        if (downloadSelfSecondaryFolderPath != null && downloadSelfSecondaryFolderPath.isNotEmpty()) {
            mSelfSecondaryFolderTag = downloadSelfSecondaryFolderPath
        }

        /** 统一失败逻辑封装，方便重复调用 */
        val onErrorFun = {
            showError(config)
            listener?.onError()
        }

        /** 跟进链接后缀判断 */
        when (UriUtils.getUrlSuffix(url)) {
            ".gif" -> {
                // For GIF, WebP and the default case, loadNormalWH only measures and fits; display
                // starts in its onSuccess, where ImageLoaderManager receives the caller's listener
                // directly. Only a failure of the measuring step goes through onErrorFun.
                showNormalIv()
                loadNormalWH(
                    url,
                    config,
                    object : ImageLoaderListener {
                        override fun onSuccess() {
                            ImageLoaderManager.getInstance().loadGif(mNormalIv, url, config, listener)
                        }

                        override fun onError() {
                            onErrorFun.invoke()
                        }
                    }
                )
            }

            ".webp" -> {
                showNormalIv()
                loadNormalWH(
                    url,
                    config,
                    object : ImageLoaderListener {
                        override fun onSuccess() {
                            ImageLoaderManager.getInstance().loadWebp(mNormalIv, url, config, listener)
                        }

                        override fun onError() {
                            onErrorFun.invoke()
                        }
                    }
                )
            }

            ".svga" -> {
                // SVGA and PAG show the placeholder in the normal view until showSvgaIv or
                // showPagIv hides it; without a placeholder, the normal view is hidden while the
                // file loads.
                showPlace(config)
                loadSvga(
                    url,
                    object : ImageLoaderListener {
                        override fun onSuccess() {
                            listener?.onSuccess()
                        }

                        override fun onError() {
                            onErrorFun.invoke()
                        }
                    }
                )
            }

            ".pag" -> {
                showPlace(config)
                loadPag(
                    url,
                    object : ImageLoaderListener {
                        override fun onSuccess() {
                            listener?.onSuccess()
                        }

                        override fun onError() {
                            onErrorFun.invoke()
                        }
                    }
                )
            }

            else -> {
                // Any suffix other than the four above loads as an ordinary image.
                showNormalIv()
                loadNormalWH(
                    url,
                    config,
                    object : ImageLoaderListener {
                        override fun onSuccess() {
                            ImageLoaderManager.getInstance().loadImage(mNormalIv, url, config, listener)
                        }

                        override fun onError() {
                            onErrorFun.invoke()
                        }
                    }
                )
            }
        }

    }

    /**
     * 加载占位图
     */
    private fun showPlace(config: ImageLoadConfig?) {
        // A null config or a non-positive ID counts as no placeholder, and the normal view is
        // hidden.
        val placeHolderResId = config?.placeHolderResId
        if (placeHolderResId != null && placeHolderResId > 0) {
            showNormalIv()
            fitResource(placeHolderResId)
        } else {
            hideNormalIv()
        }
    }

    /**
     * 加载失败图
     */
    private fun showError(config: ImageLoadConfig?) {
        val errorResId = config?.errorResId
        if (errorResId != null && errorResId > 0) {
            showNormalIv()
            fitResource(errorResId)
        } else {
            hideNormalIv()
        }
    }

    /**
     * 针对于资源 ID fitType 处理
     */
    private fun fitResource(@DrawableRes resId: Int) {
        // Without a fit type or custom matrix, the resource is set directly. Otherwise it is
        // fetched as a Bitmap only to read its width and height, and the drawable is set from
        // fit's onEnd after the view has posted.
        if (!isNeedLoadWH()) {
            mNormalIv?.setImageResource(resId)
            return
        }

        val bitmap = BitmapUtil.getBitmapFromResId(App.get(), resId)
        fit(mNormalIv, bitmap.width, bitmap.height) {
            mNormalIv?.setImageResource(resId)
        }
    }

    /**
     * 正常针对于 ImageView 加载和裁剪
     *
     * @param url 链接
     * @param config 配置
     * @param listener 自定义回调
     */
    private fun loadNormalWH(
        url: String,
        config: ImageLoadConfig?,
        listener: ImageLoaderListener? = null
    ) {
        // With nothing to fit, the extra measuring request is skipped and success is reported at
        // once, so the caller's loader starts immediately.
        if (!isNeedLoadWH()) {
            listener?.onSuccess()
            return
        }

        // Without a placeholder the normal view stays visible for the image that follows.
        if ((config?.placeHolderResId ?: 0) > 0) {
            showPlace(config)
        }

        // SIZE_ORIGINAL on both axes makes intrinsicWidth and intrinsicHeight the source's own
        // pixel size rather than a size scaled to this view. The drawable is used only for
        // measuring; ImageLoaderManager loads the image again for display.
        Glide.with(App.get())
            .load(url)
            .apply(
                RequestOptions()
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            )
            .into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    showLog("fitGifWebp, 宽高：" + resource.intrinsicWidth + ":" + resource.intrinsicHeight)
                    fit(mNormalIv, resource.intrinsicWidth, resource.intrinsicHeight) {
                        listener?.onSuccess()
                    }
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    showLog("fitGifWebp, onLoadFailed")
                    // onError is posted through UIUtil.postTaskSafely, so showError and the
                    // caller's listener run from a posted task.
                    UIUtil.postTaskSafely { listener?.onError() }
                }
            })
    }


    /**
     * 裁剪方式处理
     *
     * @param view 支持 ImageView 和 SVGAImageView
     */
    internal fun fit(
        view: ImageView?,
        sourceWidth: Int,
        sourceHeight: Int,
        onEnd: (() -> Unit)? = null,
    ) {

        /**
         * 必要判空
         */
        if (view == null) {
            // A null view returns without calling onEnd, so a success callback passed in does not
            // fire.
            return
        }

        /**
         * 等待宽高数据
         */
        view.post {

            /**
             * 根据 fitType 适配
             */
            BBImageFitLogic().fit(
                view,
                mFitType,
                view.width,
                view.height,
                sourceWidth,
                sourceHeight
            )

            /**
             * 判断是否有对应的矩阵
             */
            if (mIOnCustomMatrix == null) {

                // The outer post lets view.width and view.height reflect layout. Without a custom
                // matrix, onEnd runs in the same task right after BBImageFitLogic.
                onEnd?.invoke()

            } else {

                // A second post means the matrix is computed from the width and height read after
                // BBImageFitLogic has run and another queued message has passed.
                view.post {

                    val matrix = mIOnCustomMatrix?.getMatrix(
                        view.width,
                        view.height,
                        sourceWidth,
                        sourceHeight
                    )
                    // The result from getMatrix, null included, is assigned as is.
                    view.imageMatrix = matrix

                    onEnd?.invoke()

                }

            }

        }

    }


    /**
     * SVGA 逻辑封装
     *
     * @param url 原始链接，assets 类型时用于解析资源路径
     * @param path 本地文件路径
     * @param urlSourceType 路径类型
     */
    private fun loadSvgaHandleSucceed(
        url: String,
        layout: BBImageLayout,
        listener: ImageLoaderListener,
        path: String,
        urlSourceType: String
    ) {
        // Shared by both sources: on success it switches to the SVGA view, fits to videoSize, then
        // sets the item and starts it in fit's onEnd. If mSvgaIv is null there, the listener is
        // never called.
        val mParseCompletion = object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {

                layout.showSvgaIv()
                // videoSize holds floating-point values and toInt truncates them, so a width of
                // 750.6 becomes 750.
                layout.fit(layout.mSvgaIv, videoItem.videoSize.width.toInt(), videoItem.videoSize.height.toInt()) {

                    videoItem.antiAlias = true
                    layout.mSvgaIv?.let {
                        it.setVideoItem(videoItem)
                        it.startAnimation()
                        listener.onSuccess()
                    }

                }

            }

            override fun onError() {
                listener.onError()
            }
        }

        // 适用于asset目录中
        if (urlSourceType == "assets") {
            val assetFolder = "file:///android_asset/"
            val assetPath = url.replaceFirst(assetFolder, "")
            SVGAParser(layout.context).decodeFromAssets(assetPath, mParseCompletion)
        }

        // 适用于本地文件
        else if (urlSourceType == "storage") {

            // loadSvga only passes "assets" or "storage", and it checks the file with checkFile
            // before this FileInputStream is opened. The cache key is built from the local path.
            val parser = SVGAParser(layout.context)
            parser.decodeFromInputStream(
                FileInputStream(path), SVGACache.buildCacheKey(path),
                mParseCompletion, true, null, path
            )

        }

    }


    /**
     * SVGA 加载
     *
     * @param url 链接
     * @param listener 需要回调 SVGA 运行结果
     */
    private fun loadSvga(url: String, listener: ImageLoaderListener) {

        // Storage files and downloaded files pass through BBFileUtil.checkFile before parsing;
        // asset URLs go straight to the parser.
        when (PathUtil.getUrlSourceType(url)) {

            "storage" -> {

                /** 判断文件是否存在 */
                if (BBFileUtil.checkFile(url)) {

                    loadSvgaHandleSucceed(url, this, listener, url, "storage")

                } else {

                    listener.onError()

                }

            }

            "assets" -> {

                loadSvgaHandleSucceed(url, this, listener, url, "assets")

            }

            "network" -> {

                // The downloaded file is parsed as "storage" using its local path, while url is
                // still passed along. The error callback only logs the message and does not notify
                // listener.
                BBCommonHelp.downloadFile(
                    mSelfSecondaryFolderTag,
                    url,
                    { path ->

                        /** 判断文件是否存在 */
                        if (BBFileUtil.checkFile(path)) {

                            loadSvgaHandleSucceed(url, this, listener, path, "storage")

                        } else {

                            listener.onError()

                        }

                    }, { message ->
                        showLog(message)
                    }
                )

            }

            else -> {

                // An unrecognised source type fails at once without trying to parse.
                listener.onError()

            }

        }

    }

    /**
     * 播放 PAG
     *
     * @param layout 布局包装
     * @param listener 需要回调 PAG 运行结果
     */
    private fun loadPagPlayPag(
        layout: BBImageLayout,
        listener: ImageLoaderListener,
        path: String,
        urlSourceType: String
    ) {


        layout.showPagIv()
        // 确保Pag已经Layout完成适配
        layout.mPagIv?.post {
            layout.mPagIv?.let {
                // The wrapper only forwards both callbacks to the caller's listener.
                layout.playPag(it, path, urlSourceType, object : ImageLoaderListener {
                    override fun onSuccess() {
                        listener.onSuccess()
                    }

                    override fun onError() {
                        listener.onError()
                    }
                })
            }
        }

    }

    /**
     * 播放 PAG
     *
     * @param listener 需要回调 PAG 运行结果
     */
    private fun loadPag(url: String, listener: ImageLoaderListener) {

        // Unlike loadSvga, storage paths are not checked for existence here; playPag reports
        // onError when no PAGFile results.
        when (PathUtil.getUrlSourceType(url)) {

            "storage" -> {

                loadPagPlayPag(this, listener, url, "storage")

            }

            "assets" -> {

                loadPagPlayPag(this, listener, url, "assets")

            }

            "network" -> {

                // Same download flow as SVGA: the file is checked, then played from its local path
                // as "storage".
                BBCommonHelp.downloadFile(
                    mSelfSecondaryFolderTag,
                    url,
                    { path ->

                        /** 判断文件是否存在 */
                        if (BBFileUtil.checkFile(path)) {

                            loadPagPlayPag(this, listener, path, "storage")

                        } else {

                            listener.onError()

                        }

                    }, { message ->
                        showLog(message)
                    }
                )

            }

            else -> {

                listener.onError()

            }

        }

    }

    /**
     * Loads a PAGFile by source type and fits the view with BBImageFitLogic. On the next post it
     * either scales the file to fill the view or applies the custom matrix, then wraps it in the
     * zero-size composition and starts playback.
     */
    private fun playPag(pagView: PAGView, url: String, urlSourceType: String, listener: ImageLoaderListener) {
        // 创建一个大小为 0 的占位 Composition
        val pagComposition = PAGComposition.Make(0, 0)

        // "assets" strips the asset prefix and loads through the application's AssetManager,
        // "storage" loads by path, and any other type yields null, which reports onError.
        val pagFile: PAGFile? = when (urlSourceType) {
            "assets" -> {
                val assetFolder = "file:///android_asset/"
                val assetPath = url.replaceFirst(assetFolder, "")
                PAGFile.Load(App.get().assets, assetPath)
            }
            "storage" -> {
                PAGFile.Load(url)
            }
            else -> null
        }

        if (pagFile == null) {
            showLog("playPag, PAGFile is null ")
            listener.onError()
            return
        }

        /** 宽高 */
        val sourceWidth = pagFile.width()
        // BBImageFitLogic receives the view size as it is before the post; the posted block reads
        // the width and height again.
        val sourceHeight = pagFile.height()

        /** 自定义适配 */
        BBImageFitLogic().fit(pagView, mFitType, pagView.width, pagView.height, sourceWidth, sourceHeight)

        showLog("playPag, viewW = " + pagView.width + ", pagView = " + pagView.height)
        showLog("playPag, sourceWidth = " + pagFile.width() + ", sourceHeight = " + pagFile.height())

        pagView.post {

            /** 设置修正PAG */
            if (mIOnCustomMatrix == null) {

                val matrix = Matrix()
                // With a 300x300 view and a 600x400 source, sx is 0.5 and sy is 0.75, so the file
                // is stretched unevenly to fill the view exactly. A view with zero width gives sx
                // 0, which reports onError and plays nothing.
                val sx = pagView.width.toFloat() / sourceWidth
                val sy = pagView.height.toFloat() / sourceHeight
                showLog("playPag, sx = $sx, sy = $sy")
                if (sx <= 0 || sy <= 0) {
                    listener.onError()
                    return@post
                }
                matrix.setScale(sx, sy)
                pagFile.setMatrix(matrix)

            } else {

                // The custom matrix replaces the default fill scale entirely.
                pagFile.setMatrix(mIOnCustomMatrix?.getMatrix(pagView.width, pagView.height, sourceWidth, sourceHeight))

            }

            // 最后切换到新 PAGFile。
            pagComposition.addLayer(pagFile)
            pagView.composition = pagComposition

            pagView.setRepeatCount(-1)
            pagView.play()
            // Success is reported as soon as play is called, from inside the posted task.
            listener.onSuccess()

        }

    }

    /**
     * 判断是否需要裁剪图片
     */
    private fun isNeedLoadWH(): Boolean {
        // 判断是否支持自定义矩阵
        if (mIOnCustomMatrix != null) {
            // A custom matrix always needs measuring. Otherwise measuring is needed only when
            // mFitType is not "none", so "none" with no matrix skips it.
            return true
        }
        // 判断是否使用原始缩放
        return mFitType != "none"
    }

    /**
     * On the first call this inflates the stub and applies mScaleType; later calls only make the
     * existing view visible again.
     */
    private fun showNormalIv() {
        hidePagIv()
        hideSvgaIv()
        if (mNormalIv != null) {
            mNormalIv?.visibility = View.VISIBLE
        } else {
            mNormalIv = mBinding.imageNormalViewStub.inflate() as ImageView?
            mNormalIv?.scaleType = mScaleType
        }
    }

    internal fun showSvgaIv() {
        hideNormalIv()
        // PAG playback is stopped before its view is hidden.
        mPagIv?.stop()
        hidePagIv()
        if (mSvgaIv != null) {
            mSvgaIv?.visibility = View.VISIBLE
        } else {
            mSvgaIv = mBinding.imageSvgaViewStub.inflate() as SVGAImageView?
            mSvgaIv?.scaleType = mScaleType
        }
    }

    /**
     * Hides the normal view and stops and hides any SVGA view.
     */
    private fun showPagIv() {
        hideNormalIv()
        mSvgaIv?.stopAnimation()
        hideSvgaIv()
        if (mPagIv != null) {
            mPagIv?.visibility = View.VISIBLE
        } else {
            // The PAGView gets no scale type here; its sizing comes from BBImageFitLogic and the
            // matrix set in playPag.
            mPagIv = mBinding.imagePagViewStub.inflate() as PAGView?
        }
    }

    /**
     * These hide helpers do nothing while the matching stub has not been inflated yet.
     */
    private fun hideNormalIv() {
        if (mNormalIv != null) {
            mNormalIv?.visibility = View.GONE
        }
    }

    private fun hideSvgaIv() {
        if (mSvgaIv != null) {
            mSvgaIv?.visibility = View.GONE
        }
    }

    private fun hidePagIv() {
        if (mPagIv != null) {
            mPagIv?.visibility = View.GONE
        }
    }

    /**
     * Only logs; no playback is stopped here.
     */
    override fun onDetachedFromWindow() {
        showLog("onDetachedFromWindow")
        super.onDetachedFromWindow()
    }

    private fun showLog(message: String) {
        // Logs only when BBHelper.isDebug is true. A non-empty secondLogTag wraps the message, so
        // a tag of "gift" logs "「gift」 show, url=…".
        if (!BBHelper.isDebug()) {
            return
        }
        if (secondLogTag.isEmpty()) {
            BBLogUtil.d("bb_image_tag", message)
        } else {
            BBLogUtil.d("bb_image_tag", "「$secondLogTag」 $message")
        }
    }

    private fun init(context: Context, attrs: AttributeSet?) {
    }

}
