/*
 * Online video contract: opening the video list, an album or the video page, playing a video by
 * id, url or app key, and reading or deleting cached videos. VideoOlPao forwards its arguments
 * positionally in this exact order, so any change here needs the same change there.
 */
package com.jalnoren.plugins.interfaces

import com.jalnoren.bean.VideoCacheBean

/**
 * Describe：在线视频组件
 */
interface IVideoOl {

    fun isInVideoOl(): Boolean

    fun toVideoOl(
        columnType: String?,
        classifyName: String?,
        listKey: String?,
        videoId: String?,
        needBanner: Boolean,
        time: Long,
        addPlayStartAd: Boolean
    )

    fun toVideoAlbum(albumID: String?, columnName: String?, classifyName: String?, localReportTitle: String?)

    /**
     * localReportTitle sits third here but last in toVideoAlbum; since these parameters are all
     * String?, swapping them still compiles, so check positions when calling.
     */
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
    )

    fun playVideoByUrl(videoPath: String?, leftBtnPath: String?, leftBtnType: String?, rightBtnPath: String?, isRemoveBanner: Boolean)

    fun playVideoByAppKey(
        appKey: String?,
        categoryKey: String?,
        leftBtnPath: String?,
        leftBtnType: String?,
        rightBtnPath: String?,
        isRemoveBanner: Boolean
    )

    fun toVideoPage()

    fun toVideoPage(appKey: String?, categoryKey: String?)

    /**
     * Nullable and mutable by type; VideoOlPao passes whatever comes back straight to its callers.
     */
    fun getVideoCacheList(): MutableList<VideoCacheBean>?

    fun deleteVideoCache(list: List<VideoCacheBean>)
}
