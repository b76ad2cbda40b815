/*
 * Carries one promoted or ad item between the config data and the code that shows it. The fields
 * are public, so callers read and write them directly, and the getters and setters cover only some
 * of them.
 */
package com.jalnoren.bean;

import com.jalnoren.listeners.IWeMediaClickCallback;

/**
 * An own-promotion (we-media) or ad item as the app shows it: images, the app it promotes and
 * its callbacks.
 */
public class ADMediaBean {

    public String id;
    /**
     * "ad" 自有广告，"selfad" 自媒体，"thirdad" 三方广告
     */
    public String adType;
    public String mediaType;
    public String openType;
    /**
     * Boxed, so it is null whenever it was never filled, unlike the primitive flags below, which
     * default to false.
     */
    public Integer sequenceNumber;
    public String appKey;
    public String appName;
    public String openUrl;
    public String image;
    /**
     * dayImage and nightImage sit beside image; nothing in this class chooses between them.
     */
    public String dayImage;
    public String nightImage;
    public boolean downloadDirectly;
    public boolean selfProduct;
    public boolean closeBannerInRest;
    /**
     * Both callbacks travel on the item itself, so whoever shows the item can reach its handlers
     * without a separate lookup.
     */
    public IWeMediaClickCallback mIWeMediaClickCallback;
    public ADMediaBeanAdCallBack mAdCallback;

    public String getId() {
        return id;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppName() {
        return appName;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    public boolean isDownloadDirectly() {
        return downloadDirectly;
    }

    public boolean isSelfProduct() {
        return selfProduct;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setCloseBannerInRest(boolean closeBannerInRest) {
        this.closeBannerInRest = closeBannerInRest;
    }

    public void setMAdCallback(ADMediaBeanAdCallBack adCallback) {
        this.mAdCallback = adCallback;
    }
}
