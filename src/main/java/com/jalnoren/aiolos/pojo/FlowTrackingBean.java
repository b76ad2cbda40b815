/*
 * Plain holder of one flow step: the source's two arguments and tracked time, the target (aims)
 * with its active type and cs value, and the app version. All seven fields are strings with no
 * validation or defaults, so an unset field stays null.
 */
package com.jalnoren.aiolos.pojo;

/**
 * One flow step recorded by FlowTracker.
 */
public class FlowTrackingBean {
    private String sourceTrackArg1;
    private String sourceTrackArg2;
    /**
     * A string rather than a long, so whatever time format the caller writes is carried unchanged.
     */
    private String sourceTrackedTime;
    private String aims;
    private String aimsActiveType;
    private String aimsTrackCsValue;
    private String appVersion;

    public String getSourceTrackArg1() {
        return sourceTrackArg1;
    }

    public void setSourceTrackArg1(String sourceTrackArg1) {
        this.sourceTrackArg1 = sourceTrackArg1;
    }

    public String getSourceTrackArg2() {
        return sourceTrackArg2;
    }

    public void setSourceTrackArg2(String sourceTrackArg2) {
        this.sourceTrackArg2 = sourceTrackArg2;
    }

    public String getSourceTrackedTime() {
        return sourceTrackedTime;
    }

    public void setSourceTrackedTime(String sourceTrackedTime) {
        this.sourceTrackedTime = sourceTrackedTime;
    }

    public String getAims() {
        return aims;
    }

    public void setAims(String aims) {
        this.aims = aims;
    }

    public String getAimsActiveType() {
        return aimsActiveType;
    }

    public void setAimsActiveType(String aimsActiveType) {
        this.aimsActiveType = aimsActiveType;
    }

    public String getAimsTrackCsValue() {
        return aimsTrackCsValue;
    }

    public void setAimsTrackCsValue(String aimsTrackCsValue) {
        this.aimsTrackCsValue = aimsTrackCsValue;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

}
