// Stand-in for the ad mediation SDK (com.ralbetec.jalnoren.ad): serves no ad, see JalnoRenAdStrategy.
package com.ralbetec.jalnoren.ad.strategy.api;

import com.ralbetec.jalnoren.ad.core.AdError;
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;

import java.util.Map;

/** Answer to a placement config request: the app's settings per placement and the SDK's units. */
public interface BAdConfigsListener {
    void success(Map<Integer, BPlacementConfig> placementConfigs, Map<Integer, AdPlacement> adPlacements);

    void onFail(AdError error);
}
