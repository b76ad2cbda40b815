/*
 * Keeps one BannerLogic per activity key in a map and drives its lifecycle. showBanner creates and
 * starts it, onResume and onPause continue or pause its requests, close hides it, and removeBanner
 * and removeAllBanner destroy it and drop the key. Keys are strings resolved to activities through
 * App. Game activities are told through the engine callback when a banner appears or is removed.
 */
package com.jalnoren.plugin.adbase.banner

import android.text.TextUtils
import com.jalnoren.app.App
import com.jalnoren.plugin.adbase.AdBaseManager
import com.jalnoren.utils.ActivityPageUtil
import com.jalnoren.utils.BBLogUtil
import com.jalnoren.utils.UIUtil
import com.ralbetec.jalnoren.engine.OldEngineCallbackManager

object BannerHelper {

    /**
     * Holds at most one entry per key, because showBanner returns early when the key already has
     * one.
     */
    private val map = HashMap<String, BannerLogic>()

    const val TAG = "Banner_TAG"

    fun showLog(msg: String) {
        BBLogUtil.ad("$TAG, $msg")
    }

    private fun checkBannerItem(key: String?): BannerLogic? {
        return map[key]
    }

    private fun gameCallBackBanner(key: String?, visible: Boolean) {
        // Non-game activities get no callback; the engine receives "1" on show and "0" on removal.
        if (!ActivityPageUtil.isGameAct(key)) {
            return
        }
        OldEngineCallbackManager.gameCallback(
            "BANNER_SHOW_STATE",
            if (visible) "1" else "0"
        )
    }

    fun showBanner(key: String?) {
        // Each guard returns without creating anything: ads not allowed, an empty key, no activity
        // for the key, or a banner already registered for the key.
        if (!isCanLoad()) {
            return
        }
        if (TextUtils.isEmpty(key)) {
            return
        }
        val activity = App.get().getActivityByString(key)
        if (activity == null) {
            showLog("activity is null")
            return
        }
        if (map[key] != null) {
            return
        }
        val bannerLogic = BannerLogic()
        bannerLogic.init(activity)
        // The map is filled before startRequest, so onResume, onPause and removal can find the
        // entry.
        if (key != null) {
            map[key] = bannerLogic
        }
        gameCallBackBanner(key, true)
        showLog("showBanner")
        bannerLogic.startRequest()
    }

    fun onResume(key: String?) {
        val bannerLogic = checkBannerItem(key) ?: return
        bannerLogic.continueRequest()
    }

    fun onPause(key: String?) {
        val bannerLogic = checkBannerItem(key) ?: return
        bannerLogic.pauseRequest()
    }

    fun isCanLoad(): Boolean {
        return AdBaseManager.isAdCanLoad(17)
    }

    fun removeBanner(key: String?) {
        val bannerLogic = checkBannerItem(key) ?: return
        // Destroying, map removal and the game callback run in the posted task, so the map still
        // holds the key right after this returns.
        UIUtil.postTaskSafely {
            bannerLogic.destory()
            map.remove(key)
            gameCallBackBanner(key, false)
            showLog("removeBanner")
        }
    }

    fun removeAllBanner() {
        if (map.isEmpty()) {
            return
        }
        UIUtil.postTaskSafely {
            // Unlike removeBanner, this sends no hidden-state callback to the game; the log line
            // below is written before the posted task runs.
            for (key in map.keys) {
                val bannerLogic = checkBannerItem(key)
                bannerLogic?.destory()
            }
            map.clear()
        }
        showLog("removeAllBanner")
    }

    /**
     * Only hides the banner through BannerLogic.close; the entry stays in the map until
     * removeBanner.
     */
    fun close(key: String?) {
        val bannerLogic = checkBannerItem(key) ?: return
        bannerLogic.close()
    }
}
