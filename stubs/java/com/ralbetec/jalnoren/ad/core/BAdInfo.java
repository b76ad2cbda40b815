// Stand-in for the ad mediation SDK (com.ralbetec.jalnoren.ad): serves no ad, see JalnoRenAdStrategy.
package com.ralbetec.jalnoren.ad.core;

import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;

import java.util.Collections;
import java.util.List;

/** What a listener learns about the ad behind a callback. */
public class BAdInfo {
    private final int placementId;
    private final AdPlacement.AdUnit adUnit;
    private final List<AdNativeBean> adNativeList;

    public BAdInfo(int placementId, AdPlacement.AdUnit adUnit, List<AdNativeBean> adNativeList) {
        this.placementId = placementId;
        this.adUnit = adUnit;
        this.adNativeList = adNativeList == null ? Collections.<AdNativeBean>emptyList() : adNativeList;
    }

    public int getPlacementId() { return placementId; }
    public AdPlacement.AdUnit getAdUnit() { return adUnit; }
    public List<AdNativeBean> getAdNativeList() { return adNativeList; }
    public AdNativeBean getAdNativeBean() { return adNativeList.isEmpty() ? null : adNativeList.get(0); }
}
