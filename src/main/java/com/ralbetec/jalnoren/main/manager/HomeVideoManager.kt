/*
 * Tracks which videos have been opened and builds per-column lists of video beans. handleStart
 * reloads the opened-key set from preferences and empties the column map. addVideo then turns each
 * column, classify and video triple into a VideoOlItemBean flagged with its opened state, and
 * files it under its columnType. handleEnd publishes the map through AppGlobal under
 * "video_list_key". updateIsOpened adds a key to the in-memory set on a ThreadManager task, which
 * queues a second task to write the whole set back as JSON, and isOpened answers lookups from that
 * same set.
 */
package com.ralbetec.jalnoren.main.manager

import android.text.TextUtils
import com.jalnoren.base.AppGlobal
import com.jalnoren.bean.VideoOlItemBean
import com.jalnoren.plugin.packmanager.data.CommonItem
import com.jalnoren.plugin.packmanager.data.VideoInfo
import com.jalnoren.utils.BBLogUtil
import com.google.gson.reflect.TypeToken
import com.ralbetec.android.util.GsonUtils
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.proxy.ThreadManager
import com.ralbetec.jalnoren.main.utils.MainSpUtil

object HomeVideoManager {

    private val tag = "HomeVideoManager_TAG"

    /**
     * Keyed by columnType. Both the map and its sets keep insertion order, so columns and videos
     * come out in the order addVideo received them.
     */
    private val videoListMap = LinkedHashMap<String, LinkedHashSet<VideoOlItemBean>>()

    /**
     * Holds keys of the form columnType_videoID. It is replaced on load and written back whole on
     * each save.
     */
    private var openedSet: MutableSet<String> = mutableSetOf()

    private fun initLastVideoMap() {
        val key = "KEY_LAST_OPEN_VIDEO_SET"
        val json = MainSpUtil.getString(key, "")
        logDebugLazy { "init,json : $json" }
        // With no stored JSON, or a null parse result, the in-memory set is kept rather than
        // cleared.
        if (TextUtils.isEmpty(json)) {
            return
        }
        val set = GsonUtils.fromJson<Set<String>>(json, object : TypeToken<Set<String>>() {}.type)
        if (set != null) {
            openedSet = set.toMutableSet()
        }
    }

    private fun saveVideoListSp() {
        val json = GsonUtils.toJson(openedSet)
        MainSpUtil.putString("KEY_LAST_OPEN_VIDEO_SET", json)
        logDebugLazy { "handleEnd,json : $json" }
    }

    private fun saveVideoListAsync() {
        ThreadManager.run {
            saveVideoListSp()
        }
    }

    fun addVideo(
        columnInfo: CommonItem.ColumnInfo,
        classifyInfo: CommonItem.ClassifyInfo,
        videoInfo: VideoInfo
    ) {
        val columnType = columnInfo.columnType
        if (columnType.isNullOrBlank()) {
            return
        }
        // Only the exact column type "PopularScience" counts, and the flag becomes the bean's
        // isSinglePlay.
        val isScience = columnInfo.columnType == "PopularScience"
        val isOpened = hasOpenedRecord(columnInfo, videoInfo)
        val video = buildVideoBean(columnInfo, classifyInfo, videoInfo, isScience)
        // The flag is written to both the new bean and the incoming VideoInfo, so callers holding
        // the VideoInfo see it too.
        video.isOpened = isOpened
        videoInfo.isOpened = isOpened

        // A missing or empty set is replaced by a new LinkedHashSet. Re-putting an existing key
        // does not move it in the LinkedHashMap.
        val videoList = videoListMap[columnType].let {
            if (it.isNullOrEmpty()) {
                LinkedHashSet()
            } else {
                it
            }
        }
        videoList.add(video)
        videoListMap[columnType] = videoList
    }

    fun handleEnd() {
        AppGlobal.set("video_list_key", videoListMap)
    }

    fun handleStart() {
        // Videos added before this call are discarded by the clear.
        initLastVideoMap()
        videoListMap.clear()
    }

    fun isOpened(
        columnType: String?,
        videoID: String?
    ): Boolean {
        if (columnType.isNullOrBlank()) {
            return false
        }
        if (videoID.isNullOrBlank()) {
            return false
        }
        return openedSet.contains(buildOpenedKey(columnType, videoID))
    }

    fun updateIsOpened(
        columnInfo: CommonItem.ColumnInfo,
        classifyInfo: CommonItem.ClassifyInfo,
        videoInfo: VideoInfo
    ) {
        val columnType = columnInfo.columnType
        if (columnType.isNullOrBlank()) {
            return
        }
        val videoID = videoInfo.videoID
        if (videoID.isNullOrBlank()) {
            return
        }
        // Only the set update runs here, and recordOpened schedules the preference write as a
        // further task.
        ThreadManager.run {
            recordOpened(columnInfo, videoInfo)
        }
    }

    private fun recordOpened(columnInfo: CommonItem.ColumnInfo, videoInfo: VideoInfo) {
        val columnType = columnInfo.columnType
        val videoID = videoInfo.videoID
        openedSet.add(buildOpenedKey(columnType, videoID))
        saveVideoListAsync()
    }

    private fun hasOpenedRecord(
        columnInfo: CommonItem.ColumnInfo,
        videoInfo: VideoInfo
    ): Boolean {
        // An empty set cannot hold any key, so the lookup is skipped.
        if (openedSet.isEmpty()) {
            return false
        }
        val columnType = columnInfo.columnType
        if (columnType.isNullOrBlank()) {
            return false
        }
        val videoID = videoInfo.videoID
        if (videoID.isNullOrEmpty()) {
            return false
        }
        return isOpened(columnInfo.columnType, videoInfo.videoID)
    }

    private fun buildOpenedKey(columnType: String, videoID: String): String {
        // For example, columnType "PopularScience" and videoID "42" give "PopularScience_42".
        return "$columnType" + "_$videoID"
    }

    // 构建视频对象
    private fun buildVideoBean(
        columnInfo: CommonItem.ColumnInfo,
        classifyInfo: CommonItem.ClassifyInfo,
        videoInfo: VideoInfo,
        isSinglePlay: Boolean
    ): VideoOlItemBean {
        val video = VideoOlItemBean()
        // 视频数据
        video.id = videoInfo.videoID
        video.coverUrl = videoInfo.imageUrl
        video.name = videoInfo.title
        video.isSinglePlay = isSinglePlay
        // 栏目数据
        video.columnID = columnInfo.columnID
        video.columnType = columnInfo.columnType
        video.columnName = columnInfo.columnName
        // 分类数据
        video.classifyID = classifyInfo.classifyID
        video.classifyType = classifyInfo.classifyType
        video.classifyName = classifyInfo.localReportClassifyName
        // 收费信息
        when (videoInfo.payType) {
            2 -> video.payType = 1
            3 -> video.payType = 2
        }
        // 标签信息
        when (videoInfo.tagType) {
            1 -> video.tagType = 1
            2 -> video.tagType = 2
            3 -> video.tagType = 3
        }
        return video
    }

    private fun logDebug(msg: String) {
        if (BBHelper.isDebug()) {
            BBLogUtil.d(tag, msg)
        }
    }

    /**
     * The message lambda runs only in debug builds, so the string is not built otherwise.
     */
    private fun logDebugLazy(block: () -> String) {
        if (BBHelper.isDebug()) {
            BBLogUtil.d(tag, block())
        }
    }

}
