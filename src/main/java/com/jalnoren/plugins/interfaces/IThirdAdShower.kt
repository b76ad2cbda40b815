/*
 * Builds splash and banner views from ad responses, any of which may come back null; the two
 * banner builders take the main response at opposite positions.
 */
package com.jalnoren.plugins.interfaces

import android.view.View
import com.jalnoren.ad.BBADResponse

/**
 * 三方广告视图
 */
interface IThirdAdShower {

    fun createSplashView(bbADResponse: BBADResponse): View?

    fun createBannerView(mainBBADResponse: BBADResponse, bbADResponse: BBADResponse?): View?

    fun createBannerB3View(bbADResponse: BBADResponse, mainBBADResponse: BBADResponse?): View?
}
