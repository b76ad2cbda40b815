/*
 * Keeps one BannerHolder per activity name in the banners map. load adds a holder and asks
 * AdBasePao to show a banner only when the name is new and App resolves it to an Activity. onClear
 * removes the banner through AdBasePao, releases the holder and drops the map entry.
 */
package com.jalnoren.plugin.admanager.logic.banner

import android.app.Activity
import com.jalnoren.app.App
import com.jalnoren.plugins.pao.AdBasePao
import com.jalnoren.utils.BBLogUtil

/**
 * 描述：活动界面的广告banner管理类
 */
class ActivityBannerManager constructor(banners: Map<String, BannerHolder>) :
    BannerController(banners) {


    override fun load(type: Int, activityName: String) {
        // A name already in the map is ignored, so repeated loads show one banner; the type
        // argument is not used.
        if (banners.get(activityName) != null) {
            BBLogUtil.ad("showBanner，activity 已经添加过了", "Banner_TAG")
            return
        }

        var activity: Activity? = null
        activity = App.get().getActivityByString(activityName)
        if (activity == null) {
            BBLogUtil.ad("showBanner，activity 为空", "Banner_TAG")
            return
        }
        val holder = BannerHolder();
        // The entry is recorded before showBanner, so a second load for the same name returns
        // early.
        banners.put(activityName, holder)

        AdBasePao.showBanner(activityName)
    }

    override fun onClear(activityName: String?) {
        // An activity name with no holder, null included, makes clearing a no-op.
        val banner: BannerHolder = this.getBanner(activityName) ?: return
        AdBasePao.removeBanner(activityName)
        banner.release()
        if (banners != null && !banners.isEmpty()) {
            banners.remove(activityName)
        }
    }

}
