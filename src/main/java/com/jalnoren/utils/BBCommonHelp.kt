/*
 * Stateless UI and file helpers. They do proportional size math for views and bitmaps and set
 * layout parameters in raw pixels or AutoLayout units. They also share free screen space out as
 * margins, map switch strings, check URL prefixes and download files with reuse. The only shared
 * state is the two unit sizes read when the object is first used. Download helpers pair
 * getDownloadFilePath with BBFileUtil.checkFile so an existing file is reused rather than fetched
 * again.
 */
package com.jalnoren.utils

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import android.util.Log
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import com.jalnoren.R
import com.jalnoren.app.App
import com.jalnoren.managers.SoundManager
import com.jalnoren.managers.UserManager
import com.ralbetec.jalnoren.download.DownloadManager
import com.ralbetec.jalnoren.download.core.DownloadInfo
import com.ralbetec.jalnoren.download.template.BaseDownloadTask
import com.ralbetec.jalnoren.download.template.IDownloadListener
import com.superdo.magina.autolayout.AutoLayout
import com.superdo.magina.autolayout.util.LayoutUtil

/**
 * @desc 工具类总体封装处理
 */
object BBCommonHelp {

    /**
     * Both unit sizes are read once, on first access to this object, from scale keys in string
     * resources, so App.get() must already work by then.
     */
    var unitSize: Float = AutoLayout.getUnitSize(App.get().getString(R.string.home_scale_key))
    var unitSize2x: Float = AutoLayout.getUnitSize(App.get().getString(R.string.home_scale_2x_key))

    /**
     * 播放网络提示
     */
    fun playNoNet() {
        ToastUtil.showToastShort(R.string.net_nonet_try)
        SoundManager.get().playEffectOnlyWorldMainActivity(3)
    }

    /**
     * 返回，是否快速点击，并且设置了闪烁锁
     *
     * @param view view
     * @param intervalMillis 防闪时长，可传
     */
    fun isFastClick(view: View?, intervalMillis: Long = 1000L): Boolean {
        // A null view counts as a fast click, so callers will ignore it.
        if (null == view) {
            return true
        }
        return ClickUtils.isFastDoubleClick(view, intervalMillis)
    }

    fun isNeedTrafficVerify(): Boolean {
        return NetUtil.isUseTraffic() && UserManager.getSwitchTrafficVerify()
    }

    /**
     * Keeps the bitmap's aspect ratio using integer math that truncates. For example, a 400x300
     * bitmap at viewHeight 150 gives 400*150/300 = 200. A null bitmap or a zero viewHeight returns
     * 0.
     */
    fun getViewWidthByBitmap(viewHeight: Int, bitmap: Bitmap?): Int {
        bitmap?.let {
            if (0 != viewHeight) {
                return it.width * viewHeight / it.height
            }
        }
        return 0
    }

    /**
     * Same ratio from an explicit source size; any zero argument returns 0 rather than dividing by
     * zero.
     */
    fun getViewWidthWithSource(viewHeight: Int, sourceWidth: Int, sourceHeight: Int): Int {
        if (0 != sourceHeight && 0 != sourceWidth && 0 != viewHeight) {
            return sourceWidth * viewHeight / sourceHeight
        }
        return 0
    }

    /**
     * Inverse of getViewWidthByBitmap: a 400x300 bitmap at viewWidth 200 gives 300*200/400 = 150.
     */
    fun getViewHeightByBitmap(viewWidth: Int, bitmap: Bitmap?): Int {
        bitmap?.let {
            if (0 != viewWidth) {
                return it.height * viewWidth / it.width
            }
        }
        return 0
    }

    fun getViewHeightWithSource(viewWidth: Int, sourceWidth: Int, sourceHeight: Int): Int {
        if (0 != sourceHeight && 0 != sourceWidth && 0 != viewWidth) {
            return sourceHeight * viewWidth / sourceWidth
        }
        return 0
    }

    /**
     * Sizes are raw pixels truncated to Int, and a width or height of 0 keeps the current value. A
     * view with no layout params gets new WRAP_CONTENT MarginLayoutParams, and margins apply only
     * when the params support them.
     */
    fun adapterViewMarginPadding(
        v: View,
        w: Float,
        h: Float,
        marginRectF: RectF? = null,
        paddingRectF: RectF? = null
    ) {
        val params = v.layoutParams ?: MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT,
            MarginLayoutParams.WRAP_CONTENT
        )
        if (w != 0f) {
            params.width = w.toInt()
        }
        if (h != 0f) {
            params.height = h.toInt()
        }
        marginRectF?.let {
            if (params is MarginLayoutParams) {
                params.setMargins(
                    marginRectF.left.toInt(), marginRectF.top.toInt(),
                    marginRectF.right.toInt(), marginRectF.bottom.toInt()
                )
            }
        }
        paddingRectF?.let {
            v.setPadding(
                paddingRectF.left.toInt(), paddingRectF.top.toInt(),
                paddingRectF.right.toInt(), paddingRectF.bottom.toInt()
            )
        }
        // Reassigning layoutParams makes the view take the changed values and request a new
        // layout.
        v.layoutParams = params
    }

    fun adapterViewForAutoLayout(
        v: View,
        w: Float,
        h: Float,
        marginRectF: RectF? = null,
        paddingRectF: RectF? = null
    ) {
        val params = v.layoutParams ?: MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT,
            MarginLayoutParams.WRAP_CONTENT
        )
        // Positive values are scaled through LayoutUtil.getUnitSize, -1 maps to MATCH_PARENT and
        // -2 to WRAP_CONTENT. Zero or any other negative leaves the size as it is. toInt
        // truncates, so -1.5 also counts as -1.
        if (w > 0) {
            params.width = LayoutUtil.getUnitSize(w).toInt()
        } else {
            when (w.toInt()) {
                -1 -> params.width = MarginLayoutParams.MATCH_PARENT
                -2 -> params.width = MarginLayoutParams.WRAP_CONTENT
            }
        }
        if (h > 0) {
            params.height = LayoutUtil.getUnitSize(h).toInt()
        } else {
            when (h.toInt()) {
                -1 -> params.height = MarginLayoutParams.MATCH_PARENT
                -2 -> params.height = MarginLayoutParams.WRAP_CONTENT
            }
        }
        // Unlike width and height, every margin and padding edge goes through getUnitSize,
        // whatever its sign.
        marginRectF?.let {
            if (params is MarginLayoutParams) {
                params.setMargins(
                    LayoutUtil.getUnitSize(marginRectF.left).toInt(),
                    (LayoutUtil.getUnitSize(marginRectF.top).toInt()),
                    (LayoutUtil.getUnitSize(marginRectF.right).toInt()),
                    LayoutUtil.getUnitSize(marginRectF.bottom).toInt()
                )
            }
        }
        paddingRectF?.let {
            v.setPadding(
                LayoutUtil.getUnitSize(paddingRectF.left).toInt(),
                LayoutUtil.getUnitSize(paddingRectF.top).toInt(),
                LayoutUtil.getUnitSize(paddingRectF.right).toInt(),
                LayoutUtil.getUnitSize(paddingRectF.bottom).toInt()
            )
        }
        v.layoutParams = params
    }

    /**
     * 将基于unitSize2x的尺寸换算为基于unitSize的尺寸
     */
    fun convertUnitSize2xToUnitSizeX(width: Float): Float {
        // Rescales a length from the 2x unit base to the normal one; for example, with unitSize2x
        // 3 and unitSize 1.5, width 10 becomes 20.
        return width * unitSize2x / unitSize
    }

    fun isTableSizeDevice(): Boolean {
        return App.getPhoneConf().isTableSizeDevice()
    }

    /**
     * 给定居中view margin的间距
     */
    fun adapterViewFitMargin(
        view: View,
        marginRect: Rect,
        isScreenVertical: Boolean
    ): Rect {
        // When not vertical, the phone's width and height are swapped, so the totals follow the
        // current orientation.
        val phoneConf = App.getPhoneConf()
        val maxTotalWidth = if (isScreenVertical) {
            phoneConf.width
        } else {
            phoneConf.height
        }
        val maxTotalHeight = if (isScreenVertical) {
            App.getPhoneConf().height
        } else {
            App.getPhoneConf().width
        }

        val resultMarginRect = Rect()
        // view.height is 0 until the view has been laid out; in that case the whole screen
        // dimension is shared out.
        val currentTotalHeight = maxTotalHeight.minus(view.height)
        if (marginRect.top > 0 || marginRect.bottom > 0) {
            // Free space is split in proportion to the top and bottom weights. For example, total
            // 1000, view 400, top 1 and bottom 2 give top 200 and bottom 400. If both weights are
            // 0, the edges stay 0.
            resultMarginRect.top =
                currentTotalHeight.times(marginRect.top).div(marginRect.top + marginRect.bottom)
            resultMarginRect.bottom =
                currentTotalHeight.times(marginRect.bottom)
                    .div(marginRect.top + marginRect.bottom)
        }

        val currentTotalWidth = maxTotalWidth.minus(view.width)
        if (marginRect.left > 0 || marginRect.right > 0) {
            // Left and right follow the same proportional rule, using the free width.
            resultMarginRect.left =
                currentTotalWidth.times(marginRect.left).div(marginRect.left + marginRect.right)
            resultMarginRect.right =
                currentTotalWidth.times(marginRect.right)
                    .div(marginRect.left + marginRect.right)
        }
        return resultMarginRect
    }

    /**
     * 特殊map
     */
    fun mapSwitchBoolean(isOpenStr: String?): Boolean {
        // Only the exact string "1" is true; null, "0", "true" and anything else are false.
        return "1" == isOpenStr
    }

    fun mapSwitchString(isOpen: Boolean): String {
        return if (isOpen) "1" else "0"
    }

    /**
     * string转int，捕获异常，返回默认值
     */
    fun stringToInt(s: String, default: Int): Int {
        // toInt accepts an optional sign but no spaces or decimals, so "12.5" or " 7" prints a
        // stack trace and returns default.
        return try {
            s.toInt()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            default
        }
    }

    /**
     * 是否是正规http地址
     */
    fun isHttpUrl(url: String?): Boolean {
        url?.let {
            if (it.isBlank()) {
                return false
            }
            // Any string starting with http passes, https included; the check is case-sensitive
            // and does not parse the URL.
            if (it.startsWith("http")) {
                return true
            }
        }
        return false
    }

    /**
     * 是否是assets/开头的表示
     */
    fun isAssetsUrl(url: String?): Boolean {
        url?.let {
            if (it.isBlank()) {
                return false
            }
            if (it.startsWith("assets/")) {
                return true
            }
        }
        return false
    }

    /**
     * 替换一次assets/
     */
    fun replaceFirstAssets(url: String?): String {
        url?.let {
            if (it.isBlank()) {
                return ""
            }
            // Removes the first match wherever it appears, not only at the start; for example,
            // "a/assets/b" becomes "a/b". Null or blank input returns "".
            return it.replaceFirst("assets/".toRegex(), "")
        }
        return ""
    }

    fun setVisibility(view: View?, isVisibility: Boolean) {
        view?.let {
            // false maps to GONE, so the view also gives up its layout space.
            if (isVisibility) {
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.GONE
            }
        }
    }

    /**
     * 输出调用栈
     */
    fun showStackTraceLog() {
        if (!BBLogUtil.isDebug()) {
            return
        }
        Log.d("showStackTraceLog", "-------------开始---------")
        // The Throwable is created here, so the first stack element is this method and the rest
        // are its callers.
        val elements = Throwable().stackTrace
        val sb = StringBuilder()
        elements.forEach {
            sb.append("$it\n")
        }
        Log.d("showStackTraceLog", sb.toString())
    }


    /**
     * 下载
     */
    fun downloadFile(
        filePathTag: String,
        servicePath: String?,
        onEndFun: ((String) -> Unit)? = null,
        onLogFun: ((String) -> Unit)? = null
    ) {
        // onEndFun gets "" when there is no address and the local path in every other case, a
        // failed download included; only onLogFun carries the error code.
        onLogFun?.invoke("开始下载")
        if (servicePath.isNullOrEmpty()) {
            onLogFun?.invoke("地址为空")
            onEndFun?.invoke("")
            return
        }
        val downloadFilePath = getDownloadFilePath(filePathTag, servicePath)
        onLogFun?.invoke("文件地址: $downloadFilePath")
        // An existing file ends the call at once, on the caller's thread, without starting a
        // download.
        if (BBFileUtil.checkFile(downloadFilePath)) {
            onLogFun?.invoke("文件已存在")
            onEndFun?.invoke(downloadFilePath)
            return
        }
        DownloadManager.download(servicePath, downloadFilePath, object : IDownloadListener {
            override fun onCompleted(
                downloadTask: BaseDownloadTask?,
                downloadInfo: DownloadInfo?
            ) {
                // Both outcomes hand their callbacks to UIUtil.postTaskSafely instead of running
                // them inside the download listener.
                UIUtil.postTaskSafely {
                    onLogFun?.invoke("下载完成")
                    onEndFun?.invoke(downloadFilePath)
                }
            }

            override fun onFailed(
                downloadTask: BaseDownloadTask?,
                downloadInfo: DownloadInfo?,
                errorCode: Int,
                errorMsg: String?
            ) {
                UIUtil.postTaskSafely {
                    onLogFun?.invoke("下载失败，$errorCode, $errorMsg")
                    onEndFun?.invoke(downloadFilePath)
                }
            }

            // Intermediate states are ignored; only completion and failure finish the call.
            override fun onPending(downloadTask: BaseDownloadTask?, downloadInfo: DownloadInfo?) {
            }

            override fun onStart(downloadTask: BaseDownloadTask?, downloadInfo: DownloadInfo?) {
            }

            override fun onProgress(downloadTask: BaseDownloadTask?, downloadInfo: DownloadInfo?) {
            }

            override fun onPaused(downloadTask: BaseDownloadTask?, downloadInfo: DownloadInfo?) {
            }
        })
    }

    /**
     * 得到下载文件
     */
    fun getDownloadFilePath(filePathTag: String, servicePath: String?): String {
        // Builds the self path, then filePathTag, then the name StringUtil.getFileName gives for
        // servicePath, joined by slashes. A null or empty servicePath gives "".
        if (servicePath == null || servicePath.isEmpty()) {
            return ""
        }
        return PathUtil.getSelfPath() + "/" + filePathTag + "/" + StringUtil.getFileName(servicePath)
    }
}
