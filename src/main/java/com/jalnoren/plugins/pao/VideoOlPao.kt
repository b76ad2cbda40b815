/*
 * Object facade that routes every online video call to the video module, resolved again on each
 * call, and exposes the calls to Java as statics. Arguments are passed positionally in the order
 * IVideoOl declares them, so changing a parameter order there means changing it here too. Only
 * isInVideoOl and getVideoCacheList return values; without the module isInVideoOl gives false.
 */
package com.jalnoren.plugins.pao

import com.jalnoren.base.constants.AppModuleName
import com.jalnoren.bean.VideoCacheBean
import com.jalnoren.plugins.interfaces.IVideoOl
import com.jalnoren.utils.BBLogUtil

/**
 * 在线视频门面；没有视频组件时打开视频的调用不做任何事
 */
object VideoOlPao : BasePao() {

    private fun getPlugin(): IVideoOl? {
        val plugin = getPlugin(AppModuleName.VideoOl) as IVideoOl?
        if (plugin == null) {
            BBLogUtil.e(AppModuleName.VideoOl + " " + "插件不存在")
        }
        return plugin
    }

    @JvmStatic
    fun isInVideoOl(): Boolean {
        return getPlugin()?.isInVideoOl() ?: false
    }

    @JvmStatic
    fun toVideoOl(
        columnType: String?,
        classifyName: String?,
        listKey: String?,
        videoId: String?,
        needBanner: Boolean,
        time: Long,
        addPlayStartAd: Boolean
    ) {
        getPlugin()?.toVideoOl(columnType, classifyName, listKey, videoId, needBanner, time, addPlayStartAd)
    }

    @JvmStatic
    fun toVideoAlbum(albumID: String?, columnName: String?, classifyName: String?, localReportTitle: String?) {
        getPlugin()?.toVideoAlbum(albumID, columnName, classifyName, localReportTitle)
    }

    @JvmStatic
    fun playVideoByID(
        columnType: String?,
        classifyName: String?,
        localReportTitle: String?,
        listKey: String?,
        videoSource: String?,
        backPath: String?,
        superScript: String?,
        videoId: String?,
        needBanner: Boolean,
        addPlayStartAd: Boolean
    ) {
        // Ten arguments in IVideoOl's order: localReportTitle comes third here, unlike
        // toVideoAlbum where it is last.
        getPlugin()?.playVideoByID(
            columnType, classifyName, localReportTitle, listKey, videoSource,
            backPath, superScript, videoId, needBanner, addPlayStartAd
        )
    }

    @JvmStatic
    fun playVideoByUrl(videoPath: String?, leftBtnPath: String?, leftBtnType: String?, rightBtnPath: String?, isRemoveBanner: Boolean) {
        getPlugin()?.playVideoByUrl(videoPath, leftBtnPath, leftBtnType, rightBtnPath, isRemoveBanner)
    }

    @JvmStatic
    fun playVideoByAppKey(
        appKey: String?,
        categoryKey: String?,
        leftBtnPath: String?,
        leftBtnType: String?,
        rightBtnPath: String?,
        isRemoveBanner: Boolean
    ) {
        getPlugin()?.playVideoByAppKey(appKey, categoryKey, leftBtnPath, leftBtnType, rightBtnPath, isRemoveBanner)
    }

    @JvmStatic
    fun toVideoPage() {
        getPlugin()?.toVideoPage()
    }

    @JvmStatic
    fun toVideoPage(appKey: String?, categoryKey: String?) {
        getPlugin()?.toVideoPage(appKey, categoryKey)
    }

    /**
     * 已缓存的视频；没有视频组件时为 null
     */
    @JvmStatic
    fun getVideoCacheList(): MutableList<VideoCacheBean>? {
        // Null here means there is no module, while a module may still return an empty list, so
        // callers check for both.
        return getPlugin()?.getVideoCacheList()
    }

    @JvmStatic
    fun deleteVideoCache(list: List<VideoCacheBean>) {
        // Without the module nothing is deleted and the list is left as passed.
        getPlugin()?.deleteVideoCache(list)
    }
}
