/*
 * Mutable record of one session: an ID, a creation time, two second counts and an int isUpdate
 * marker. Getters and setters pass values through unchanged. Nothing checks that the counts are
 * non-negative or that seconds and totalSeconds agree, and isUpdate is an int rather than a
 * boolean.
 */
package com.jalnoren.aiolos.pojo;

/**
 * Foreground time of one session, kept in the Database until the device report sends it.
 */
public class UserActiveBean {
    private String sessionID;
    private long createDate;
    private long seconds;
    private long totalSeconds;
    private int isUpdate;

    public String getSessionID() {
        return sessionID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public long getSeconds() {
        return seconds;
    }

    public void setSeconds(long seconds) {
        this.seconds = seconds;
    }

    public long getTotalSeconds() {
        return totalSeconds;
    }

    public void setTotalSeconds(long totalSeconds) {
        this.totalSeconds = totalSeconds;
    }

    public int getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

}
