/*
 * Manages subscription-page sound: it picks the entry sound from cloud config, caches it on disk
 * and plays it through the ISubscribeSound given to setSoundImpl. prepareSound sets soundPath,
 * possibly after an asynchronous download, and playExposureSound then plays that file or falls
 * back to the bundled raw sound. playingSoundId tracks the sound started there so onPause and
 * clearSounds can act on it. needClearFiles lets clearSounds wipe the cache directory once the
 * config no longer supplies a sound.
 */
package com.ralbetec.jalnoren.subscribe.helper

import android.text.TextUtils
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager
import com.ralbetec.jalnoren.download.DownloadManager
import com.ralbetec.jalnoren.download.DownloadManagerImpl
import com.ralbetec.jalnoren.download.core.DownloadInfo
import com.ralbetec.jalnoren.download.template.BaseDownloadTask
import com.ralbetec.jalnoren.subscribe.R
import com.ralbetec.jalnoren.subscribe.api.ISubscribeSound
import com.ralbetec.jalnoren.subscribe.util.FileUtil
import com.ralbetec.jalnoren.subscribe.util.SubscribeLogger
import com.ralbetec.jalnoren.utils.FileUtils
import java.io.File
import java.io.IOException

/**
 * 会员音效管理中转
 */
object SubscribeSoundHelper {
    /**
     * Files are kept under the app's private files directory.
     */
    private val audioDir = BBHelper.getApplication().filesDir.absolutePath+"/member/audio/"//文件夹
    /**
     * Set only once the cached file is known to exist, either found on disk or after a finished
     * download. While it is null, the bundled fallback plays.
     */
    private var soundPath: String? = null
    private var needClearFiles = false
    private var soundImpl: ISubscribeSound? = null
    /**
     * -1 means no tracked sound. It also results when no implementation is set, because playSound
     * then yields null.
     */
    private var playingSoundId = -1

    /**
     * A null soundPath arrives here as "", so it fails the first check and selects the fallback.
     */
    private fun isErrorFile(audioPath: String): Boolean {
        if (TextUtils.isEmpty(audioPath)) {
            SubscribeLogger.logWarning("SubscribeSoundHelper", "isErrorFile() called with: audioPath = [isEmpty]")
            return true
        }
        if (!FileUtils.isFileExists(audioPath)) {
            SubscribeLogger.logWarning("SubscribeSoundHelper" ,"isErrorFile() called with: audioPath = [checkFile]")
            return true
        }
        if (File(audioPath).isDirectory) {
            SubscribeLogger.logWarning("SubscribeSoundHelper" ,"isErrorFile() called with: audioPath = [isDirectory]")
            return true
        }
        return false
    }

    fun playSound(soundId: Int, isLoop: Boolean) = soundImpl?.playSound(soundId, isLoop)

    fun playSound(soundName: String, isLoop: Boolean) = soundImpl?.playSound(soundName, isLoop)


    /**
     * 准备云端配置的进入音效，本地没有时下载
     */
    fun prepareSound() {
        val cloudUrl = ConfigManager.getInstance().getConfig("matrix_Oversea_Vip_Enter_Sound", "sound", "")
        // The config may hold the literal text "null", which is treated like an empty value.
        if (TextUtils.isEmpty(cloudUrl) || TextUtils.equals(cloudUrl, "null")) {
            SubscribeLogger.logError("SubscribeSoundHelper", "未配置数据")
            needClearFiles = true
            return
        }
        val fileName = FileUtils.getFileName(cloudUrl)
        // The file name from the URL serves as the cache key: a URL with a new name downloads
        // again, while the same name reuses the existing file.
        val path = audioDir + fileName
        if (!FileUtil.fileExists(path)) {
            DownloadManager.download(cloudUrl, path, object : DownloadManagerImpl() {
                override fun onCompleted(task: BaseDownloadTask?, downloadInfo: DownloadInfo) {
                    super.onCompleted(task, downloadInfo)
                    SubscribeLogger.logError("SubscribeSoundHelper", "下载资源完成：" + downloadInfo.filePath)
                    soundPath = path
                }

                // On failure soundPath keeps its previous value, so playback uses that path or the
                // bundled fallback.
                override fun onFailed(task: BaseDownloadTask?, info: DownloadInfo?, errorCode: Int, errorMsg: String) {
                    super.onFailed(task, info, errorCode, errorMsg)
                    SubscribeLogger.logError("SubscribeSoundHelper", "下载资源失败：$errorMsg")
                }
            })
        } else {
            SubscribeLogger.logError("SubscribeSoundHelper", "文件已经存在，不需要下载")
            soundPath = path
        }


    }


    fun pauseSound(soundId: Int) {
        soundImpl?.onPauseSound(soundId)
    }


    /**
     * 设置音效服务
     */
    fun setSoundImpl(subscribeSoundImpl: ISubscribeSound) {
        soundImpl = subscribeSoundImpl
    }

    fun clearSounds() {
        try {
            //停止播放
            if (playingSoundId != -1) {
                // The id is reset before destroying, so an exception from destroySound cannot
                // leave a stale id.
                playingSoundId = -1
                destroySound()
            }
            if (needClearFiles) {
                // The flag is cleared before deleting, so a failed deletion is not retried on the
                // next call.
                needClearFiles = false
                SubscribeLogger.logError("SubscribeSoundHelper", "清空非默认素材文件夹下的数据")
                FileUtils.deleteAllInDir(audioDir)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 销毁音效
     */
    fun destroySound() {
        soundImpl?.onDestroySound()
    }

    /**
     * 播放暂停
     */
    fun onPause() {
        SubscribeLogger.logError("SubscribeSoundHelper", "onPause")
        if (playingSoundId != -1) {
            pauseSound(playingSoundId)
        }
    }

    /**
     * 播放曝光音效
     */
    fun playExposureSound() {
        SubscribeLogger.logError("SubscribeSoundHelper", "playExposureSound")
        val path = soundPath ?: ""
        if (isErrorFile(path)) {
            // Until prepareSound's download finishes, soundPath is still unset and this bundled
            // sound plays.
            playingSoundId = playSound(R.raw.eshop_enter_page, false) ?: -1
        } else {
            try {
                playingSoundId = playSound(path, false) ?: -1
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 播放无网络提示音
     */
    fun playNoNetSound() {
        soundImpl?.playNoNet()
    }

}
