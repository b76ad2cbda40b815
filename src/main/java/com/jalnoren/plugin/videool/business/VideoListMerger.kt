/*
 * Picks the list of videos to show and the item to start on, then hands both to funCallback. A
 * non-empty remote list wins and overwrites the cached list; otherwise the cached list is used
 * unchanged. The start index follows the last-played id kept by VideoOlCache and falls back to 0.
 * While offline it moves to the first downloaded item. firstDifferenceIndex separately compares
 * two lists by id.
 */
package com.jalnoren.plugin.videool.business

import android.text.TextUtils
import com.jalnoren.bean.VideoOlItemBean
import com.jalnoren.plugin.videool.manager.VideoLogger
import com.jalnoren.plugin.videool.manager.VideoOlCache
import com.jalnoren.utils.CollectionUtil
import com.jalnoren.utils.NetUtil

internal object VideoListMerger {

    fun mergeVideoList(
        appKey: String,
        apiVideoList: List<VideoOlItemBean>?,
        funCallback: (List<VideoOlItemBean>, Int) -> Unit,
    ) {
        val videoList = mutableListOf<VideoOlItemBean>()
        // -1 means no start item has been found yet; it triggers the saved-record lookup below.
        var playIndex = -1
        //本地数据
        val localVideoList = nonNullList(VideoOlCache.getVideoList(appKey))
        //远程最新数据
        val remoteVideoList = nonNullList(apiVideoList)
        //服务端没数据使用本地数据
        if (remoteVideoList.isNotEmpty()) {
            //优先使用远程数据
            videoList.clear()
            videoList.addAll(remoteVideoList)
            //视频列表
            VideoOlCache.saveVideoList(appKey, remoteVideoList)
            //上次播放视频id
            val videoIdAndIndex = VideoOlCache.getLastPosition(appKey)
            if (videoIdAndIndex != null) {
                // Example: saved id "b" and remote [a, b, c] give playIndex 1; an unknown id
                // leaves it at -1.
                playIndex = videoList.indexOfFirst { it.id == videoIdAndIndex.first }
            }
        } else {
            //本地数据
            if (localVideoList.isNotEmpty()) {
                // Only the remote branch looks up the last position, so with cached data playIndex
                // stays -1 and indexOfSavedVideo does the search.
                videoList.clear()
                videoList.addAll(localVideoList)
            }
        }
        //未找到则按上次播放记录查找，默认播放第一条
        if (playIndex == -1) {
            // This returns 0 when there is no record or the id is absent, so after this line
            // playIndex is never -1.
            playIndex = indexOfSavedVideo(appKey, videoList)
        }
        var currentIndex: Int = playIndex
        if (!CollectionUtil.checkIndex(videoList, playIndex)) {
            currentIndex = 0
        }
        //若未连接网络，优先播放下载好的视频
        if (!NetUtil.isNetActive() && CollectionUtil.checkIndex(videoList, currentIndex) && !VideoOlCache.isFileDownloaded(videoList[currentIndex])) {
            // Offline, a current item with no downloaded file is swapped for the first downloaded
            // one, or 0 if there is none.
            currentIndex = findPlayableIndex(videoList)
        }
        if (!CollectionUtil.checkIndex(videoList, currentIndex)) {
            currentIndex = 0
        }
        VideoLogger.log("mergeVideo list.size:${videoList.size} index:$currentIndex")
        funCallback(videoList, currentIndex)
    }

    /**
     * 寻找可播放的索引
     */
    fun findPlayableIndex(videoList: MutableList<VideoOlItemBean>?): Int {
        // Returns on the first downloaded item in list order; a null list or one with nothing
        // downloaded yields 0.
        videoList?.forEachIndexed { index, bean ->
            if (VideoOlCache.isFileDownloaded(bean)) {
                return index
            }
        }
        return 0
    }

    fun nonNullList(videoList: List<VideoOlItemBean>?): List<VideoOlItemBean> {
        return videoList ?: mutableListOf()
    }

    fun indexOfSavedVideo(
        appKey: String,
        list: MutableList<VideoOlItemBean>,
    ): Int {
        val pair = VideoOlCache.getLastPosition(appKey)
        // A record with an empty id is treated as no record.
        if (pair != null && !TextUtils.isEmpty(pair.first)) {
            val size = list.size
            for (i in 0 until size) {
                if (pair.first == list[i].id) {
                    return i
                }
            }
            return 0
        }
        return 0
    }

    fun firstDifferenceIndex(
        originList: List<VideoOlItemBean>?,
        newList: List<VideoOlItemBean>?,
    ): Int {
        var i = 0
        // With a null or empty newList this is -1, so the first origin item already counts as a
        // difference and newList is never dereferenced.
        val lastIndex = (newList?.size ?: 0) - 1
        // Example: origin [a, b, c] with new [a, x] returns 1, and origin [a, b] with new [a]
        // returns 1. Origin [a] with new [a, b] returns -1, since extra new items are not checked.
        originList?.forEach {
            if (i > lastIndex) return i
            if (it.id != newList!![i].id) return i
            i++
        }
        return -1
    }

}
