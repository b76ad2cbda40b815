/*
 * Runs one banner ad through its lifecycle: init stores the activity weakly, request builds and
 * loads a BBanner from the subclass hooks, show attaches the loaded ad to a view group, and close
 * or destory take it down. Each of these steps reads the activity back from the weak reference and
 * quietly does nothing once it is gone. A single adParam object is shared by every request and
 * show, so the render view set in show goes on the same object the banner loaded with.
 */
package com.jalnoren.plugin.adbase.banner.request

import android.app.Activity
import android.util.Pair
import android.view.ViewGroup
import com.jalnoren.app.App
import com.jalnoren.utils.BBLogUtil
import com.jalnoren.utils.UIUtil
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.core.AdProviderType
import com.ralbetec.jalnoren.ad.core.BAdInfo
import com.ralbetec.jalnoren.ad.core.BaseNativeView
import com.ralbetec.jalnoren.ad.core.INativeElementLimit
import com.ralbetec.jalnoren.ad.core.bean.AdNativeContentBean
import com.ralbetec.jalnoren.ad.strategy.api.BBanner
import com.ralbetec.jalnoren.ad.strategy.api.BBannerListener
import com.superdo.magina.autolayout.util.LayoutUtil
import java.lang.ref.WeakReference

abstract class BaseBannerRequest {

    companion object {
        const val TAG: String = "Banner_TAG"
    }

    private var bBanner: BBanner? = null
    /**
     * Held weakly so this request does not keep a finished activity alive; it is null before init
     * and after destory.
     */
    private var weakActivity: WeakReference<Activity?>? = null
    private val adParam = AdParam.Banner()

    protected abstract fun configWidthAndHeight(widthMap: MutableMap<Pair<AdProviderType, Int>, Int>, heightMap: MutableMap<Pair<AdProviderType, Int>, Int>)
    protected abstract fun getPlacementId(): Int
    protected abstract fun isElementEnable(list: List<Int?>): Boolean

    abstract fun getBaseNativeView(isBackground: Boolean): BaseNativeView

    // Sizes are given in layout units and converted to dip
    private fun configWidthAndHeight(banner: AdParam.Banner?) {
        val widthMap: MutableMap<Pair<AdProviderType, Int>, Int> = HashMap()
        val heightMap: MutableMap<Pair<AdProviderType, Int>, Int> = HashMap()

        // The subclass fills both maps, then each value is rewritten in place through its entry,
        // which HashMap allows during iteration because no keys are added or removed.
        this.configWidthAndHeight(widthMap, heightMap)

        for (entry in widthMap.entries) {
            entry.setValue(UIUtil.px2Dip(LayoutUtil.getUnitSize(entry.value).toInt()))
        }

        for (entry in heightMap.entries) {
            entry.setValue(UIUtil.px2Dip(LayoutUtil.getUnitSize(entry.value).toInt()))
        }

        banner?.widthMap = widthMap
        banner?.heightMap = heightMap
    }

    fun showLog(msg: String) {
        BBLogUtil.ad("$TAG, $msg")
    }

    fun destory() {
        val activity = weakActivity?.get()
        if (activity != null) {
            bBanner?.destroy(activity)
        }
        // Cleared even when the activity is already gone, so later request or show calls do
        // nothing until init runs again.
        bBanner = null
        weakActivity = null
    }

    fun close() {
        val activity = weakActivity?.get()
        if (activity != null) {
            bBanner?.close(activity, true)
        }
    }

    /**
     * A null activity leaves any stored reference as it was.
     */
    fun init(activity: Activity?) {
        activity?.let {
            weakActivity = WeakReference(activity)
        }
    }

    /**
     * Does nothing until init has supplied an activity that is still alive. Each call builds a new
     * BBanner and replaces the stored one after destroying the previous instance.
     */
    fun request(listener: BBannerListener) {
        val activity = weakActivity?.get() ?: return
        bBanner?.destroy(activity)
        val banner = BBanner()
        adParam.apply {
            width = 320
            height = 50
            refreshInterval = 30
            // Cleared on each request; show puts the real view in once the ad has loaded.
            defaultBaseNativeView = null
            isLandscape = !App.get().isScreenVertical
            configWidthAndHeight(adParam)
            // Passes each element list to the subclass filter; the custom check always returns
            // null.
            nativeElementLimit = object : INativeElementLimit {
                override fun isAvailable(list: List<Int>): Boolean {
                    return this@BaseBannerRequest.isElementEnable(list)
                }

                override fun isAvailableCustom(bean: AdNativeContentBean?): Pair<Boolean, String>? {
                    return null
                }
            }
            // The scene is the activity's simple class name, for example MainActivity.
            scene = activity::class.java.simpleName
        }
        banner.apply {
            param = adParam
            adPlacementId = getPlacementId()
            setListener(listener)
            load(activity)
        }
        bBanner = banner
    }

    fun show(group: ViewGroup?, isBackground: Boolean = true) {
        val activity = weakActivity?.get() ?: return
        if (group == null) return
        // A null banner counts as not loaded, so calling show before request only logs.
        if (bBanner?.isLoaded() ?: false) {
            showLog("${getPlacementId()}, show， 广告加载成功")
            // Builds a new render view on every show and assigns the shared adParam again so the
            // banner picks it up.
            adParam.defaultBaseNativeView = getBaseNativeView(isBackground)
            bBanner?.param = adParam
            bBanner?.show(activity, group)
        } else {
            showLog("${getPlacementId()}, show， 广告加载失败")
        }
    }

    fun getAvailableBAdInfo(): BAdInfo? {
        return bBanner?.availableBAdInfo
    }

}
