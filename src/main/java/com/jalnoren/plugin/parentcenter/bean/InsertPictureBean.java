/*
 * Two string fields with getters only; both stay null unless the bean is filled from outside.
 */
package com.jalnoren.plugin.parentcenter.bean;

/**
 * A picture the parent centre can insert in its pages (its address and link).
 */
public class InsertPictureBean {
    private String image;
    private String url;

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
