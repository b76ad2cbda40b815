// Stand-in for the ad mediation SDK (com.ralbetec.jalnoren.ad): serves no ad, see JalnoRenAdStrategy.
package com.ralbetec.jalnoren.ad.core;

import android.util.Pair;

import java.util.Map;

/** Request parameters of each ad format: plain holders the SDK reads when it renders. */
public final class AdParam {
    private AdParam() {
    }

    public static class Base {
        /** Readable name of an ad unit's hybrid type (0 standard, 1 native), for debug pages. */
        public static String getHybridTypeName(int hybridType) {
            switch (hybridType) {
                case 0:
                    return "standard";
                case 1:
                    return "native";
                default:
                    return "type " + hybridType;
            }
        }

        private int width;
        private int height;
        private Map<Pair<AdProviderType, Integer>, Integer> widthMap;
        private Map<Pair<AdProviderType, Integer>, Integer> heightMap;
        private boolean landscape;
        private String scene;
        private INativeElementLimit nativeElementLimit;
        private BaseNativeView defaultBaseNativeView;
        private Map<AdProviderType, BaseNativeView> baseNativeViewMap;
        private WeMediaAdParam weMediaAdParam;
        private IBaseSkipView baseSkipView;
        private boolean showSkipViewOnReady;
        private boolean preloadRes;
        private boolean forcePreloadResReady;
        private boolean selfLoadImage;
        private boolean preLoadWeb;
        private boolean preLoadNext;
        private boolean preLoadNextApiPriority;
        private boolean disableOwnAudioAutoPlay;

        public int getWidth() { return width; }
        public void setWidth(int width) { this.width = width; }
        public int getHeight() { return height; }
        public void setHeight(int height) { this.height = height; }
        public Map<Pair<AdProviderType, Integer>, Integer> getWidthMap() { return widthMap; }
        public void setWidthMap(Map<Pair<AdProviderType, Integer>, Integer> widthMap) { this.widthMap = widthMap; }
        public Map<Pair<AdProviderType, Integer>, Integer> getHeightMap() { return heightMap; }
        public void setHeightMap(Map<Pair<AdProviderType, Integer>, Integer> heightMap) { this.heightMap = heightMap; }
        public boolean isLandscape() { return landscape; }
        public void setLandscape(boolean landscape) { this.landscape = landscape; }
        public String getScene() { return scene; }
        public void setScene(String scene) { this.scene = scene; }
        public INativeElementLimit getNativeElementLimit() { return nativeElementLimit; }
        public void setNativeElementLimit(INativeElementLimit nativeElementLimit) { this.nativeElementLimit = nativeElementLimit; }
        public BaseNativeView getDefaultBaseNativeView() { return defaultBaseNativeView; }
        public void setDefaultBaseNativeView(BaseNativeView defaultBaseNativeView) { this.defaultBaseNativeView = defaultBaseNativeView; }
        public Map<AdProviderType, BaseNativeView> getBaseNativeViewMap() { return baseNativeViewMap; }
        public void setBaseNativeViewMap(Map<AdProviderType, BaseNativeView> baseNativeViewMap) { this.baseNativeViewMap = baseNativeViewMap; }
        public WeMediaAdParam getWeMediaAdParam() { return weMediaAdParam; }
        public void setWeMediaAdParam(WeMediaAdParam weMediaAdParam) { this.weMediaAdParam = weMediaAdParam; }
        public IBaseSkipView getBaseSkipView() { return baseSkipView; }
        public void setBaseSkipView(IBaseSkipView baseSkipView) { this.baseSkipView = baseSkipView; }
        public boolean isShowSkipViewOnReady() { return showSkipViewOnReady; }
        public void setShowSkipViewOnReady(boolean showSkipViewOnReady) { this.showSkipViewOnReady = showSkipViewOnReady; }
        public boolean isPreloadRes() { return preloadRes; }
        public boolean getPreloadRes() { return preloadRes; }
        public void setPreloadRes(boolean preloadRes) { this.preloadRes = preloadRes; }
        public boolean isForcePreloadResReady() { return forcePreloadResReady; }
        public boolean getForcePreloadResReady() { return forcePreloadResReady; }
        public void setForcePreloadResReady(boolean forcePreloadResReady) { this.forcePreloadResReady = forcePreloadResReady; }
        public boolean isSelfLoadImage() { return selfLoadImage; }
        public void setSelfLoadImage(boolean selfLoadImage) { this.selfLoadImage = selfLoadImage; }
        public boolean isPreLoadWeb() { return preLoadWeb; }
        public void setPreLoadWeb(boolean preLoadWeb) { this.preLoadWeb = preLoadWeb; }
        public boolean getPreLoadNext() { return preLoadNext; }
        public void setPreLoadNext(boolean preLoadNext) { this.preLoadNext = preLoadNext; }
        public boolean getPreLoadNextApiPriority() { return preLoadNextApiPriority; }
        public void setPreLoadNextApiPriority(boolean preLoadNextApiPriority) { this.preLoadNextApiPriority = preLoadNextApiPriority; }
        public boolean isPreLoadNext() { return preLoadNext; }
        public boolean isPreLoadNextApiPriority() { return preLoadNextApiPriority; }
        public boolean getDisableOwnAudioAutoPlay() { return disableOwnAudioAutoPlay; }
        public void setDisableOwnAudioAutoPlay(boolean disableOwnAudioAutoPlay) { this.disableOwnAudioAutoPlay = disableOwnAudioAutoPlay; }
    }

    public static class Splash extends Base {
        private boolean customSkipView;

        public boolean isCustomSkipView() { return customSkipView; }
        public void setCustomSkipView(boolean customSkipView) { this.customSkipView = customSkipView; }
    }

    public static class Banner extends Base {
        private int refreshInterval;

        public int getRefreshInterval() { return refreshInterval; }
        public void setRefreshInterval(int refreshInterval) { this.refreshInterval = refreshInterval; }
    }

    public static class Interstitial extends Base {
    }

    public static class Native extends Base {
    }

    public static class RewardVideo extends Base {
    }

    public static class VideoPatch extends Base {
    }
}
