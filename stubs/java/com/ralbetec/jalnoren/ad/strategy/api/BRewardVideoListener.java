// Stand-in for the ad mediation SDK (com.ralbetec.jalnoren.ad): serves no ad, see JalnoRenAdStrategy.
package com.ralbetec.jalnoren.ad.strategy.api;

import com.ralbetec.jalnoren.ad.core.AdError;
import com.ralbetec.jalnoren.ad.core.BAdInfo;

public interface BRewardVideoListener {
    void onLoad(BAdInfo info);

    void onVideoCached(BAdInfo info);

    void onShow(BAdInfo info);

    void onClick(BAdInfo info);

    void onSkip(BAdInfo info);

    void onVideoComplete(BAdInfo info);

    void onReward(BAdInfo info);

    void onClose(BAdInfo info);

    void onFail(AdError error);
}
