/*
 * Collects sub-package and video exposures and sends at most two PurchaseTraceData events per
 * cycle when report is called. The first showSubPackage, showVideo or showMV call after a report
 * builds the trace data for its kind. Later calls only add an item string to the matching set.
 * report attaches each set, sends it, then resets both sets and both data objects so the next
 * cycle starts empty. showVideo and showMV share one slot, so whichever comes first fixes the
 * video name and form.
 */
package com.jalnoren.analysis

import android.text.TextUtils
import com.jalnoren.utils.BBLogUtil
import com.jalnoren.utils.StringUtil
import com.ralbetec.jalnoren.base.BBHelper

/**
 * 订阅下子包或视频曝光日志上报管理类
 */
object VipTraceItemReportManager {

    const val TAG = "VipTraceItemReportManager_TAG"

    /**
     * Null until the first sub-package exposure of a cycle; once set, its name and form stay fixed
     * until report.
     */
    private var mSubPackageTraceData: PurchaseTraceData? = null

    private var mVideoTraceData: PurchaseTraceData? = null

    /**
     * A set, so an item exposed several times is sent once.
     */
    private val mSubPackageContainArray: MutableSet<String> = mutableSetOf()

    private val mVideoContainArray: MutableSet<String> = mutableSetOf()


    /**
     *  构建需要上报的子包数据
     */
    fun buildSubPackageTraceData(
        source: String,
        subPackageName: String? = "",
        sceneParam: String? = ""
    ): PurchaseTraceData? {
        // getFormAndName returns (form, name); they are passed name first, matching
        // buildMVTraceData.
        getFormAndName(source, subPackageName, "", "").let {
            return PurchaseTraceData(it.second, it.first)
        }
    }

    /**
     *  构建需要上报的视频数据
     */
    fun buildVideoTraceData(
        source: String,
        albumID: String? = "",
        videoID: String? = ""
    ): PurchaseTraceData? {
        getFormAndName(source, "", albumID, videoID).let {
            return PurchaseTraceData(it.second, it.first)
        }
    }

    /**
     * 构建MV上报数据
     */
    fun buildMVTraceData(
        albumID: String? = "",
        videoID: String? = ""
    ): PurchaseTraceData? {
        // Null or empty albumID gives "视频入口", otherwise "视频专辑"; the form is always "MV播放页面".
        val name = if (TextUtils.isEmpty(albumID)) "视频入口" else "视频专辑"
        val form = "MV播放页面"
        return PurchaseTraceData(name, form)
    }

    /**
     *  子包曝光
     */
    fun showSubPackage(
        source: String,
        subPackageName: String? = "",
        sceneParam: String? = ""
    ) {
        showLog("showSubPackage source:$source subPackageName:$subPackageName sceneParam:$sceneParam")
        // Only the first call's source and names decide the label; later calls just add items.
        if (mSubPackageTraceData == null) {
            mSubPackageTraceData = buildSubPackageTraceData(source, subPackageName, sceneParam)
            mSubPackageTraceData?.setContentType("子包")
        }
        // Item key combines subPackageName and sceneParam with "_".
        val itemInfo = StringUtil.join("_", subPackageName, sceneParam)
        mSubPackageContainArray.add(itemInfo)
    }

    /**
     *  视频曝光
     */
    fun showVideo(
        source: String,
        albumID: String? = "",
        videoID: String? = ""
    ) {
        if (mVideoTraceData == null) {
            mVideoTraceData = buildVideoTraceData(source, albumID, videoID)
            mVideoTraceData?.setContentType("视频")
        }
        val itemInfo = StringUtil.join("_", albumID, videoID)
        mVideoContainArray.add(itemInfo)
    }

    /**
     * MV 曝光
     */
    fun showMV(
        albumID: String? = "",
        videoID: String? = ""
    ) {
        // Skipped when showVideo already created the video data this cycle.
        if (mVideoTraceData == null) {
            mVideoTraceData = buildMVTraceData(albumID, videoID)
            mVideoTraceData?.setContentType("视频")
        }

        val itemInfo = StringUtil.join("_", albumID, videoID)
        mVideoContainArray.add(itemInfo)
    }

    /**
     *  结束统计，将收集到的内容统一上报
     */
    fun report() {
        showLog("report")
        // A kind with no exposures still has null data, so nothing is sent for it.
        mSubPackageTraceData?.run {
            setContain(mSubPackageContainArray.toTypedArray())
            sendExploreEvent()
        }
        mVideoTraceData?.run {
            setContain(mVideoContainArray.toTypedArray())
            sendExploreEvent()
        }
        // toTypedArray copied the items into new arrays, so clearing here does not empty what was
        // sent.
        mSubPackageContainArray.clear()
        mVideoContainArray.clear()
        mSubPackageTraceData = null
        mVideoTraceData = null
    }

    /**
     * 获取日志名称和来源
     */
    fun getFormAndName(
        source: String,
        subPackageName: String? = "",
        albumID: String? = "",
        videoID: String? = ""
    ): Pair<String, String> {
        // Defaults; the else branch changes only form, so an unknown source gives "首页" with
        // "子包入口".
        var form = "百科图鉴"
        var name = "子包入口"
        when (source) {
            "首页" -> {
                form = "首页"
                // Blank subPackageName with videoID "v1" gives "视频入口"; a blank videoID gives
                // "子包入口". albumID is never consulted.
                name = if (subPackageName.isNullOrBlank() && !videoID.isNullOrBlank()) {
                    "视频入口"
                } else {
                    "子包入口"
                }
            }

            "新品弹窗" -> {
                form = "首页"
                name = "新品弹窗"
            }

            "知识列表" -> {
                form = "知识列表页面"
                name = if (subPackageName.isNullOrBlank() && !videoID.isNullOrBlank()) {
                    "视频入口"
                } else {
                    "子包入口"
                }
            }

            "百科图鉴" -> {
                form = "百科图鉴"
                name = if (subPackageName.isNullOrBlank() && !videoID.isNullOrBlank()) {
                    "视频入口"
                } else {
                    "子包入口"
                }
            }

            else -> {
                form = "首页"
            }
        }
        return Pair(form, name)
    }

    private fun showLog(msg: String) {
        // Logs only in debug builds.
        if (BBHelper.isDebug()) {
            BBLogUtil.d(TAG, msg)
        }
    }
}
