/*
 * Holds what is needed to open one home-page item: its column and classify info, the target
 * package and scene parameter, the video ID, and display and report fields. The derived properties
 * read the column and classify objects and fall back to defaults when those are null. isEqual uses
 * these derived IDs and the open targets to decide whether two infos point at the same thing. The
 * nullable string setters turn a null assignment into "", so those fields read back as null only
 * if never assigned through the setter.
 */
package com.ralbetec.jalnoren.main.bean

import com.jalnoren.plugin.packmanager.data.CommonItem

class ItemOpenInfo {
    /**
     * 跳转类型  扩展:不跳转
     */
    var type: Int = 0
    /**
     * 是否自动滑出
     */
    var isAuto: Boolean = false
    /**
     * 名称
     */
    var title: String = ""
    /**
     * 图片地址，单张大图地址 不需要前缀
     */
    var imageUrlH: String = ""
    var mColumnInfo: CommonItem.ColumnInfo? = null
    var mClassifyInfo: CommonItem.ClassifyInfo? = null
    /**
     * 跳转应用的包名
     */
    var packageKey: String? = ""
        set(value) {
            // A null assigned here is stored as "". This lets the equality checks compare ""
            // rather than null.
            field = value ?: ""
        }
    /**
     * 跳转参数
     */
    var sceneParam: String? = ""
        set(value) {
            field = value ?: ""
        }
    /**
     * 视频的id
     */
    var videoId: String? = ""
        set(value) {
            field = value ?: ""
        }
    /**
     * 视频的名称
     */
    var videoTitle: String? = ""
        set(value) {
            field = value ?: ""
        }
    /**
     * 在主页面第几列
     */
    var position: Int = -1
    var from: String = ""
    /**
     * 课程下有多个子课程
     */
    var subCourseDataList: List<String>? = null
    /**
     * 主要用于弹窗标识
     */
    var tagType = 0
    var payType = 0
    var isRewardPage: Boolean = false
    var localReportTitle: String? = ""
        set(value) {
            field = value ?: ""
        }

    /**
     * 课程下的桌面贴纸名称
     */
    var pasterID: String? = ""
    /**
     * 贴纸图片和音频的本地路径
     */
    var pasterInfoForGame: PasterInfoForGame? = null
    var titleImageLocalPath: String? = ""

    var titleAudioLocalPath: String? = ""

    var areaDataID: String? = null

    val classifyID: String
        get() = mClassifyInfo?.classifyID ?: "未定义"
    val classifyName: String
        get() = getClassifyName(true)
    val columnID: String
        get() = mColumnInfo?.columnID ?: ""
    val columnName: String
        get() = mColumnInfo?.columnName ?: ""
    val columnType: String
        get() = mColumnInfo?.columnType ?: ""
    /**
     * true selects localReportClassifyName, which the classifyName property always uses; false
     * selects the plain classifyName. Either one is "" when mClassifyInfo is null.
     */
    fun getClassifyName(isForReport: Boolean): String {
        return if (isForReport) {
            mClassifyInfo?.localReportClassifyName ?: ""
        } else {
            mClassifyInfo?.classifyName ?: ""
        }
    }

    /**
     * 跳转类型比较
     */
    fun isEqual(tempInfo: ItemOpenInfo): Boolean {
        // Column and classify IDs must match first. After that, the argument decides the branch: a
        // non-blank tempInfo.packageKey compares package and sceneParam; otherwise only videoId is
        // compared. For example, this.packageKey "a" against tempInfo.packageKey "" compares video
        // IDs only.
        if (columnID != tempInfo.columnID) return false
        if (classifyID != tempInfo.classifyID) return false
        if (!tempInfo.packageKey.isNullOrBlank()) {
            if (packageKey != tempInfo.packageKey) return false
            if (sceneParam != tempInfo.sceneParam) return false
        } else {
            if (videoId != tempInfo.videoId) return false
        }
        return true
    }

    override fun toString(): String {
        // The output labels title as name and packageKey as packageName. Fields after
        // subCourseDataList are not printed.
        return "ItemOpenInfo(type=$type, isAuto=$isAuto, name='$title', imageUrlH='$imageUrlH', mColumnInfo=$mColumnInfo, " +
                "mClassifyInfo=$mClassifyInfo, packageName='$packageKey', sceneParam='$sceneParam', videoId='$videoId', " +
                "videoTitle='$videoTitle', position=$position, from='$from', subCourseDataList=$subCourseDataList)"
    }
}
