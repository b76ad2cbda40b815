/*
 * Describes one ad unit: who serves it, its format, its app and unit ids, and where and how it is
 * placed.
 */
package com.jalnoren.bean;

/**
 * One ad unit from the ad configuration.
 */
public class AdConfigItemBean {

    /**
     * 广告方类型
     */
    public String advertiserType = "";
    public String adFormat = "";
    public String adAppId = "";
    public String adUnitId = "";
    /**
     * 广告位置
     */
    public String adPosition = "";
    public int bannerType;
    /**
     * 本地请求标记
     */
    public String localAdTag = "";

    /**
     * Leaves every string field empty rather than null, which suits filling the item field by
     * field.
     */
    public AdConfigItemBean() {
    }

    /**
     * Leaves adPosition, bannerType and localAdTag at their defaults, which are empty, 0 and
     * empty.
     */
    public AdConfigItemBean(String advertiserType, String adFormat, String adAppId, String adUnitId) {
        this.advertiserType = advertiserType;
        this.adFormat = adFormat;
        this.adAppId = adAppId;
        this.adUnitId = adUnitId;
    }
}
