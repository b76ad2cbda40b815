/*
 * Downloads the eye exercise video as name.mp4 into the video directory and remembers its name, so
 * that getVideoPath can return the file later. The name is saved only when the file already exists
 * or the download ends in the finished state. It goes to the key chain when App.writeSDCard is
 * true and to SpUtil otherwise. Reading chooses the store by the same flag, so if the flag changes
 * between the write and the read, the read gets an empty name.
 */
package com.jalnoren.plugin.rest.manager

import com.jalnoren.app.App
import com.jalnoren.plugin.rest.util.FileUtils2
import com.jalnoren.utils.KeyChainUtil
import com.jalnoren.utils.SpUtil
import com.jalnoren.utils.downloadutils.DownloadManager
import com.jalnoren.utils.downloadutils.OldDownloadInfo
import com.ralbetec.jalnoren.base.proxy.LogUtil
import java.io.File

/**
 * Describe:眼保健操视频管理
 */
object EyeVideoManager {
    /**
     * 下载眼保健操视频
     */
    fun downloadVideo(url: String, name: String) {
        LogUtil.e("downloadVideo url:" + url + " name:" + name)
        // If the file already exists, the download is skipped but the name is still recorded, so
        // getVideoPath can find it.
        val videoFile = File(FileUtils2.getVideoDirectory() + name + ".mp4")
        if (videoFile.exists()) {
            saveVideoName(name)
            LogUtil.e("眼保健操视频已存在")
            return
        }

        val downloadInfo = DownloadManager.get()
            .getDownloadInfo(url, null, name, FileUtils2.getVideoDirectory())
        DownloadManager.get().singleDownload(downloadInfo) {
            onDownloadFinished(name, it)
        }
    }

    /**
     * 获取眼保健操视频文件路径
     */
    fun getVideoPath(): String {
        val videoName = readVideoName()
        val videoFile = File(FileUtils2.getVideoDirectory() + videoName + ".mp4")
        // Returns an empty string when no name is stored or the file no longer exists.
        return if (videoFile.exists()) {
            videoFile.absolutePath
        } else {
            ""
        }
    }

    /**
     * 视频下载完成
     */
    private fun onDownloadFinished(videoName: String, downloadInfo: OldDownloadInfo) {
        // 状态5表示下载完成
        if (downloadInfo.state == DownloadManager.STATE_FINISHED) {
            saveVideoName(videoName)
        }
    }

    /**
     * 记录下载好的视频名称
     */
    private fun saveVideoName(videoName: String) {
        if (App.writeSDCard) {
            LogUtil.e("setEyeVideoName KeyChainUtil ${videoName}")
            KeyChainUtil.get().setKeyChain("EYE_VIDEO_NAME", videoName)
        } else {
            LogUtil.e("setEyeVideoName SpUtil ${videoName}")
            SpUtil.getInstance().putString("EYE_VIDEO_NAME", videoName)
        }
    }

    /**
     * 读取下载好的视频名称
     */
    private fun readVideoName(): String {
        return if (App.writeSDCard) {
            KeyChainUtil.get().getKeyChain("EYE_VIDEO_NAME", "")
        } else {
            SpUtil.getInstance().getString("EYE_VIDEO_NAME", "")
        }
    }
}
