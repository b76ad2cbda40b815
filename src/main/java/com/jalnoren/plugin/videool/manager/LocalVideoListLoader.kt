/*
 * Builds the play list without a network request, from a map stored in AppGlobal under
 * videoListKey, taking the set stored for columnType. It filters that set around videoId, using
 * singleMode and each item's isSinglePlay flag, then publishes the result to videoList and picks
 * the start index. A read exception, a missing set, or a list emptied by filtering each ends in
 * error 1.
 */
package com.jalnoren.plugin.videool.manager

import android.text.TextUtils
import com.jalnoren.base.AppGlobal
import com.jalnoren.bean.VideoOlItemBean
import com.jalnoren.plugin.videool.interfaces.VideoPlayerListener
import java.util.LinkedHashSet

/**
 * 从 [AppGlobal] 中读取视频列表的播放管理器。
 *
 * 视频数据由外部提前写入 [videoListKey] 对应的数据源，
 * 本类按 [columnType] 取出列表，定位 [videoId] 并做筛选，无需网络请求。
 *
 */
class LocalVideoListLoader(
    controller: VideoPlayerListener,
    val columnType: String,
    val videoListKey: String,
    val videoId: String,
    val singleMode: Boolean
) : OnlineVideoPlayManager(controller, "VideoListJson") {

    override fun hideLoading() {
        var newList: MutableList<VideoOlItemBean>?
        try {
            // A null or non-map value makes this cast throw; the catch below turns that into a
            // null list and error 1.
            val sourceMap = AppGlobal.get(videoListKey) as MutableMap<String, LinkedHashSet<VideoOlItemBean>>
            val items = sourceMap[columnType]
            newList = arrayListOf()
            if (items != null) {
                for (item in items) {
                    newList.add(item)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            newList = null
        }

        videoList.clear()

        if (newList == null || newList.isEmpty()) {
            notifyError(1, "无播放列表")
            return
        }

        // 单独播放模式或单独播放的视频只保留目标视频；其余视频全部保留，并记下目标视频的位置
        var playCount = 0
        // currentIndex starts at -1 and is raised once for each kept item up to and including the
        // first match, so it ends at the target's position. Example with videoId C, singleMode off
        // and [A, B(single, not C), C, D]: A gives 0, B is removed, C gives 1 and playCount 1, and
        // D adds nothing, so the list is [A, C, D] with index 1.
        var currentIndex = -1
        val iterator = newList.iterator()
        while (iterator.hasNext()) {
            val bean = iterator.next()
            if (singleMode) {
                if (TextUtils.equals(bean.id, videoId) && playCount == 0) {
                    currentIndex++
                    playCount++
                } else {
                    iterator.remove()
                }
            } else {
                if (!bean.isSinglePlay) {
                    if (playCount == 0) {
                        currentIndex++
                    }
                    if (TextUtils.equals(bean.id, videoId)) {
                        playCount++
                    }
                } else {
                    if (TextUtils.equals(bean.id, videoId) && playCount == 0) {
                        currentIndex++
                        playCount++
                    } else {
                        iterator.remove()
                    }
                }
            }
        }

        if (newList.isEmpty()) {
            notifyError(1, "无播放列表")
            return
        }

        videoList.addAll(newList)
        controller.onListLoaded(videoList)
        // If nothing matched videoId, playCount stays 0 and playback starts from the first
        // remaining item.
        if (playCount != 0) {
            setCurrentIndex(currentIndex)
        } else {
            setCurrentIndex(0)
        }
    }
}
