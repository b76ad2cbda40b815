/*
 * Holds a share request and checks it before use. isErrorParam decides whether the fields fit the
 * requested type, and the accessors are plain. Fields that a type does not need, such as
 * contentTitle, are never checked.
 */
package com.jalnoren.bean;

import android.text.TextUtils;

/**
 * What a game or page asks to share, and on which platform.
 */
public class ShareDataBean {

    private String platform;
    /**
     * 分享类型：text、image、web、miniProgram
     */
    private String type;
    private String contentTitle;
    private String description;
    private String imageUrl;
    private String url;
    private String appletUserName;
    private String path;
    private String miniProgramType;

    /**
     * 平台与类型必填；其余按类型：text 要文字，image 要图片，web 要链接，miniProgram 要小程序名与路径
     */
    public boolean isErrorParam() {
        // Either missing value fails at once, so the switch below never sees a null type;
        // switching on a null String throws NullPointerException.
        if (TextUtils.isEmpty(platform) || TextUtils.isEmpty(type)) {
            return true;
        }
        // Type names are matched exactly and case-sensitively, so "Web" falls to default and
        // fails. For example, platform set, type "image" and an empty imageUrl gives true, even
        // when url is filled, because only imageUrl counts for image.
        switch (type) {
            case "text":
                return TextUtils.isEmpty(description);
            case "image":
                return TextUtils.isEmpty(imageUrl);
            case "web":
                return TextUtils.isEmpty(url);
            case "miniProgram":
                // Needs both the applet user name and the path. miniProgramType is not checked, so
                // it may be empty.
                return TextUtils.isEmpty(appletUserName) || TextUtils.isEmpty(path);
            default:
                // Any other type is an error, so a new share type must get its own case here
                // before it can pass.
                return true;
        }
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAppletUserName() {
        return appletUserName;
    }

    public void setAppletUserName(String appletUserName) {
        this.appletUserName = appletUserName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getMiniProgramType() {
        return miniProgramType;
    }

    public void setMiniProgramType(String miniProgramType) {
        this.miniProgramType = miniProgramType;
    }
}
