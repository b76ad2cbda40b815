// Stand-in for the ad mediation SDK (com.ralbetec.jalnoren.ad): serves no ad, see JalnoRenAdStrategy.
package com.ralbetec.jalnoren.ad.core.bean;

import com.ralbetec.jalnoren.ad.core.AdProviderType;

import java.util.ArrayList;
import java.util.List;

/** The SDK side of one placement: its ad units in serving order. */
public class AdPlacement {
    private int placementId;
    private List<AdUnit> adUnitList = new ArrayList<>();

    public int getPlacementId() { return placementId; }
    public void setPlacementId(int placementId) { this.placementId = placementId; }
    public List<AdUnit> getAdUnitList() { return adUnitList; }
    public void setAdUnitList(List<AdUnit> adUnitList) { this.adUnitList = adUnitList; }

    public static class AdUnit {
        public String appId;
        private String unitId;
        private int hybridType;
        private AdProviderType adProviderType;
        private float price;

        public String getAppId() { return appId; }
        public void setAppId(String appId) { this.appId = appId; }
        public String getUnitId() { return unitId; }
        public void setUnitId(String unitId) { this.unitId = unitId; }
        public int getHybridType() { return hybridType; }
        public void setHybridType(int hybridType) { this.hybridType = hybridType; }
        public AdProviderType getAdProviderType() { return adProviderType; }
        public void setAdProviderType(AdProviderType adProviderType) { this.adProviderType = adProviderType; }
        public float getPrice() { return price; }
        public void setPrice(float price) { this.price = price; }

        /** House-ad data of an OWN unit. */
        public static class AdOwnData {
            public String dotTag;
        }
    }
}
