/*
 * Getter-and-setter holder for the play-address answer, filled field by field with no checks on
 * the values.
 */
package com.jalnoren.plugin.videool.bean;

/**
 * Answer of MediaInfo/GetPlayUrl: the play address, its quality level and whether the client may
 * ask again for another address (0 = no).
 */
public class ZTVideoTagInfoBean {

    private String url;
    private int level;
    /**
     * Left unset, it stays 0, which reads as no further retry allowed.
     */
    private int canRetry;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getCanRetry() {
        return canRetry;
    }

    public void setCanRetry(int canRetry) {
        this.canRetry = canRetry;
    }
}
