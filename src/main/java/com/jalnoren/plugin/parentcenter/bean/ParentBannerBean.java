/*
 * Holds one banner's image address, target url and local image path. isValid only checks that an
 * image address is present. isFileExist asks BBFileUtil whether localImagePath names an existing
 * file.
 */
package com.jalnoren.plugin.parentcenter.bean;

import android.text.TextUtils;

import com.jalnoren.utils.BBFileUtil;

public class ParentBannerBean {

    private String image;
    private String url;
    private String localImagePath;

    public String getImage() {
        return image;
    }

    public String getLocalImagePath() {
        return localImagePath;
    }

    public String getUrl() {
        return url;
    }


    /**
     * Only image is checked, so a valid banner may still have an empty url or no local copy.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(image);
    }

    public boolean isFileExist() {
        return BBFileUtil.checkFile(localImagePath);
    }


    public void setImage(String image) {
        this.image = image;
    }

    public void setLocalImagePath(String localImagePath) {
        this.localImagePath = localImagePath;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
