/*
 * Holds up to two ads of one type, a primary bAd and a backup bAd1, and routes loaded checks and
 * lifecycle calls to whichever one isUseBAd1 selects. Subclasses supply the placement id, log tag
 * and load logic. The load gate is delegated to AdOverSeasBaseManager with that placement id.
 */
package com.jalnoren.plugin.adbase.base

import android.app.Activity
import com.jalnoren.plugin.adbase.AdOverSeasBaseManager
import com.jalnoren.utils.BBLogUtil
import com.ralbetec.jalnoren.ad.strategy.api.IBaseAd

abstract class BaseProvider<T : IBaseAd> {

    /**
     * 广告ID
     */
    val mPlacementId by lazy { getPlacementId() }

    /**
     * 日志标签
     */
    private val logTag by lazy { getTag() }

    /**
     * 主广告
     */
    var bAd: T? = null

    /**
     * 备用广告
     */
    var bAd1: T? = null

    /**
     * 是否使用备用广告
     */
    var isUseBAd1: Boolean = false

    /**
     * 获取广告ID
     */
    abstract fun getPlacementId(): Int

    /**
     * 获取日志标签
     */
    abstract fun getTag(): String

    /* **************************************** Load 加载广告 **************************************** */

    /**
     * 加载广告
     */
    abstract fun load()

    /* **************************************** Util 广告是否可以加载 **************************************** */

    /**
     * 广告是否可以加载
     */
    open fun isCanLoad(show: Boolean = false): Boolean {
        if (!AdOverSeasBaseManager.isAdCanLoad(mPlacementId, show)) {
            return false
        }
        return true
    }

    /**
     * 广告是否可以展示
     */
    open fun isCanShow(): Boolean {
        return true
    }

    /* **************************************** Other 其他方法 **************************************** */

    /**
     * 广告是否已经加载
     */
    open fun isLoaded(): Boolean {
        var isLoadSuc = if (isUseBAd1) {
            // A missing selected ad counts as not loaded, even if the other slot holds a loaded
            // ad.
            bAd1?.let { it.isLoaded() ?: false } ?: false
        } else {
            bAd?.let { it.isLoaded() ?: false } ?: false
        }
        showIsLoadLog(isLoadSuc)
        return isLoadSuc
    }

    /**
     * 打印广告加载日志
     */
    private fun showIsLoadLog(isLoadSuc: Boolean) {
        if (isLoadSuc) {
            showLog("成功加载成功？ 成功")
        } else {
            showLog("成功加载成功？ 失败")
        }
    }

    /* **************************************** Lifecycle 广告生命周期 **************************************** */

    open fun onDestroy(activity: Activity?) {
        // Only the selected ad is destroyed, so an ad held in the other slot is not destroyed by
        // this call.
        if (isUseBAd1) {
            bAd1?.destroy(activity)
        } else {
            bAd?.destroy(activity)
        }

    }

    open fun onPause(activity: Activity?) {
        if (isUseBAd1) {
            bAd1?.pause(activity)
        } else {
            bAd?.pause(activity)
        }
    }

    open fun onResume(activity: Activity?) {
        if (isUseBAd1) {
            bAd1?.resume(activity)
        } else {
            bAd?.resume(activity)
        }
    }

    /* **************************************** Other 其他方法 **************************************** */

    fun showLog(msg: String) {
        BBLogUtil.ad("$logTag, $msg")
    }

}
