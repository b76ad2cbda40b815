/*
 * Owns one ad object for a fixed placement id and adds timed retries around the subclass's
 * request. load resets all retry state and requests at once. startDelayLoad schedules the next
 * request after the interval at retryIntervalIndex and advances the index. retryLoad requests at
 * once unless a request or a delayed retry is pending, and starts over once every interval is
 * used. isDelayLoad and loadRun track the single pending delayed request. They are cleared by the
 * runnable itself, stopDelayLoad, cleanDelayLoad or a new startDelayLoad.
 */
package com.jalnoren.plugin.adbase.base.overseas

import android.app.Activity
import com.jalnoren.base.ConstTag
import com.jalnoren.plugin.adbase.AdOverSeasBaseManager
import com.ralbetec.jalnoren.ad.strategy.api.IBaseAd
import com.ralbetec.jalnoren.utils.HandlerUtil

abstract class BaseProvider<T : IBaseAd>(val mPlacementId: Int) {

    /** 广告对象引用 */
    var bAd: T? = null

    /** 是否正在延迟加载 */
    var isDelayLoad = false

    /** 失败自动重试的下标，每次延迟请求会自加一 */
    var retryIntervalIndex = 0

    /** 重试间隔 */
    protected open fun getRetryIntervals(): List<Long> = arrayListOf(
        15 * 1000L,
        30 * 1000L,
        60 * 1000L,
        90 * 1000L,
        120 * 1000L,
        120 * 1000L,
        120 * 1000L,
        120 * 1000L,
        120 * 1000L,
        120 * 1000L
    )

    /**
     * Holds the one pending delayed request so it can be cancelled; it is null when nothing is
     * scheduled.
     */
    private var loadRun: Runnable? = null

    private fun FRlog(): String {
        return "失败重试$retryIntervalIndex:"
    }

    /* **************************************** 主动调用，请求加载广告 **************************************** */
    /**
     * 发起广告请求
     */
    abstract fun request()

    /**
     * 在应用恰当处调用该方法
     */
    fun load() {
        cleanDelayLoad()
        request()
    }

    /* **************************************** 广告回调请求加载广告 **************************************** */

    /**
     * 广告失败，是否需要其他逻辑
     */
    open fun otherRetryLogic(): Boolean {
        return false
    }

    /**
     * 失败重试加载广告
     */
    fun retryLoad() {
        // An in-flight request or a pending delayed retry is checked before the cap, so a capped
        // provider is not restarted while another request is still outstanding.
        if (isLoading()) {
            //正在请求中
            showLog("重试加载:广告正在请求中")
            return
        }
        if (isDelayLoad) {
            //正在等待失败重试
            showLog("重试加载:正在失败重试间隔中")
            return
        }
        // Once all intervals are used, load resets the index to 0, so the retry sequence starts
        // again with a fresh request.
        if (retryIntervalIndex >= getRetryIntervals().size) {
            //已达重试上限
            showLog("重试加载:失败重试已达上限 重新开始请求")
            load()
            return
        }
        showLog("重试加载:请求广告")
        request()
    }

    /* **************************************** 延迟请求逻辑 **************************************** */
    /**
     * 启动延迟加载
     */
    fun startDelayLoad() {
        // Cancels any earlier runnable first, so at most one delayed request is scheduled at a
        // time.
        loadRun?.let {
            HandlerUtil.cancel(it)
            loadRun = null
        }
        if (retryIntervalIndex >= getRetryIntervals().size) {
            showLog("${FRlog()}失败重试已达上限")
            return
        }
        isDelayLoad = true
        // Example: at index 2 the delay is 60000 ms and the index becomes 3; once ten calls have
        // been made the index is 10 and later calls only log.
        val delay = getRetryIntervals()[retryIntervalIndex++]
        loadRun = Runnable {
            loadRun = null
            isDelayLoad = false
            showLog("${FRlog()}到达时间点触发请求")
            request()
        }
        showLog("${FRlog()}延迟${delay} 秒后发起请求")
        HandlerUtil.postTaskDelay(loadRun, delay)
    }

    /**
     * 停止延迟加载
     */
    fun stopDelayLoad() {
        // Keeps retryIntervalIndex, so a later startDelayLoad goes on with the next interval
        // rather than the first.
        isDelayLoad = false
        loadRun?.let {
            showLog("${FRlog()}中止延迟请求")
            HandlerUtil.cancel(it)
            loadRun = null
        }
    }

    /**
     * 清除延迟加载
     */
    fun cleanDelayLoad() {
        isDelayLoad = false
        retryIntervalIndex = 0
        loadRun?.let {
            showLog("${FRlog()}清除延迟请求")
            HandlerUtil.cancel(it)
            loadRun = null
        }
    }

    /* **************************************** util 广告是否可以加载 **************************************** */
    /**
     * 广告是否可以加载
     */
    open fun isCanLoad(show: Boolean = false): Boolean {

        return AdOverSeasBaseManager.isAdCanLoad(mPlacementId, show)
    }

    /**
     * 广告是否可以展示
     */
    open fun isCanShow(): Boolean {

        return true
    }

    /**
     * 广告正在加载
     */
    open fun isLoading(): Boolean {
        return bAd?.isLoading() ?: false
    }

    /**
     * 获取TAG
     */
    abstract fun getTag(): String

    /* **************************************** 其他方法 **************************************** */
    /**
     * 广告是否已加载
     */
    open fun isLoaded(): Boolean {
        return bAd?.isLoaded() ?: false
    }

    open fun isShowing(): Boolean {
        return this.bAd?.isShowing() ?: false
    }

    fun showLog(msg: String) {
        ConstTag.log("JalnoRenAd", msg, getTag())
    }

    open fun onPause(activity: Activity?) {
        activity?.let { bAd?.pause(it) }
    }

    /**
     * 清除延迟请求并销毁广告
     */
    open fun onDestroy(activity: Activity?) {
        // Cancelling first means no queued retry can call request after the ad is destroyed.
        cleanDelayLoad()
        activity?.let { bAd?.destroy(activity) }
    }

    open fun onResume(activity: Activity?) {
        activity?.let { bAd?.resume(activity) }
    }

}
