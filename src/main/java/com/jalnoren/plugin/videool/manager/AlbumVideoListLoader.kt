/*
 * Loads an album's online video list through MaterialsDataRepository and passes the result to
 * VideoListMerger with cacheKey. When there is no network or the request fails, it passes null
 * instead. One callback then replaces videoList with the merged list, reports it to the controller
 * and selects the index the merger gives. If the merged list is empty, it raises error 1 instead.
 */
package com.jalnoren.plugin.videool.manager

import com.jalnoren.bean.VideoOlItemBean
import com.jalnoren.plugin.videool.business.VideoListMerger
import com.jalnoren.plugin.videool.interfaces.VideoPlayerListener
import com.jalnoren.plugin.videool.repository.MaterialsDataRepository
import com.jalnoren.utils.NetUtil

/**
 * 通过专辑 ID 加载在线视频列表的播放管理器。
 *
 * 无网络或请求失败时只使用缓存列表。
 *
 */
class AlbumVideoListLoader(
    controller: VideoPlayerListener,
    private val albumId: String,
    private val columnName: String,
    private val classifyName: String
) : OnlineVideoPlayManager(controller, albumId) {

    override fun hideLoading() {
        // All three paths (offline, success and failure) share this callback, and videoList is
        // cleared before each result, so an empty merge leaves videoList empty rather than keeping
        // the old entries.
        val callback: (List<VideoOlItemBean>, Int) -> Unit = { newList, currentIndex ->
            videoList.clear()
            if (newList.isNotEmpty()) {
                videoList.addAll(newList)
                controller.onListLoaded(videoList)
                setCurrentIndex(currentIndex)
            } else {
                notifyError(1, "无播放列表")
            }
        }

        if (!NetUtil.isNetActive()) {
            VideoLogger.log("loadVideoList 无网络")
            VideoListMerger.mergeVideoList(cacheKey, null, callback)
            return
        }

        MaterialsDataRepository.loadAlbumVideos(
            albumId = albumId,
            columnName = columnName,
            classifyName = classifyName,
            funSuccess = { onlineBeans ->
                VideoListMerger.mergeVideoList(cacheKey, onlineBeans, callback)
            },
            funFail = {
                VideoListMerger.mergeVideoList(cacheKey, null, callback)
            }
        )
    }
}
