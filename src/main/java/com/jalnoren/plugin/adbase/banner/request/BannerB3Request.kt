/*
 * Builds the banner request for placement 32, using the same element filter as B1 but its own
 * widths and a render view that carries bannerType.
 */
package com.jalnoren.plugin.adbase.banner.request

import android.util.Pair
import com.jalnoren.plugin.adbase.banner.render.BannerB3NativeRenderView
import com.jalnoren.utils.CollectionUtil
import com.ralbetec.jalnoren.ad.core.AdProviderType
import com.ralbetec.jalnoren.ad.core.BaseNativeView

class BannerB3Request : BaseBannerRequest() {

    /**
     * Copied into each new render view by getBaseNativeView and stays -1 until a caller sets it. A
     * change after show only reaches views built later.
     */
    var bannerType = -1

    override fun configWidthAndHeight(widthMap: MutableMap<Pair<AdProviderType, Int>, Int>, heightMap: MutableMap<Pair<AdProviderType, Int>, Int>) {
        widthMap[Pair(AdProviderType.CSJ, 0)] = 190
        heightMap[Pair(AdProviderType.CSJ, 0)] = 150

        // Key 2 is wider than key 0 here (270 against 190), while A and B1 give both keys the same
        // width.
        widthMap[Pair(AdProviderType.CSJ, 2)] = 270
        heightMap[Pair(AdProviderType.CSJ, 2)] = 0
    }

    override fun getBaseNativeView(isBackground: Boolean): BaseNativeView {
        showLog("展示 BannerB3NativeRenderView")

        return BannerB3NativeRenderView()
            .apply {
                bannerType = this@BannerB3Request.bannerType
            } as BaseNativeView
    }

    override fun isElementEnable(list: List<Int?>): Boolean {
        return if (CollectionUtil.isEmpty(list)) {
            false
        } else list.contains(0) || list.contains(3)
    }

    override fun getPlacementId(): Int {
        return 32
    }

}
