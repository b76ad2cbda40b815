/*
 * Builds splash and banner ad views by passing BBADResponse objects to the module found under
 * AppModuleName.ThirdAdShower. Each method returns null when no module is found.
 */
package com.jalnoren.plugins.pao

import android.view.View
import com.jalnoren.ad.BBADResponse
import com.jalnoren.base.constants.AppModuleName
import com.jalnoren.plugins.interfaces.IThirdAdShower

class ThirdAdShowerPao : BasePao() {
    companion object {

        private fun getPlugin(): IThirdAdShower? {
            return getPlugin(AppModuleName.ThirdAdShower) as IThirdAdShower?
        }

        fun createSplashView(bbADResponse: BBADResponse):View? {
            return getPlugin()?.createSplashView(bbADResponse)
        }

        /**
         * Here the main response comes first and the second one may be null. createBannerB3View
         * takes its two responses in the reverse order.
         */
        fun createBannerView(mainBBADResponse: BBADResponse, bbADResponse: BBADResponse?):View? {
            return getPlugin()?.createBannerView(mainBBADResponse, bbADResponse)
        }

        fun createBannerB3View(bbADResponse: BBADResponse, mainBBADResponse: BBADResponse?):View? {
            return getPlugin()?.createBannerB3View(bbADResponse, mainBBADResponse)
        }

    }
}
