/*
 * Plays a list of online video items and reports each step to a VideoPlayerListener controller.
 * playAt, refresh and showEmpty all go through playByIndex. It clamps the index and reports the
 * selected item, then checks the VIP and network rules. When allowed, it plays a local file;
 * otherwise it asks for traffic verification or fetches the address from MaterialsDataRepository.
 * notifyPlayback and notifyError end each attempt and clear the loading flag that startLoading
 * set. A successful fetch stores the info and sets pendingPlay; resumePendingPlay later uses both
 * to start a background download.
 */
package com.jalnoren.plugin.videool.manager

import android.text.TextUtils
import com.jalnoren.base.AppGlobal
import com.jalnoren.bean.VideoOlItemBean
import com.jalnoren.plugin.downloadmanager.helper.VideoDownloadHelper
import com.jalnoren.plugin.videool.bean.VideoOlInfoBean
import com.jalnoren.plugin.videool.interfaces.VideoOlView2
import com.jalnoren.plugin.videool.interfaces.VideoPlayerListener
import com.jalnoren.plugin.videool.repository.MaterialsDataRepository
import com.jalnoren.utils.NetUtil
import com.ralbetec.jalnoren.base.proxy.AnalysisManager
import com.ralbetec.jalnoren.download.DownloadManager
import java.io.File

/**
 * 视频播放管理器
 */
open class OnlineVideoPlayManager(var controller: VideoPlayerListener, var cacheKey: String) : VideoOlView2 {

    /**
     * Info from the last address fetch; it is passed back into the next fetch unless playAt or
     * showEmpty clears it first.
     */
    private var currentInfo: VideoOlInfoBean? = null

    /**
     * Set only by a successful fetch and cleared by resumePendingPlay, so one fetch triggers at
     * most one download.
     */
    private var pendingPlay = false

    var currentInfo2: VideoOlInfoBean?
        get() = currentInfo
        set(info) {
            currentInfo = info
        }

    private var loading = false

    private var currentIndex = 0

    private var currentItem: VideoOlItemBean? = null

    val videoList: MutableList<VideoOlItemBean> = ArrayList()

    override fun showLoading() {
        // Moves to the next item and wraps at the end: with 3 items at index 2, index becomes 3,
        // which equals the size, so it plays item 0.
        var index = currentIndex + 1
        if (index == videoList.size) {
            index = 0
        }
        VideoLogger.log("playNext currentVideoIndex:$currentIndex curPlay:$index")
        playAt(index)
    }

    var currentItem2: VideoOlItemBean?
        get() = currentItem
        set(item) {
            currentItem = item
        }

    var pendingPlay2: Boolean
        get() = pendingPlay
        set(pending) {
            pendingPlay = pending
        }

    override fun getItemList(): List<VideoOlItemBean> = videoList

    override fun setCurrentIndex(position: Int) {
        currentIndex = position
    }

    var currentIndex2: Int
        get() = currentIndex
        set(index) {
            currentIndex = index
        }

    fun resumePendingPlay() {
        // The flag is cleared only when both the item and the info exist; if either is null, the
        // flag stays set for a later call.
        if (!pendingPlay) return
        val item = currentItem ?: return
        val info = currentInfo ?: return
        pendingPlay = false
        downloadVideo(item, info)
    }

    fun refreshView() {
        controller.onPlayPause()
    }

    var cacheKey2: String
        get() = cacheKey
        set(cacheKey) {
            this.cacheKey = cacheKey
        }

    fun startLoading() {
        loading = true
        controller.onPlayPrevious()
    }

    override fun hideLoading() {}

    var isLoading: Boolean
        get() = loading
        set(isLoading) {
            loading = isLoading
        }

    /**
     * Error code 0 means no network and 2 means the address fetch failed; a success plays the
     * returned url without fullscreen.
     */
    private fun loadVideoInfo(item: VideoOlItemBean, info: VideoOlInfoBean? = null) {
        if (!NetUtil.isNetActive()) {
            VideoLogger.log("playByVideoItemBean 无网络")
            notifyError(0, "无网络")
            return
        }
        MaterialsDataRepository.loadVideoInfo(item, info,
            funSuccess = { videoInfo ->
                currentInfo2 = videoInfo
                this@OnlineVideoPlayManager.pendingPlay = true
                notifyPlayback(fullscreen = false, videoInfo.url)
            },
            funFail = { notifyError(2, "获取视频地址失败") }
        )
    }

    override fun playAt(index: Int) {
        // Clearing the info makes the fetch start without earlier info, whereas refresh keeps and
        // passes it.
        currentInfo = null
        playByIndex(index, enableFullscreen = true)
    }

    fun playByIndex(index: Int, enableFullscreen: Boolean) {
        var index = index
        VideoLogger.log("playByIndex index:" + index + " mListData.size:" + videoList.size)
        if (videoList.size == 0) return
        // An index out of range falls back to the first item, e.g. -1 or 5 with 3 items becomes 0.
        if (index < 0 || index >= videoList.size) {
            index = 0
        }
        currentIndex = index
        val item = videoList[index]
        AnalysisManager.aiolos().viewActivating("视频列表_" + item.id)
        currentItem = item
        startLoading()
        controller.onItemSelected(this@OnlineVideoPlayManager.currentIndex, item)
        // A non-free item for a non-VIP user stops here with an error when offline, or
        // onPlayComplete when online; its saved position is left untouched.
        if (!item.isFree && !AppGlobal.isSubscribeVip()) {
            if (!NetUtil.isNetActive()) {
                notifyError(0, "无网络")
            } else {
                controller.onPlayComplete()
            }
            return
        }
        // Resets this item's saved position under cacheKey to 0 before any playback path runs.
        VideoOlCache.saveLastPosition(cacheKey, item.id, 0L)
        // Only fullscreen requests use a local file; refresh and showEmpty always go to the
        // network.
        if (enableFullscreen) {
            val filePath = VideoOlCache.getFilePath(item)
            if (!TextUtils.isEmpty(filePath) && File(filePath).exists()) {
                VideoLogger.log("playByIndex filePath:" + filePath)
                notifyPlayback(fullscreen = true, filePath)
                VideoOlCache.recordPlay(item)
                return
            }
        }
        if (!NetUtil.isNetActive()) {
            VideoLogger.log("playByIndex 无网络")
            notifyError(0, "无网络")
            return
        }
        if (TrafficVerifyHelper.shouldVerifyTraffic()) {
            VideoLogger.log("playByIndex 流量验证")
            // Code 3 is reported first; once verification succeeds, playback restarts from
            // currentIndex, which may have changed in the meantime.
            notifyError(3, "使用流量")
            TrafficVerifyHelper.showTrafficVerify(9003, object : TrafficVerifyHelper.VerifyCallback() {
                override fun onSuccess() {
                    VideoLogger.log("playByIndex 流量验证通过")
                    playByIndex(currentIndex, enableFullscreen)
                }
            })
        } else {
            VideoLogger.log("playByIndex 加载视频")
            loadVideoInfo(item, currentInfo)
        }
    }

    override fun refresh() {
        playByIndex(currentIndex, enableFullscreen = false)
    }

    override fun showEmpty() {
        VideoLogger.log("reload currentVideoIndex:" + currentIndex + " mListData.size:" + videoList.size)
        if (videoList.isEmpty()) {
            VideoLogger.log("reload loadVideoList")
            hideLoading()
        } else {
            VideoLogger.log("reload playByIndex")
            currentInfo = null
            playByIndex(currentIndex, enableFullscreen = false)
        }
    }

    override fun getCurrentItem(): VideoOlItemBean? = currentItem

    fun notifyPlayback(fullscreen: Boolean, path: String?) {
        loading = false
        controller.onFullScreenChanged(fullscreen, path)
    }

    fun notifyError(code: Int, msg: String) {
        loading = false
        controller.onLoadFailed(code, msg)
    }

    fun downloadVideo(videoItem: VideoOlItemBean, videoInfo: VideoOlInfoBean) {
        val url = videoInfo.url
        val videoKey = videoItem.id
        // Starts a download only if this url and id are not already downloading or downloaded.
        if (!VideoDownloadHelper.isDownloadOrDownloaded(url, videoKey)) {
            DownloadManager.download(VideoDownloadHelper.createDownloadConfig(url, videoKey), VideoDownloadListener(videoItem, this@OnlineVideoPlayManager))
        }
    }

    fun release() {}
}
