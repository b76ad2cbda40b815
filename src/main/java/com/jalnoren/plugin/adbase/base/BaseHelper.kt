/*
 * Wraps one ad type's BaseProvider with load gating, loaded checks and lifecycle forwarding.
 * Construction computes the log tag from getTag and then runs initProvider. initProvider must
 * assign provider, because every other method reads it and an unassigned lateinit property throws.
 * load and isLoaded both consult isCanLoad first, which defers to the provider's own check.
 * isLoaded also records a not-filled stat when the check is made for a show, and can start one
 * provider load when isNeedReload allows it.
 */
package com.jalnoren.plugin.adbase.base

import android.app.Activity
import com.jalnoren.plugin.adbase.utils.TrackUtil
import com.jalnoren.utils.BBLogUtil
import com.ralbetec.jalnoren.ad.strategy.api.IBaseAd
import com.ralbetec.jalnoren.ad.strategy.api.StatConst

abstract class BaseHelper<S : IBaseAd, T : BaseProvider<S>> {

    /**
     * 广告Provider实例
     */
    lateinit var provider: T

    /**
     * 日志标签
     */
    private val tag = getTag()

    init {
        initProvider()
    }

    /* **************************************** Init **************************************** */

    /**
     * 初始化Provider
     */
    abstract fun initProvider()

    /**
     * 生成日志标签
     */
    abstract fun getTag(): String

    /* **************************************** Util 广告是否可以加载 **************************************** */

    open fun isCanLoad(show: Boolean = false): Boolean {
        if (!provider.isCanLoad(show)) {
            return false
        }
        return true
    }

    /* **************************************** Load 加载广告 **************************************** */

    open fun load() {
        if (!isCanLoad()) {
            return
        }
        showLog("开始加载广告")
        provider.load()
    }

    /* **************************************** Other 其他方法 **************************************** */

    open fun isLoaded(show: Boolean = false): Boolean {
        // A false gate returns false without touching the provider, so neither the stat nor the
        // reload happens in that case.
        if (!isCanLoad(show)) {
            return false
        }
        val isLoaded = provider.isLoaded()
        if (show && !isLoaded) {
            TrackUtil.AppStatEntryAdScene(
                provider.mPlacementId,
                false,
                StatConst.ShowFailReason.NOT_FILLED
            )
        }
        //未加载的情况下，当前需要重新加载
        if (!isLoaded && isNeedReload()) {
            showLog("isLoaded，当前广告加载失败，广告重新加载")
            provider.load()
        }
        return isLoaded
    }

    /**
     * 未加载的情况下，是否需要重新加载
     */
    open fun isNeedReload(): Boolean {
        // The default keeps isLoaded read-only; an override returning true makes a failed check
        // call provider.load.
        return false
    }

    /* **************************************** Lifecycle 广告生命周期 **************************************** */

    open fun onDestroy(activity: Activity?) {
        activity?.let { provider.onDestroy(it) }
    }

    open fun onPause(activity: Activity?) {
        showLog("onPause:$activity")
        activity?.let { provider.onPause(it) }
    }

    open fun onResume(activity: Activity?) {
        showLog("onResume:$activity")
        activity?.let { provider.onResume(it) }
    }

    /* **************************************** Other **************************************** */

    fun showLog(msg: String) {
        BBLogUtil.ad("$tag, $msg")
    }

}
