/*
 * Forwards home-screen actions (background music, opening the home page, the default-package
 * check, the VIP dialog and the paster-book recommendation dialog) to the plugin registered under
 * AppModuleName.Main. Every call looks the plugin up again through getPlugin. When none is found,
 * each call does nothing, except isIntoDefaultPackage, which answers true.
 */
package com.jalnoren.plugins.pao

import android.app.Activity
import android.content.Context
import android.os.Bundle

import com.jalnoren.analysis.PurchaseTraceData
import com.jalnoren.base.constants.AppModuleName
import com.jalnoren.plugins.interfaces.IHomePage
import com.jalnoren.utils.BBLogUtil
import com.ralbetec.android.ipc.annotation.IPCAnnotation

/**
 * Description：主项目首页对应的plugin接口封装
 */
object HomePao {

    private fun getPlugin(): IHomePage? {
        // The nullable cast lets a missing plugin through as null, but a registered object of
        // another type would throw ClassCastException.
        val iHomePage = BasePao.getPlugin(AppModuleName.Main) as IHomePage?
        if (iHomePage == null) {
            BBLogUtil.ad(AppModuleName.Main + " " + "插件不存在")
        }
        return iHomePage
    }

    /**
     * 播放首页音频
     */
    fun playHomeBgm(activity: Activity?) {
        getPlugin()?.playHomeBgm(activity)
    }

    /**
     * 暂停首页音频
     */
    fun pauseHomeBgm(activity: Activity?) {
        getPlugin()?.pauseHomeBgm(activity)
    }

    /**
     * 打开首页
     */
    fun openHomePage(activity: Activity?, bundle: Bundle?) {
        getPlugin()?.openHomePage(activity, bundle)
    }

    /**
     * 判断是否进入默认分组
     */
    fun isIntoDefaultPackage(): Boolean {
        // A missing plugin is treated as entering the default package.
        return getPlugin()?.isIntoDefaultPackage() ?: true
    }

    /**
     * 弹出开通VIP弹框
     */
    @JvmStatic
    fun showVipDialog(
        context: Context?,
        isVideo: Boolean,
        purchaseTraceData: PurchaseTraceData,
        sourceData: MemberCenterPao.SourceData,
        columnName: String,
        localReportClassifyName: String,
        id: String,
        title: String,
    ) {
        // All arguments pass through unchanged; without the plugin no dialog appears and nothing
        // is reported back.
        getPlugin()?.showVipDialog(context, isVideo, purchaseTraceData, sourceData, columnName, localReportClassifyName, id, title)
    }

    @JvmStatic
    @IPCAnnotation
    fun showRecommendDialogByPasterBook() {
        getPlugin()?.showRecommendDialogByPasterBook()
    }
}
