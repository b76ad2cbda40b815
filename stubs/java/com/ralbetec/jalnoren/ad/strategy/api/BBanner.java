// Stand-in for the ad mediation SDK (com.ralbetec.jalnoren.ad): serves no ad, see JalnoRenAdStrategy.
package com.ralbetec.jalnoren.ad.strategy.api;

import com.ralbetec.jalnoren.ad.core.AdError;
import com.ralbetec.jalnoren.ad.core.AdParam;

public class BBanner extends BaseBAd<AdParam.Banner, BBannerListener> {
    @Override
    protected void dispatchFail(BBannerListener listener, AdError error) {
        listener.onFail(error);
    }
}
