/*
 * A mutable holder for one analytics event. The event name is its only required value; the three
 * page-path codes, the creation and play times and the custom value map are optional. isErrorParam
 * and isEmptyPagePathData let a sender reject an unnamed event and tell whether any path code is
 * set.
 */
package com.ralbetec.jalnoren.baseservice.bean;

import android.text.TextUtils;

import java.util.Map;

/**
 * One Sharjah event: its name, optional page path (section / page / area), optional timing and
 * custom values.
 */
public class SharjahDataBean {

    private String eventName;
    private String sectionCode;
    private String pageCode;
    private String areaCode;
    /**
     * Stays 0 until setCreateTime is called; the bean never fills it itself.
     */
    private long createTime;
    private long playTime;
    /**
     * setCustomMap keeps the caller's map object itself, so later changes to that map show through
     * the bean.
     */
    private Map<String, String> customMap;

    public SharjahDataBean() {
    }

    public SharjahDataBean(String eventName) {
        this.eventName = eventName;
    }

    /** An event without a name cannot be sent. */
    public boolean isErrorParam() {
        return TextUtils.isEmpty(eventName);
    }

    public boolean isEmptyPagePathData() {
        // True only when all three codes are null or empty; one set code, for example only
        // pageCode, makes it false.
        return TextUtils.isEmpty(sectionCode) && TextUtils.isEmpty(pageCode) && TextUtils.isEmpty(areaCode);
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getSectionCode() {
        return sectionCode;
    }

    public void setSectionCode(String sectionCode) {
        this.sectionCode = sectionCode;
    }

    public String getPageCode() {
        return pageCode;
    }

    public void setPageCode(String pageCode) {
        this.pageCode = pageCode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /** Duration in milliseconds; 0 for an event without duration. */
    public long getPlayTime() {
        return playTime;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public Map<String, String> getCustomMap() {
        return customMap;
    }

    public void setCustomMap(Map<String, String> customMap) {
        this.customMap = customMap;
    }
}
