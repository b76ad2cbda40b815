/*
 * Resolves an audio URL to a local file, reusing the file DownloadManager already holds for it or
 * else starting a download through BaseDownloadManagerPao. Listener gets onFailed for an empty URL
 * or a failed download, onSuccess for a cached or finished file, and onStart only when a new
 * download begins.
 */
package com.jalnoren.utils

import com.jalnoren.plugins.pao.BaseDownloadManagerPao
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.download.DownloadManager
import com.ralbetec.jalnoren.download.core.DownloadInfo
import com.ralbetec.jalnoren.download.template.BaseDownloadTask
import com.ralbetec.jalnoren.download.template.DownloadListener
import java.io.File

object AudioCacheUtils {

    const val TAG = "AudioCache"

    /**
     * Returns the file only when DownloadManager knows a path for the URL and that file exists on
     * disk; otherwise it returns null.
     */
    private fun checkFile(url: String): File? {
        var file: File? = null
        DownloadManager.getDownloadFilePath(url)?.let {
            val f = File(it)
            if (f.exists()) {
                file = f
            }
        }
        return file
    }

    fun request(url: String, listener: Listener) {
        if (url.isEmpty()) {
            listener.onFailed("Url is empty.")
            return
        }
        // A cache hit reports success at once on the caller's thread and never calls onStart.
        checkFile(url)?.let {
            LogUtil.e(TAG, "使用本地缓存 下载链接：$url")
            listener.onSuccess(it)
            return
        }
        val filePath = BaseDownloadManagerPao.startDownloadAudio(url, object : DownloadListener() {
            override fun onCompleted(downloadTask: BaseDownloadTask?, downloadInfo: DownloadInfo?) {
                val filePath = downloadInfo?.filePath
                LogUtil.e(TAG, "下载成功 下载链接：$url 存储地址：${filePath ?: ""}")
                // A missing or empty path in the download info counts as a failure, not a success.
                if (filePath.isNullOrEmpty()) {
                    listener.onFailed("File does not exist.")
                } else {
                    listener.onSuccess(File(filePath))
                }
            }

            override fun onFailed(
                downloadTask: BaseDownloadTask?,
                downloadInfo: DownloadInfo?,
                errorCode: Int,
                errorMsg: String?
            ) {
                super.onFailed(downloadTask, downloadInfo, errorCode, errorMsg)
                LogUtil.e(TAG, "下载失败 下载链接：$url 失败信息：$errorMsg")
                // The message joins code and text; for example, code 404 with a null message gives
                // "404 : null".
                listener.onFailed("$errorCode : $errorMsg")
            }
        })
        LogUtil.e(TAG, "开始下载 下载链接：$url 存储地址：$filePath")
        listener.onStart(filePath)
    }

    interface Listener {
        fun onStart(filePath: String)
        fun onSuccess(file: File)
        fun onFailed(message: String)
    }
}
