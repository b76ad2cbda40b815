/*
 * Builds the on-disk cache path for an online video from its key and answers whether that video is
 * downloading or already cached. getFilePath names the file after the MD5 hex of the key alone, so
 * the url never changes the path. The other two methods reuse that path: isDownloadOrDownloaded
 * checks it for an existing file, and createDownloadConfig pairs it with the url.
 */
package com.jalnoren.plugin.downloadmanager.helper

import android.text.TextUtils
import com.jalnoren.app.C
import com.ralbetec.jalnoren.download.DownloadManager
import com.ralbetec.jalnoren.download.core.DownloadConfig
import java.io.File
import java.security.MessageDigest

/**
 * Where online videos are cached: one file per video key under the app's mp4 folder.
 */
object VideoDownloadHelper {

    /**
     * 视频缓存文件路径；videoKey 为空时为 null
     *
     * @param url      视频地址（不参与命名）
     * @param videoKey 视频标识，如视频 id
     */
    @JvmStatic
    fun getFilePath(url: String?, videoKey: String?): String? {
        // An empty or null key has no path, so the callers get null here and false from
        // isDownloadOrDownloaded.
        if (TextUtils.isEmpty(videoKey)) {
            return null
        }
        // For example, any non-empty key gives MP4_PATH followed by 32 hex characters and ".mp4",
        // so the same key always maps to the same file.
        return C.Path.MP4_PATH + md5(videoKey!!) + ".mp4"
    }

    /**
     * 正在下载或已下载
     */
    @JvmStatic
    fun isDownloadOrDownloaded(url: String?, videoKey: String?): Boolean {
        // The url is checked first, so a video counts while its download is still running, before
        // the file exists.
        if (!TextUtils.isEmpty(url) && DownloadManager.isDownloading(url)) {
            return true
        }
        val filePath = getFilePath(url, videoKey) ?: return false
        return File(filePath).exists()
    }

    /**
     * 下载到缓存路径的下载配置
     */
    @JvmStatic
    fun createDownloadConfig(url: String?, videoKey: String?): DownloadConfig<Any> {
        // When videoKey is empty, the path handed to DownloadConfig is null.
        return DownloadConfig.create(url, getFilePath(url, videoKey))
    }

    private fun md5(text: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(text.toByteArray())
        // Each of the 16 digest bytes becomes two lowercase hex digits, with negative bytes
        // formatted as unsigned, giving a fixed 32-character name.
        return digest.joinToString("") { "%02x".format(it) }
    }
}
