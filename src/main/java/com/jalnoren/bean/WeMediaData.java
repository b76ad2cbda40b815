/*
 * Mutable holder for an image path, app name, app key, places string, market package name and a
 * cancel flag. Every String getter returns an empty string instead of null, so callers can use the
 * results without null checks. Setters store null as given, and only the getters convert it.
 */
package com.jalnoren.bean;

public class WeMediaData {

    /**
     * Stays false until setCancel is called.
     */
    private boolean isCancel;

    private String localImagePath;
    private String appName;
    private String appKey;
    private String places;
    private String jumpMarketPackageName;

    public String getLocalImagePath() {
        return localImagePath == null ? "" : localImagePath;
    }

    public void setLocalImagePath(String localImagePath) {
        this.localImagePath = localImagePath;
    }

    public boolean isCancel() {
        return isCancel;
    }

    public void setCancel(boolean cancel) {
        isCancel = cancel;
    }

    public String getAppName() {
        return appName == null ? "" : appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppKey() {
        return appKey == null ? "" : appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getPlaces() {
        return places == null ? "" : places;
    }

    public void setPlaces(String places) {
        this.places = places;
    }

    public String getJumpMarketPackageName() {
        return jumpMarketPackageName == null ? "" : jumpMarketPackageName;
    }

    public void setJumpMarketPackageName(String jumpMarketPackageName) {
        this.jumpMarketPackageName = jumpMarketPackageName;
    }

}
