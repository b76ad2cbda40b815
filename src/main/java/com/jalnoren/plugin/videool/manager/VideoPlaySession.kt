/*
 * Resolves one video, passes it through traffic verification, loads its play address and reports
 * it through PlayCallback. In mode 2, play(mode) finds the video by id in a map held in AppGlobal.
 * In mode 3 it uses the first item of a fetched tag list. Both paths go through
 * checkPermissionAndPlay into loadAndPlay. currentVideo and videoInfo carry state between calls,
 * and play(), onPlayFailed and downloadVideo reuse it, so these need an earlier play(mode).
 * Failures on the play path reach the callback as onUrlReady with an empty string.
 */
package com.jalnoren.plugin.videool.manager

import android.text.TextUtils
import com.jalnoren.base.AppGlobal
import com.jalnoren.bean.VideoOlItemBean
import com.jalnoren.plugin.downloadmanager.helper.VideoDownloadHelper
import com.jalnoren.plugin.videool.activity.FullScreenVideoActivity
import com.jalnoren.plugin.videool.bean.VideoOlInfoBean
import com.jalnoren.plugin.videool.bean.ZTVideoTagBean
import com.jalnoren.plugin.videool.repository.MaterialsDataRepository
import com.jalnoren.plugin.videool.repository.api.PackageApi
import com.jalnoren.utils.NetUtil
import com.ralbetec.jalnoren.bbnetwork.BBResponse
import com.ralbetec.jalnoren.bbnetwork.BBResponseObserver
import com.ralbetec.jalnoren.download.DownloadManager
import com.ralbetec.jalnoren.download.core.DownloadInfo
import com.ralbetec.jalnoren.download.template.BaseDownloadTask
import com.ralbetec.jalnoren.download.template.IDownloadListener
import com.ralbetec.jalnoren.utils.HandlerUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Response

/**
 * 视频播放会话：查找视频、流量验证、加载播放地址并回调
 */
internal class VideoPlaySession(
    var columnType: String?,
    var videoListKey: String?,
    var callback: PlayCallback
) {

    /**
     * Set only by checkPermissionAndPlay and cleared by play(mode). downloadVideo passes it to
     * recordPlay when its download completes.
     */
    var currentVideo: VideoOlItemBean? = null
    /**
     * Holds the result of the last successful loadVideoInfo. It is passed back into the next load
     * and supplies the URL for downloadVideo.
     */
    private var videoInfo: VideoOlInfoBean? = null
    @FullScreenVideoActivity.PlayMode
    private var playMode: Int = 1

    fun play(@FullScreenVideoActivity.PlayMode playMode: Int, id: String? = null, uid: String? = null, from: String? = null) {
        // Checks the requested playMode, so offline calls are refused unless the mode is 2, the
        // one that can fall back to a downloaded file.
        if (!NetUtil.isNetActive() && playMode != 2) {
            callback.onUrlReady("")
            return
        }
        this.playMode = playMode
        // Clearing both stops a retry or download from using the previous video's data.
        currentVideo = null
        videoInfo = null
        callback.onPrepare()
        when(this.playMode) {
            2 -> {
                if (TextUtils.isEmpty(id)) {
                    callback.onUrlReady("")
                    return
                }
                // uid is the key inside the map, and from is the AppGlobal key holding that map.
                val video = findVideoById(uid ?: "", from ?: "", id)
                if (video == null) {
                    callback.onUrlReady("")
                    return
                }
                checkPermissionAndPlay(video)
            }
            // The observer takes the failure path on an empty result, so list[0] exists here.
            3 -> fetchVideoTags(columnType, videoListKey, { list ->
                checkPermissionAndPlay(list[0])
            }, {
                callback.onUrlReady("")
            })
        }
    }

    /**
     * Replays the current video. With none, it reruns play(playMode) without an id, which for mode
     * 2 ends in an empty URL. On that path onPrepare can be called twice.
     */
    fun play() {
        callback.onPrepare()
        val video = currentVideo
        if (video == null) {
            play(playMode)
            return
        } else {
            checkPermissionAndPlay(video)
        }
    }

    private fun checkPermissionAndPlay(video: VideoOlItemBean) {
        currentVideo = video
        // Only a successful verification continues to loading; a failed one reports an empty URL.
        if (TrafficVerifyHelper.shouldVerifyTraffic()) {
            TrafficVerifyHelper.showTrafficVerify(9003, object : TrafficVerifyHelper.VerifyCallback() {
                override fun onSuccess() {
                    loadAndPlay(video)
                }

                override fun onFailed() {
                    callback.onUrlReady("")
                }
            })
        } else {
            loadAndPlay(video)
        }
    }

    private fun loadAndPlay(video: VideoOlItemBean) {
        if (!NetUtil.isNetActive()) {
            // Offline, only mode 2 with a downloaded file can play, and it uses the local path; a
            // null path becomes an empty string.
            if (playMode == 2 && VideoOlCache.isFileDownloaded(video)) {
                val filePath = VideoOlCache.getFilePath(video)
                callback.onUrlReady(filePath.orEmpty())
            } else {
                callback.onUrlReady("")
            }
            return
        }
        // Passing the previous videoInfo lets the repository work from it; a success replaces it.
        MaterialsDataRepository.loadVideoInfo(video, videoInfo,{
            videoInfo = it
            VideoLogger.log("loadVideoInfo, 接口请求成功")
            callback.onUrlReady(it.url)
        }, {
            VideoLogger.log("loadVideoInfo, 接口请求失败")
            callback.onUrlReady("")
        })
    }

    fun findVideoById(columnType: String, videoListKey: String, id: String?): VideoOlItemBean? {
        val videoSet = try {
            // If the key is missing, casting null throws and is caught, giving null. The generic
            // types are not checked at runtime.
            val map = AppGlobal.get(videoListKey) as MutableMap<String, LinkedHashSet<VideoOlItemBean>>
            map[columnType]
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // TextUtils.equals treats two nulls as equal, so a null id matches an item whose id is
        // null.
        val target = videoSet?.firstOrNull {
            TextUtils.equals(it.id, id)
        }
        return target
    }

    fun fetchVideoTags(s: String?, s1: String?, funSuccess: (MutableList<VideoOlItemBean>) -> Unit, funFail: () -> Unit) {
        PackageApi.PackageApiFactory.createApi()
            .getMaterialsData(s, s1, "zh", 0, 1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(VideoTagObserver(funSuccess, funFail))
    }

    private class VideoTagObserver(private val funSuccess: (MutableList<VideoOlItemBean>) -> Unit, private val funFail: () -> Unit) : BBResponseObserver<BBResponse<ZTVideoTagBean>>() {
        /**
         * Converts each material into an item. markTag "新" sets tagType 1 and "热" sets 2; any
         * other tag leaves it unset.
         */
        override fun onSuccess(response: BBResponse<ZTVideoTagBean>) {
            super.onSuccess(response)
            val videoList = mutableListOf<VideoOlItemBean>()
            response.data?.materialsData?.forEach {
                val videoBean = VideoOlItemBean()
                videoBean.id = it.id
                videoBean.name = it.title
                videoBean.coverUrl = it.picUrl
                videoBean.tag = it.markTag
                when (it.markTag) {
                    "新" -> videoBean.tagType = 1
                    "热" -> videoBean.tagType = 2
                }
                videoList.add(videoBean)
            }
            if (videoList.size == 0) {
                funFail()
            } else {
                funSuccess(videoList)
            }
        }

        override fun onFail(response: Response<BBResponse<ZTVideoTagBean>>?, e: Throwable) {
            super.onFail(response, e)
            funFail()
        }
    }

    /**
     * 下载内容
     */
    /**
     * The player could not play the address: ask for another one (the next retry).
     */
    fun onPlayFailed() {
        val video = currentVideo
        if (video == null) {
            callback.onUrlReady("")
            return
        }
        // Retries with the same video and the cached videoInfo instead of searching again.
        loadAndPlay(video)
    }

    fun downloadVideo() {
        val videoLoadInfo = videoInfo
        val videoOlItemBean = currentVideo
        // Needs a successful load first, since the URL comes from videoInfo.
        if (videoLoadInfo == null || videoOlItemBean == null) {
            return
        }
        val url = videoLoadInfo.url
        val id = videoOlItemBean.id
        // Skipping here prevents starting a second download for the same URL and id.
        if (VideoDownloadHelper.isDownloadOrDownloaded(url, id)) {
            //下载中或内容已下载，代表内容已缓存，当前不下载
            return
        }

        val config = VideoDownloadHelper.createDownloadConfig(url, id)

        DownloadManager.download(config, object : IDownloadListener {

            override fun onPending(task: BaseDownloadTask?, task2: DownloadInfo?) {}

            override fun onStart(task: BaseDownloadTask?, task2: DownloadInfo?) {}

            override fun onPaused(task: BaseDownloadTask?, task2: DownloadInfo?) {}

            override fun onProgress(task: BaseDownloadTask?, task2: DownloadInfo?) {}

            override fun onCompleted(task: BaseDownloadTask?, info: DownloadInfo?) {
                HandlerUtil.post {
                    // Records the video this download was started for.
                    VideoOlCache.recordPlay(videoOlItemBean)
                }
            }

            override fun onFailed(task: BaseDownloadTask?, task2: DownloadInfo?, errorCode: Int, msg: String?) {
            }
        })

    }

    /**
     * onPrepare signals that loading has begun. onUrlReady carries either the address to play or
     * an empty string on failure.
     */
    interface PlayCallback {
        fun onPrepare()
        fun onUrlReady(url: String)
    }
}
