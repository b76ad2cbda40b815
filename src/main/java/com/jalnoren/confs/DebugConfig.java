/*
 * Carries four independent debug and logging switches as booleans with plain getters and setters;
 * nothing here reads them or links one to another, so turning on isOpenDebug does not turn on any
 * log flag.
 */
package com.jalnoren.confs;

public class DebugConfig {
    private boolean isOpenDebug;
    private boolean isOpenAppLog;
    private boolean isOpenAiolosLog;
    private boolean isOpenUmengLog;

    /**
     * Java already defaults boolean fields to false, so these assignments only make the all-off
     * starting state explicit.
     */
    public DebugConfig(){
        isOpenDebug = false;
        isOpenAppLog = false;
        isOpenAiolosLog = false;
        isOpenUmengLog = false;
    }

    public boolean isOpenDebug() {
        return isOpenDebug;
    }

    public void setOpenDebug(boolean openDebug) {
        isOpenDebug = openDebug;
    }

    public boolean isOpenAppLog() {
        return isOpenAppLog;
    }

    public void setOpenAppLog(boolean openAppLog) {
        isOpenAppLog = openAppLog;
    }

    public boolean isOpenAiolosLog() {
        return isOpenAiolosLog;
    }

    public void setOpenAiolosLog(boolean openAiolosLog) {
        isOpenAiolosLog = openAiolosLog;
    }

    public boolean isOpenUmengLog() {
        return isOpenUmengLog;
    }

    public void setOpenUmengLog(boolean openUmengLog) {
        isOpenUmengLog = openUmengLog;
    }

}
