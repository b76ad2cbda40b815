/*
 * Holds one online recommendation entry as a mutable bean that Gson fills from JSON. The keys
 * qrCode_image, open_url, miniprogram_path and web_is_landscape are mapped through
 * @SerializedName, and under Gson's default naming every other key matches its field name. Only
 * isErrorToOpenMiniProgram derives a value; the rest is plain get and set, and RecAdType gathers
 * string constants for callers.
 */
package com.jalnoren.config.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述：配置在线推荐数据实体类
 */
public class RecommendBean {
    /**
     * Gson reads this only from the key qrCode_image; a key spelled qrCodeImage is not matched,
     * because the annotation replaces the field name as the key.
     */
    @SerializedName(value = "qrCode_image")
    private String qrCodeImage;

    private String localQrCodeImagePath;

    private String mark;
    private String miniId;
    private int miniType;
    private int imageType;
    private String image;
    private String buttonImage;
    /**
     * userType, openType, webIsLandscape and isSystemBrowser are raw strings; nothing here parses
     * or compares them, so their meaning lies with callers.
     */
    private String userType;
    private int showNum;
    private String openType;
    @SerializedName(value = "open_url")
    private String openUrl;
    @SerializedName(value = "miniprogram_path")
    private String miniprogramPath;
    @SerializedName(value = "web_is_landscape")
    private String webIsLandscape;
    private String isSystemBrowser;
    /**
     * Public and assignable directly, unlike the other fields; it stays 0 unless set or present in
     * the JSON, and 0 is never a valid Android resource id.
     */
    public int localDefaultImageResId;

    // 缓存本地Image图片路径
    private String localImagePath;

    // 当前配置的ID
    private String configId;
    /**
     * Both default to 0 when the JSON omits them, and no check here relates startTime to endTime.
     */
    private long startTime;
    private long endTime;

    public String getQrCodeImage() {
        return qrCodeImage;
    }

    public void setQrCodeImage(String qrCodeImage) {
        this.qrCodeImage = qrCodeImage;
    }

    public String getLocalQrCodeImagePath() {
        return localQrCodeImagePath;
    }

    public void setLocalQrCodeImagePath(String localQrCodeImagePath) {
        this.localQrCodeImagePath = localQrCodeImagePath;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public int getImageType() {
        return imageType;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getButtonImage() {
        return buttonImage;
    }

    public void setButtonImage(String buttonImage) {
        this.buttonImage = buttonImage;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public int getShowNum() {
        return showNum;
    }

    public void setShowNum(int showNum) {
        this.showNum = showNum;
    }

    public String getOpenType() {
        return openType;
    }

    public void setOpenType(String openType) {
        this.openType = openType;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    public void setOpenUrl(String openUrl) {
        this.openUrl = openUrl;
    }

    public String getWebIsLandscape() {
        return webIsLandscape;
    }

    public void setWebIsLandscape(String webIsLandscape) {
        this.webIsLandscape = webIsLandscape;
    }

    public String getIsSystemBrowser() {
        return isSystemBrowser;
    }

    public void setIsSystemBrowser(String isSystemBrowser) {
        this.isSystemBrowser = isSystemBrowser;
    }

    public String getMiniprogramPath() {
        return miniprogramPath;
    }

    public void setMiniprogramPath(String miniprogramPath) {
        this.miniprogramPath = miniprogramPath;
    }

    public void setLocalImagePath(String localImagePath) {
        this.localImagePath = localImagePath;
    }

    public String getLocalImagePath() {
        return localImagePath;
    }

    public String getConfigId() {
        return configId;
    }

    public void setConfigId(String configId) {
        this.configId = configId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getMiniType() {
        return miniType;
    }

    public void setMiniType(int miniType) {
        this.miniType = miniType;
    }

    public String getMiniId() {
        return miniId;
    }

    public void setMiniId(String miniId) {
        this.miniId = miniId;
    }

    /**
     * 是否触发错误打开小程序
     */
    public boolean isErrorToOpenMiniProgram() {
        // TextUtils.isEmpty treats null and "" alike, so this is true when miniId is missing or
        // empty and false for any non-empty id such as "x"; no trimming is done, so " " gives
        // false.
        return TextUtils.isEmpty(miniId);
    }

    private String routeOpenUrl;

    public String getRouteOpenUrl() {
        return routeOpenUrl;
    }

    public void setRouteOpenUrl(String routeOpenUrl) {
        this.routeOpenUrl = routeOpenUrl;
    }

    /**
     * SOURCE retention drops the annotation at compile time, so reflection never sees it; the
     * String fields of an annotation type are implicitly public static final, so
     * RecAdType.TYPE_AD_PC_LOGIN and the others serve as plain constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RecAdType {
        String TYPE_AD_VIP_BUY = "rec_ad_vip_buy";
        String TYPE_AD_PUR = "rec_ad_purchasing_buy";
        String TYPE_AD_PC_LOGIN = "rec_ad_pc_login";
    }
}
