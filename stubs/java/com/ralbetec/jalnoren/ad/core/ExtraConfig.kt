// Stand-in for the ad mediation SDK (com.ralbetec.jalnoren.ad): serves no ad, see JalnoRenAdStrategy.
package com.ralbetec.jalnoren.ad.core

/** Process-wide switches of the SDK's network adapters (objects: callers use them as values). */
object ExtraConfig {

    object Csj {
        @JvmField
        var enableMultiProcess = false

        @JvmField
        var disableCsjDownloadNotification = false
    }

    object Interstitial {
        @JvmField
        var disableInterstitialMargin = false
    }
}
