// Stand-in for the ad mediation SDK (com.ralbetec.jalnoren.ad): serves no ad, see JalnoRenAdStrategy.
package com.ralbetec.jalnoren.ad.strategy.api;

import org.json.JSONObject;

/** The backend's settings of one placement (the key names of the placement config are the field names). */
public class BPlacementConfig {
    public int placementId;
    /** No ad source is configured: nothing may be requested. */
    public boolean isEmptyAdSource;
    /** Minutes after the first activation before this placement may show. */
    public int showAdAfteractivatedMinite;
    /** Milliseconds after launch before the first interstitial. */
    public long interstitialFirstTime;
    public int splashArouseTime;
    public int splashArouseLoadTimeout;
    public int splashFillStyle;
    public int splashClickButtonType;
    public boolean splashFullScreenClick;
    public boolean nativeFullScreenClick;
    /** Banner refresh time in milliseconds. */
    public long refreshInterval;
    public int bannerShowDelayTime;
    public boolean bannerShowCloseButton;
    public boolean bannerCloseActionVip;

    static BPlacementConfig fromJson(JSONObject json) {
        BPlacementConfig config = new BPlacementConfig();
        config.placementId = json.optInt("placementId");
        config.isEmptyAdSource = json.optBoolean("isEmptyAdSource", true);
        config.showAdAfteractivatedMinite = json.optInt("showAdAfteractivatedMinite");
        config.interstitialFirstTime = json.optLong("interstitialFirstTime");
        config.splashArouseTime = json.optInt("splashArouseTime");
        config.splashArouseLoadTimeout = json.optInt("splashArouseLoadTimeout");
        config.splashFillStyle = json.optInt("splashFillStyle");
        config.splashClickButtonType = json.optInt("splashClickButtonType");
        config.splashFullScreenClick = json.optBoolean("splashFullScreenClick");
        config.nativeFullScreenClick = json.optBoolean("nativeFullScreenClick");
        config.refreshInterval = json.optLong("refreshInterval");
        config.bannerShowDelayTime = json.optInt("bannerShowDelayTime", 1500);
        config.bannerShowCloseButton = json.optBoolean("bannerShowCloseButton", true);
        config.bannerCloseActionVip = json.optBoolean("bannerCloseActionVip");
        return config;
    }
}
