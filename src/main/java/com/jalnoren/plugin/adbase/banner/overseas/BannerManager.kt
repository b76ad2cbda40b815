/*
 * showBanner creates a BannerItem for each page tag, attaches its hidden BannerView and calls
 * request. request replaces the item's BBanner, and the listener shows the view on load, removes
 * the item on close, and hides the view and calls startRetry on failure. Retries are Runnables
 * posted to a main-looper Handler; onPause cancels a queued one and sets isNeedRetry, and onResume
 * then requests at once. request and startRetry first check that bannerMap still holds this exact
 * item, so callbacks of removed items do nothing. Game pages are told about show and hide through
 * gameCallBackBanner.
 */
package com.jalnoren.plugin.adbase.banner.overseas

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import com.jalnoren.app.App
import com.jalnoren.base.ConstTag
import com.jalnoren.plugin.adbase.AdOverSeasBaseManager
import com.jalnoren.utils.ActivityPageUtil
import com.ralbetec.jalnoren.ad.core.AdError
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.core.BAdInfo
import com.ralbetec.jalnoren.ad.strategy.api.BBanner
import com.ralbetec.jalnoren.ad.strategy.api.BBannerListener
import com.ralbetec.jalnoren.engine.OldEngineCallbackManager

/**
 * 海外 Banner 管理：每个 Activity（以 toString() 为标记）一个 Banner，
 * 加载失败按间隔重试，VIP 或后台无配置时不展示
 */
object BannerManager {

    /** 失败重试间隔 */
    private val retryIntervals = arrayListOf(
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
     * removeCallbacks needs the very Runnable that was posted, which is why each item keeps its
     * own retryRun.
     */
    private val handler = Handler(Looper.getMainLooper())

    /** 以 Activity 标记保存的 Banner */
    private val bannerMap = HashMap<String, BannerItem>()

    private class BannerItem(
        val placementId: Int,
        val tag: String,
        val activity: Activity,
        val bannerView: BannerView
    ) {
        var bBanner: BBanner? = null
        var retryIndex = 0
        var retryRun: Runnable? = null
        var isPause = false
        // Set when a retry falls due or is cancelled while the page is paused; onResume clears it
        // and requests once.
        var isNeedRetry = false
    }

    /**
     * 广告位是否可以加载（VIP、后台配置、激活时间限制）
     */
    fun isCanLoad(placementId: Int): Boolean {
        return AdOverSeasBaseManager.isAdCanLoad(placementId)
    }

    /**
     * 展示 Banner
     */
    fun showBanner(placementId: Int, tag: String?) {
        // A blank or null tag returns without doing anything, because the tag is both the map key
        // and the key used to find the Activity.
        if (TextUtils.isEmpty(tag) || tag == null) {
            return
        }
        if (!isCanLoad(placementId)) {
            showLog("showBanner 不能加载：$placementId")
            return
        }
        val existing = bannerMap[tag]
        if (existing != null) {
            // 已有该页面的 Banner，已加载则重新显示
            if (existing.bBanner?.isLoaded() == true) {
                existing.bannerView.showBannerView()
            } else if (existing.bBanner == null) {
                request(existing)
            }
            return
        }
        // The tag must name an Activity that App can find; otherwise no view is created and
        // nothing is stored.
        val activity = App.get().getActivityByString(tag)
        if (activity == null) {
            showLog("activity is null")
            return
        }
        val bannerView = BannerView()
        bannerView.initView(placementId, activity)
        // The view is attached hidden and is shown in onLoad, so a placement that fails never
        // shows an empty area.
        bannerView.hideBannerView()
        bannerView.addBannerToActivity(activity)
        val item = BannerItem(placementId, tag, activity, bannerView)
        // Closing from the view removes the whole item, including any pending retry.
        bannerView.closeClickFunction = { removeBanner(tag) }
        bannerMap[tag] = item
        // Game pages hear that the banner is showing as soon as the item exists, before any ad has
        // loaded.
        gameCallBackBanner(tag, true)
        request(item)
    }

    private fun request(item: BannerItem) {
        // Drops calls from retries or resume for an item that has been removed or replaced under
        // the same tag.
        if (bannerMap[item.tag] !== item) {
            return
        }
        if (!isCanLoad(item.placementId)) {
            // 例如已成为 VIP，不再请求并移除
            removeBanner(item.tag)
            return
        }
        // The previous banner of this item is destroyed before its reference is overwritten below.
        item.bBanner?.destroy(item.activity)
        val banner = BBanner()
        val param = AdParam.Banner().apply {
            width = 320
            height = 50
            refreshInterval = 30
            isLandscape = !App.get().isScreenVertical
            scene = item.activity::class.java.simpleName
        }
        banner.param = param
        banner.adPlacementId = item.placementId
        banner.setListener(object : BBannerListener {
            override fun onLoad(info: BAdInfo?) {
                showLog("onLoad")
                // A successful load resets the retry sequence, so the next failure starts again
                // from the first interval.
                cleanRetry(item)
                // If the view has no ad layout, the loaded banner is not shown and the view stays
                // hidden.
                val adLayout = item.bannerView.adLayout ?: return
                banner.show(item.activity, adLayout)
                item.bannerView.showBannerView()
                val config = AdOverSeasBaseManager.getBPlacementConfig(item.placementId)
                // The close button shows only when the placement config exists and enables it; a
                // missing config counts as off.
                item.bannerView.showCloseViewInRightLocation(config?.bannerShowCloseButton ?: false)
                item.bannerView.checkAdView()
                item.bannerView.checkAdViewClose()
            }

            override fun onShow(info: BAdInfo?) {
                showLog("onShow")
            }

            override fun onClick(info: BAdInfo?) {
                showLog("onClick")
            }

            override fun onClose(info: BAdInfo?) {
                showLog("onClose")
                // A close from the ad side removes the item just as a user close does.
                removeBanner(item.tag)
            }

            override fun onFail(error: AdError?) {
                showLog("onFail:${error?.printStackTrace()}")
                // A banner that was visible disappears on failure and stays hidden until the next
                // successful load.
                item.bannerView.hideBannerView()
                startRetry(item)
            }
        })
        // The reference is stored before load() so cleanPreloadData and destroyItem can reach a
        // banner that is still loading.
        item.bBanner = banner
        banner.load(item.activity)
    }

    /**
     * 失败后按间隔重试，超过次数后从头开始
     */
    private fun startRetry(item: BannerItem) {
        if (bannerMap[item.tag] !== item) {
            return
        }
        // Cancels any retry already queued, so at most one is pending per item.
        item.retryRun?.let { handler.removeCallbacks(it) }
        if (item.retryIndex >= retryIntervals.size) {
            item.retryIndex = 0
        }
        // Each failure takes the next interval in milliseconds: 15 s, 30 s, 60 s, 90 s, then 120 s
        // for the rest. After the tenth failure the index is past the end and wraps back to 15 s.
        // The index advances even while paused.
        val delay = retryIntervals[item.retryIndex++]
        if (item.isPause) {
            // 暂停中，恢复时再请求
            item.isNeedRetry = true
            return
        }
        val run = Runnable {
            // The Runnable clears its own handle first, so onPause does not treat a retry that
            // already ran as pending.
            item.retryRun = null
            request(item)
        }
        item.retryRun = run
        showLog("失败重试：${delay}ms 后请求")
        handler.postDelayed(run, delay)
    }

    private fun cleanRetry(item: BannerItem) {
        // Runs on success, on preload cleaning and before destruction; resetting retryIndex makes
        // the next failure wait 15 s again.
        item.retryIndex = 0
        item.isNeedRetry = false
        item.retryRun?.let { handler.removeCallbacks(it) }
        item.retryRun = null
    }

    /**
     * 是否正在展示
     */
    fun isShowing(tag: String): Boolean {
        val item = bannerMap[tag] ?: return false
        // The result depends on the visibility of the ad layout, which onLoad sets; a missing
        // layout counts as not showing.
        return item.bannerView.adLayout?.visibility == View.VISIBLE
    }

    /**
     * 页面的 Banner 是否已加载
     */
    fun isLoaded(placementId: Int, tag: String?): Boolean {
        // Gives false when the placement can no longer load, even if a banner is loaded, matching
        // the check in showBanner.
        if (!isCanLoad(placementId)) {
            return false
        }
        // A null or unknown tag finds no item and gives false.
        return bannerMap[tag]?.bBanner?.isLoaded() ?: false
    }

    /**
     * 清除该广告位未展示的 Banner 数据，下次展示时重新请求
     */
    fun cleanPreloadData(placementId: Int) {
        for (item in bannerMap.values) {
            // Drops only banners that are not currently visible. The item, view and map entry
            // stay, so a later showBanner sees a null BBanner and requests again.
            if (item.placementId == placementId && item.bannerView.adLayout?.visibility != View.VISIBLE) {
                cleanRetry(item)
                item.bBanner?.destroy(item.activity)
                item.bBanner = null
            }
        }
    }

    /**
     * 移除 Banner
     */
    fun removeBanner(tag: String?) {
        // An unknown or null tag returns before the game callback, so the hidden state is reported
        // only for pages that had an item.
        val item = bannerMap.remove(tag) ?: return
        destroyItem(item)
        gameCallBackBanner(tag, false)
        showLog("removeBanner")
    }

    /**
     * 移除所有 Banner
     */
    fun removeAllBanner() {
        if (bannerMap.isEmpty()) {
            return
        }
        // The values are copied and the map is cleared first, so the guards in request and
        // startRetry reject these items while they are destroyed.
        val items = ArrayList(bannerMap.values)
        bannerMap.clear()
        for (item in items) {
            destroyItem(item)
        }
        showLog("removeAllBanner")
    }

    private fun destroyItem(item: BannerItem) {
        cleanRetry(item)
        item.bBanner?.destroy(item.activity)
        item.bBanner = null
        // Retries are cleared before the banner is destroyed, and the view is removed from the
        // Activity last.
        item.bannerView.removeBannerView(item.activity)
    }

    fun onResume(activity: Activity) {
        // The lookup uses activity.toString(), so it matches only items whose tag is that text.
        val item = bannerMap[activity.toString()] ?: return
        item.isPause = false
        item.bBanner?.resume(activity)
        // A retry deferred during the pause is issued right away rather than after its interval.
        if (item.isNeedRetry) {
            item.isNeedRetry = false
            request(item)
        }
    }

    fun onPause(activity: Activity) {
        val item = bannerMap[activity.toString()] ?: return
        item.isPause = true
        item.bBanner?.pause(activity)
        // 暂停时取消等待中的重试，恢复时再请求
        if (item.retryRun != null) {
            item.retryRun?.let { handler.removeCallbacks(it) }
            item.retryRun = null
            item.isNeedRetry = true
        }
    }

    fun onDestroy(activity: Activity?) {
        activity ?: return
        removeBanner(activity.toString())
    }

    /**
     * 游戏页面需要知道 Banner 的展示状态
     */
    private fun gameCallBackBanner(tag: String?, visible: Boolean) {
        // Only game pages are told. They receive "1" when an item is created and "0" when
        // removeBanner drops it.
        if (!ActivityPageUtil.isGameAct(tag)) {
            return
        }
        OldEngineCallbackManager.gameCallback("BANNER_SHOW_STATE", if (visible) "1" else "0")
    }

    private fun showLog(msg: String) {
        ConstTag.log("JalnoRenAd", msg, "banner")
    }
}
