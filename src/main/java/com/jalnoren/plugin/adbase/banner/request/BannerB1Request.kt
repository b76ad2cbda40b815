/*
 * Builds the banner request for placement 30, with CSJ sizes of 300 by 150 for key 0 and 300 by 0
 * for key 2, and the same render view whatever the background flag is.
 */
package com.jalnoren.plugin.adbase.banner.request

import android.util.Pair
import com.jalnoren.plugin.adbase.banner.render.BannerB1NativeRenderView
import com.jalnoren.utils.CollectionUtil
import com.ralbetec.jalnoren.ad.core.AdProviderType
import com.ralbetec.jalnoren.ad.core.BaseNativeView

class BannerB1Request : BaseBannerRequest() {

    override fun configWidthAndHeight(widthMap: MutableMap<Pair<AdProviderType, Int>, Int>, heightMap: MutableMap<Pair<AdProviderType, Int>, Int>) {
        widthMap[Pair(AdProviderType.CSJ, 0)] = 300
        heightMap[Pair(AdProviderType.CSJ, 0)] = 150

        widthMap[Pair(AdProviderType.CSJ, 2)] = 300
        heightMap[Pair(AdProviderType.CSJ, 2)] = 0
    }

    override fun getBaseNativeView(isBackground: Boolean): BaseNativeView {
        showLog("展示 BannerB1NativeRenderView")

        return BannerB1NativeRenderView()
    }

    /**
     * Rejects an empty list; otherwise the ad passes when it lists element 0 or 3.
     */
    override fun isElementEnable(list: List<Int?>): Boolean {
        return if (CollectionUtil.isEmpty(list)) {
            false
        } else list.contains(0) || list.contains(3)
    }

    override fun getPlacementId(): Int {
        return 30
    }

}
