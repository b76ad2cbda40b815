// Stand-in for the ad mediation SDK (com.ralbetec.jalnoren.ad): serves no ad, see JalnoRenAdStrategy.
package com.ralbetec.jalnoren.ad.strategy.api;

import com.ralbetec.jalnoren.ad.core.AdError;
import com.ralbetec.jalnoren.ad.core.AdParam;

public class BInterstitial extends BaseBAd<AdParam.Interstitial, BInterstitialListener> {
    @Override
    protected void dispatchFail(BInterstitialListener listener, AdError error) {
        listener.onFail(error);
    }
}
