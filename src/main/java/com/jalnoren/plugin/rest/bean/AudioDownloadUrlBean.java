/*
 * A holder for a list of address strings, read and written through its getter and setter. The list
 * is null until set.
 */
package com.jalnoren.plugin.rest.bean;

import java.util.List;

/**
 * Answer of the story audio address request: mirrors of one story's audio file, tried in order.
 */
public class AudioDownloadUrlBean {

    private List<String> urlList;

    public List<String> getUrlList() {
        return urlList;
    }

    public void setUrlList(List<String> urlList) {
        this.urlList = urlList;
    }
}
