// Stand-in for the ad mediation SDK (com.ralbetec.jalnoren.ad): serves no ad, see JalnoRenAdStrategy.
package com.ralbetec.jalnoren.ad.strategy.api;

import com.ralbetec.jalnoren.ad.core.AdError;
import com.ralbetec.jalnoren.ad.core.BAdInfo;

public interface BBannerListener {
    void onLoad(BAdInfo info);

    void onShow(BAdInfo info);

    void onClick(BAdInfo info);

    void onClose(BAdInfo info);

    void onFail(AdError error);
}
