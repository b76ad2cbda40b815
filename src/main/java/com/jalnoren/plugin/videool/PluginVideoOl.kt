/*
 * The module entry that turns video interface calls into starts of VideoOlActivity or
 * FullScreenVideoActivity from the app's current activity. It counts how many of those two screens
 * are resumed, and reads and deletes cached video files through VideoOlCache. Each start returns
 * silently when there is no current activity. Nullable string arguments become empty strings
 * before being passed on.
 */
package com.jalnoren.plugin.videool

import android.app.Activity
import android.content.Context
import com.jalnoren.app.App
import com.jalnoren.base.constants.AppModuleName
import com.jalnoren.base.template.AppModule
import com.jalnoren.bean.VideoCacheBean
import com.jalnoren.plugin.videool.activity.FullScreenVideoActivity
import com.jalnoren.plugin.videool.activity.VideoOlActivity
import com.jalnoren.plugin.videool.manager.VideoOlCache
import com.jalnoren.plugins.interfaces.IVideoOl
import java.io.File

/**
 * The "VideoOl" module: the video list and album pages, the full-screen player and the videos
 * cached on the device.
 */
class PluginVideoOl(context: Context) : AppModule<IVideoOl>(context), IVideoOl {

    /**
     * A count rather than a flag, so pausing one video screen while another stays resumed keeps it
     * above zero.
     */
    private var videoActivityShown = 0

    override fun getModuleName(): String = AppModuleName.VideoOl

    override fun getModuleImpl(): IVideoOl = this

    private fun currentActivity(): Activity? = App.get().currentAct

    override fun onActivityResumed(activity: Activity) {
        // Only these two screens count; other activities leave the counter alone.
        if (activity is VideoOlActivity || activity is FullScreenVideoActivity) videoActivityShown++
    }

    override fun onActivityPaused(activity: Activity) {
        if (activity is VideoOlActivity || activity is FullScreenVideoActivity) {
            // Clamped at 0 so a pause without a counted resume cannot push it negative.
            videoActivityShown = maxOf(0, videoActivityShown - 1)
        }
    }

    override fun isInVideoOl(): Boolean = videoActivityShown > 0

    override fun toVideoOl(
        columnType: String?, classifyName: String?, listKey: String?, videoId: String?,
        needBanner: Boolean, time: Long, addPlayStartAd: Boolean
    ) {
        val activity = currentActivity() ?: return
        VideoOlActivity.start(
            activity, VideoOlActivity.MODE_COLUMN, columnType = columnType, classifyName = classifyName,
            listKey = listKey, videoId = videoId
        )
    }

    override fun toVideoAlbum(albumID: String?, columnName: String?, classifyName: String?, localReportTitle: String?) {
        val activity = currentActivity() ?: return
        // A null or empty album id opens nothing.
        if (albumID.isNullOrEmpty()) return
        VideoOlActivity.start(
            activity, VideoOlActivity.MODE_ALBUM, classifyName = classifyName, albumId = albumID,
            columnName = columnName, title = localReportTitle
        )
    }

    override fun playVideoByID(
        columnType: String?, classifyName: String?, localReportTitle: String?, listKey: String?,
        videoSource: String?, backPath: String?, superScript: String?, videoId: String?,
        needBanner: Boolean, addPlayStartAd: Boolean
    ) {
        val activity = currentActivity() ?: return
        // ONLINE mode: the screen gets the ids and titles, with each null replaced by an empty
        // string.
        FullScreenVideoActivity.start(
            activity, FullScreenVideoActivity.PlayMode.ONLINE, columnType = columnType.orEmpty(),
            classifyName = classifyName.orEmpty(), videoTitle = localReportTitle.orEmpty(),
            videoListKey = listKey.orEmpty(), videoId = videoId.orEmpty(), leftBtnPath = backPath.orEmpty()
        )
    }

    override fun playVideoByUrl(videoPath: String?, leftBtnPath: String?, leftBtnType: String?, rightBtnPath: String?, isRemoveBanner: Boolean) {
        val activity = currentActivity() ?: return
        // LOCAL mode needs a path; null or empty opens nothing.
        if (videoPath.isNullOrEmpty()) return
        FullScreenVideoActivity.start(
            activity, FullScreenVideoActivity.PlayMode.LOCAL, videoPath = videoPath,
            leftBtnPath = leftBtnPath.orEmpty(), leftBtnType = leftBtnType.orEmpty(),
            rightBtnPath = rightBtnPath.orEmpty(), removeBanner = isRemoveBanner
        )
    }

    override fun playVideoByAppKey(
        appKey: String?, categoryKey: String?, leftBtnPath: String?, leftBtnType: String?,
        rightBtnPath: String?, isRemoveBanner: Boolean
    ) {
        val activity = currentActivity() ?: return
        FullScreenVideoActivity.start(
            activity, FullScreenVideoActivity.PlayMode.DOWNLOAD, appKey = appKey.orEmpty(),
            category = categoryKey.orEmpty(), leftBtnPath = leftBtnPath.orEmpty(),
            leftBtnType = leftBtnType.orEmpty(), rightBtnPath = rightBtnPath.orEmpty(), removeBanner = isRemoveBanner
        )
    }

    override fun toVideoPage() {
        val activity = currentActivity() ?: return
        VideoOlActivity.start(activity, VideoOlActivity.MODE_CACHE)
    }

    override fun toVideoPage(appKey: String?, categoryKey: String?) {
        // Fills the missing button arguments with fixed defaults and goes through the app-key
        // player.
        playVideoByAppKey(appKey, categoryKey, "", "0", "", false)
    }

    override fun getVideoCacheList(): MutableList<VideoCacheBean>? {
        val list = mutableListOf<VideoCacheBean>()
        for (item in VideoOlCache.getFileCache().values) {
            // Entries without a path, or whose file is gone, are left out of the result but stay
            // in the cache.
            val path = VideoOlCache.getFilePath(item) ?: continue
            val file = File(path)
            if (!file.exists()) continue
            val bean = VideoCacheBean()
            bean.id = item.id.orEmpty()
            bean.title = item.name.orEmpty()
            bean.imgUrl = item.coverUrl.orEmpty()
            bean.filePath = path
            // The size is the file's current length in bytes.
            bean.packSize = file.length()
            bean.useTime = item.playTime
            list.add(bean)
        }
        // Largest playTime comes first. The list is new on each call and never null.
        list.sortByDescending { it.useTime }
        return list
    }

    override fun deleteVideoCache(list: List<VideoCacheBean>) {
        val cache = VideoOlCache.getFileCache()
        for (bean in list) {
            // Beans with an empty path only lose their cache entry, and the entry is removed even
            // if the file delete fails.
            if (bean.filePath.isNotEmpty()) File(bean.filePath).delete()
            cache.remove(bean.id)
        }
        // Saved once after all removals, so an empty list still rewrites the cache unchanged.
        VideoOlCache.saveFileCache(cache)
    }
}
