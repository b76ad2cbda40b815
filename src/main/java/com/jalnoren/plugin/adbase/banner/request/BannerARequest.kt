/*
 * Builds the banner request for placement 17, with fixed CSJ sizes, an element filter and a choice
 * between two native render views based on the background flag. The base class calls these hooks
 * while loading and showing the banner.
 */
package com.jalnoren.plugin.adbase.banner.request

import android.util.Pair
import com.jalnoren.plugin.adbase.banner.render.BannerANativeRenderView
import com.jalnoren.plugin.adbase.banner.render.BannerB2NativeRenderView
import com.jalnoren.utils.CollectionUtil
import com.ralbetec.jalnoren.ad.core.AdProviderType
import com.ralbetec.jalnoren.ad.core.BAdInfo
import com.ralbetec.jalnoren.ad.core.BaseNativeView

class BannerARequest : BaseBannerRequest() {

    var mBAdInfo: BAdInfo? = null

    override fun configWidthAndHeight(widthMap: MutableMap<Pair<AdProviderType, Int>, Int>, heightMap: MutableMap<Pair<AdProviderType, Int>, Int>) {
        widthMap[Pair(AdProviderType.CSJ, 0)] = 960
        heightMap[Pair(AdProviderType.CSJ, 0)] = 150

        widthMap[Pair(AdProviderType.CSJ, 2)] = 960
        heightMap[Pair(AdProviderType.CSJ, 2)] = 0
    }

    /**
     * A background show gets a B2 view. Otherwise it gets an A view that copies this request's
     * mBAdInfo when created, so mBAdInfo must be set before show to reach that view.
     */
    override fun getBaseNativeView(isBackground: Boolean): BaseNativeView {
        if (isBackground) {
            showLog("展示 BannerB2NativeRenderView")

            return BannerB2NativeRenderView()
        } else {
            showLog("展示 BannerANativeRenderView")

            return BannerANativeRenderView()
                .apply {
                    mBAdInfo = this@BannerARequest.mBAdInfo
                } as BaseNativeView
        }
    }

    /**
     * Returns false for an empty list; otherwise true when element 1, 2 or 3 appears.
     */
    override fun isElementEnable(list: List<Int?>): Boolean {
        return if (CollectionUtil.isEmpty(list)) {
            false
        } else list.contains(1) || list.contains(2)
                || list.contains(3)
    }

    override fun getPlacementId(): Int {
        return 17
    }

}
