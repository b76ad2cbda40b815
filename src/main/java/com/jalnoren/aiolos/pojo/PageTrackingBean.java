/*
 * Plain holder for one step of the page path. It has one block of view fields (name, click count,
 * first active time, indices in session and screen, previous view, end flag) and one block of
 * screen fields (name, index in session, enter time, stay duration, previous screen, end flag).
 * All accessors are plain; the only defaults are those set on the fields.
 */
package com.jalnoren.aiolos.pojo;

/**
 * One screen or view entry of the page path; screen entries keep an empty view name.
 */
public class PageTrackingBean {
    private String sessionId;
    /**
     * Starts empty rather than null, so a screen entry that never sets a view name still has a
     * defined value.
     */
    private String viewName = "";
    /**
     * Counts and indices are ints, and the times are longs, all starting at 0, so an unset time
     * reads as 0 rather than null.
     */
    private int viewClickCount;
    private long viewFirstActiveTime;
    private int viewIndexInSession;
    private int viewIndexInScreen;
    /**
     * The previous names default to empty, which is what an entry carries unless the caller sets
     * one.
     */
    private String viewPrevious = "";
    /**
     * The end flags are strings starting at "0"; the setters accept any string, so other values
     * come only from the caller.
     */
    private String viewIsEnd = "0";
    /**
     * screenName and sessionId start null, unlike the other text fields.
     */
    private String screenName;
    private int screenIndexInSession;
    private long screenEnterTime;
    private long screenStayDuration;
    private String screenPrevious = "";
    private String screenIsEnd = "0";

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getViewName() {
        return viewName;
    }

    public void setViewName(String viewName) {
        this.viewName = viewName;
    }

    public int getViewClickCount() {
        return viewClickCount;
    }

    public void setViewClickCount(int viewClickCount) {
        this.viewClickCount = viewClickCount;
    }

    public long getViewFirstActiveTime() {
        return viewFirstActiveTime;
    }

    public void setViewFirstActiveTime(long viewFirstActiveTime) {
        this.viewFirstActiveTime = viewFirstActiveTime;
    }

    public int getViewIndexInSession() {
        return viewIndexInSession;
    }

    public void setViewIndexInSession(int viewIndexInSession) {
        this.viewIndexInSession = viewIndexInSession;
    }

    public int getViewIndexInScreen() {
        return viewIndexInScreen;
    }

    public void setViewIndexInScreen(int viewIndexInScreen) {
        this.viewIndexInScreen = viewIndexInScreen;
    }

    public String getViewPrevious() {
        return viewPrevious;
    }

    public void setViewPrevious(String viewPrevious) {
        this.viewPrevious = viewPrevious;
    }

    public String getViewIsEnd() {
        return viewIsEnd;
    }

    public void setViewIsEnd(String viewIsEnd) {
        this.viewIsEnd = viewIsEnd;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public int getScreenIndexInSession() {
        return screenIndexInSession;
    }

    public void setScreenIndexInSession(int screenIndexInSession) {
        this.screenIndexInSession = screenIndexInSession;
    }

    public long getScreenEnterTime() {
        return screenEnterTime;
    }

    public void setScreenEnterTime(long screenEnterTime) {
        this.screenEnterTime = screenEnterTime;
    }

    public long getScreenStayDuration() {
        return screenStayDuration;
    }

    public void setScreenStayDuration(long screenStayDuration) {
        this.screenStayDuration = screenStayDuration;
    }

    public String getScreenPrevious() {
        return screenPrevious;
    }

    public void setScreenPrevious(String screenPrevious) {
        this.screenPrevious = screenPrevious;
    }

    public String getScreenIsEnd() {
        return screenIsEnd;
    }

    public void setScreenIsEnd(String screenIsEnd) {
        this.screenIsEnd = screenIsEnd;
    }

}
