/*
 * Stores three JSON maps in SpUtil: play records keyed by video id, video lists keyed by appKey,
 * and the last (id, position) pair keyed by appKey. The file map is parsed again on every read.
 * The list and position maps are parsed once into the fields and reused after that. Each save
 * serializes and rewrites the whole map. Stored text that fails to parse is cleared and replaced
 * by an empty map. Download status comes from checking whether the file at VideoDownloadHelper's
 * path for the id exists.
 */
package com.jalnoren.plugin.videool.manager

import android.text.TextUtils
import android.util.Pair
import com.jalnoren.bean.VideoOlItemBean
import com.jalnoren.plugin.downloadmanager.helper.VideoDownloadHelper
import com.jalnoren.utils.SpUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File

/**
 * 在线视频的持久化缓存，负责存储文件缓存、列表缓存与最后播放记录。
 *
 * 字段作用：
 * - fileCache：按视频 id 记录播放过的视频对象及播放时间。
 * - videoListCache：按 appKey 缓存视频列表。
 * - lastPosition：按 appKey 保存最后播放的视频 id 与播放位置。
 *
 */
object VideoOlCache {

    private val FILE_CACHE_KEY = "VIDEO_OL_FILE_CACHE"
    private val LIST_CACHE_KEY = "VIDEO_OL_LIST_CACHE"
    private val LAST_POSITION_KEY = "VIDEO_OL_LAST_POSITION"

    /** 视频列表缓存，key 为 appKey */
    private var videoListCache: MutableMap<String, List<VideoOlItemBean>>? = null
    /** 最后播放记录，key 为 appKey */
    private var lastPositions: MutableMap<String, Pair<String, Long>>? = null

    /**
     * 获取文件缓存，无缓存或解析失败时返回空 map。
     */
    fun getFileCache(): MutableMap<String, VideoOlItemBean> {
        val s = SpUtil.getInstance().getString(FILE_CACHE_KEY, "")
        var obj: MutableMap<String, VideoOlItemBean>? = null
        if (!TextUtils.isEmpty(s)) {
            try {
                // On a parse failure the stored value is wiped, so the next read starts from an
                // empty map instead of failing again.
                obj = Gson().fromJson<MutableMap<String, VideoOlItemBean>>(s, object : TypeToken<MutableMap<String, VideoOlItemBean>>() {}.type)
            } catch (e: Exception) {
                SpUtil.getInstance().putString(FILE_CACHE_KEY, "")
            }
        }
        if (obj == null) {
            obj = linkedMapOf()
        }
        return obj
    }

    /**
     * 返回视频对应的本地文件路径，bean 或 id 为空时返回 null。
     */
    fun getFilePath(bean: VideoOlItemBean?): String? {
        if (bean == null) return null
        if (TextUtils.isEmpty(bean.id)) return null
        return VideoDownloadHelper.getFilePath(null, bean.id)
    }

    /**
     * 文件是否已下载（基于本地文件存在性）。
     */
    fun isFileDownloaded(bean: VideoOlItemBean?): Boolean {
        val filePath = getFilePath(bean)
        // A null or empty path returns false before any File is built.
        return !TextUtils.isEmpty(filePath) && File(filePath).exists()
    }

    /**
     * 记录播放信息，写入文件缓存并落盘。
     */
    fun recordPlay(videoItemBean: VideoOlItemBean) {
        val cache = getFileCache()
        // This sets playTime on the caller's own bean before storing it. A null id is stored under
        // the key produced by orEmpty.
        videoItemBean.playTime = System.currentTimeMillis()
        cache[videoItemBean.id.orEmpty()] = videoItemBean
        SpUtil.getInstance().putString(FILE_CACHE_KEY, Gson().toJson(cache))
    }

    /**
     * 获取视频列表缓存，未初始化时返回空 map。
     */
    fun getVideoListCache(): MutableMap<String, List<VideoOlItemBean>> {
        // The map is read from storage only on first use. Later calls return the same in-memory
        // map, so callers that change it alter the cache, but nothing is persisted until a save.
        if (videoListCache == null) {
            val s = SpUtil.getInstance().getString(LIST_CACHE_KEY, "")
            if (!TextUtils.isEmpty(s)) {
                try {
                    videoListCache = Gson().fromJson<MutableMap<String, List<VideoOlItemBean>>>(s, object : TypeToken<MutableMap<String, List<VideoOlItemBean>>>() {}.type)
                } catch (e: Exception) {
                    SpUtil.getInstance().putString(LIST_CACHE_KEY, "")
                }
            }
        }
        if (videoListCache == null) {
            videoListCache = linkedMapOf()
        }
        return videoListCache!!
    }

    /**
     * 获取指定 key 的视频列表缓存
     */
    fun getVideoList(key: String?): List<VideoOlItemBean>? {
        return getVideoListCache()[key]
    }

    /**
     * 将新的视频列表写入缓存并落盘。
     */
    fun saveVideoList(appKey: String, list: List<VideoOlItemBean>) {
        val cache = getVideoListCache()
        // This replaces any earlier list for appKey, then serializes the whole map, including the
        // lists for all other keys.
        cache[appKey] = list
        SpUtil.getInstance().putString(LIST_CACHE_KEY, Gson().toJson(cache))
    }

    /**
     * 获取最后播放信息缓存
     */
    fun getLastPositions(): MutableMap<String, Pair<String, Long>> {
        if (lastPositions == null) {
            val s = SpUtil.getInstance().getString(LAST_POSITION_KEY, "")
            if (!TextUtils.isEmpty(s)) {
                try {
                    // As with the list cache, this map is parsed once and then kept in
                    // lastPositions for every later call.
                    lastPositions = Gson().fromJson<MutableMap<String, Pair<String, Long>>>(s, object : TypeToken<MutableMap<String, Pair<String, Long>>>() {}.type)
                } catch (e: Exception) {
                    SpUtil.getInstance().putString(LAST_POSITION_KEY, "")
                }

            }
        }
        if (lastPositions == null) {
            lastPositions = linkedMapOf()
        }
        return lastPositions!!
    }

    /**
     * 记录视频播放进度缓存，key 为来源，value 为 (id, position) 对。
     */
    fun saveLastPosition(appKey: String, videoId: String?, position: Long?) {
        val cache = getLastPositions()
        // This overwrites the earlier pair for appKey, so only the latest video and position per
        // source is kept.
        cache[appKey] = Pair(videoId, position)
        SpUtil.getInstance().putString(LAST_POSITION_KEY, Gson().toJson(cache))
    }

    /**
     * 获取播放进度缓存
     * @return 视频 id、视频播放位置
     */
    fun getLastPosition(key: String?): Pair<String, Long>? {
        return getLastPositions()[key]
    }

    /**
     * 保存文件缓存并写入本地，传 null 时清空。
     */
    fun saveFileCache(map: Map<String, VideoOlItemBean>?) {
        if (map == null) {
            // The empty value written here fails the isEmpty check in getFileCache, so the next
            // read gives an empty map.
            SpUtil.getInstance().putString(FILE_CACHE_KEY, "")
        } else {
            SpUtil.getInstance().putString(FILE_CACHE_KEY, Gson().toJson(map))
        }
    }

}
