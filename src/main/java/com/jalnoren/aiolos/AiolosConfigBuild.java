/*
 * A plain mutable holder that the app fills through setters and passes to Aiolos.startup.
 * AppConfig2.setConfig copies most fields into its static fields and keeps the object itself for
 * later reads such as eventArgLength and lifeCycleFromApp. The fields carry defaults, so a mostly
 * empty object still works: init is enabled, every device identifier is allowed, arguments are
 * capped at 512 characters, the cache limit is 10 and the timeouts are 15. The timeouts, oaid,
 * vaid, aaid and the device init callback have getters only.
 */
package com.jalnoren.aiolos;

import com.jalnoren.aiolos.interfaces.IDeviceInitCallback;

import java.util.Map;

/**
 * Start-up settings of the SDK, handed to Aiolos.startup and read back through
 * AppConfig2.getConfig().
 */
public class AiolosConfigBuild {
    /**
     * Copied to AppConfig2.appKey and handed to the trackers at startup.
     */
    private String appKey;
    /**
     * Fills both AppConfig2.chCode and channelCode.
     */
    private String channel;
    /**
     * platform, platform2, projectID and productID are each copied one to one into AppConfig2.
     */
    private String platform;
    private String platform2;
    private String projectID;
    private String productID;
    /**
     * True when the app reports activity lifecycle itself (onStart/onStop); otherwise the SDK
     * follows the Application's activity callbacks.
     */
    private boolean lifeCycleFromApp;
    /**
     * Becomes AppConfig2.accountId, which is the id that setUserTagParams records with.
     */
    private long accountId;
    private boolean enableToInit = true;
    /**
     * Read by Aiolos.cutArg for every argument; a value of 0 or less turns cutting off.
     */
    private int eventArgLength = 512;
    private boolean disableAntiDebug;
    /**
     * Each of these five flags defaults to true, so collection is allowed unless the app turns it
     * off. Only allowToCollectGoogleAdId is copied into AppConfig2, as gaidEnabled.
     */
    private boolean allowToCollectAndroidId = true;
    private boolean allowToCollectGoogleAdId = true;
    private boolean allowToCollectImei = true;
    private boolean allowToCollectMac = true;
    private boolean allowToCollectSerial = true;
    /**
     * Copied to AppConfig2.deviceType. The screen-size type found by AppConfig2.load goes to
     * devType instead.
     */
    private String deviceType;
    private boolean debugABTest;
    /**
     * Requests go to the staging hosts.
     */
    private boolean debugForRequest;
    /**
     * Stored by reference as AppConfig2.extraHeaders, so later changes to this map are seen there
     * too.
     */
    private Map<String, String> outsideHeader;
    /**
     * An uncaught exception is reported and then kept from the platform handler.
     */
    private boolean handleException;
    /**
     * Size in MB at which the event cache file is dropped instead of read.
     */
    private int clearEventDataSize = 10;
    /**
     * One switch drives four AppConfig2 flags: isDebug, isDebugMode, logEnabled and breakEnabled.
     */
    private boolean debug;
    private boolean enCodeRequestData;
    /**
     * All three timeouts default to 15.
     */
    private long connectTimeout = 15;
    private long readTimeout = 15;
    private long writeTimeout = 15;
    private String oaid;
    private String vaid;
    private String aaid;
    /**
     * transient keeps the callback out of Java serialization, so a deserialized copy holds null
     * here.
     */
    private transient IDeviceInitCallback iDeviceInitCallback;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getPlatform2() {
        return platform2;
    }

    public void setPlatform2(String platform2) {
        this.platform2 = platform2;
    }

    public String getProjectID() {
        return projectID;
    }

    public void setProjectID(String projectID) {
        this.projectID = projectID;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    /**
     * Read at startup and again at every Aiolos.onStart and onStop call, so changing it afterwards
     * changes which calls are honoured.
     */
    public boolean isLifeCycleFromApp() {
        return lifeCycleFromApp;
    }

    public void setLifeCycleFromApp(boolean lifeCycleFromApp) {
        this.lifeCycleFromApp = lifeCycleFromApp;
    }

    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public boolean isEnableToInit() {
        return enableToInit;
    }

    public void setEnableToInit(boolean enableToInit) {
        this.enableToInit = enableToInit;
    }

    public int getEventArgLength() {
        return eventArgLength;
    }

    public void setEventArgLength(int eventArgLength) {
        this.eventArgLength = eventArgLength;
    }

    public boolean isDisableAntiDebug() {
        return disableAntiDebug;
    }

    public void setDisableAntiDebug(boolean disableAntiDebug) {
        this.disableAntiDebug = disableAntiDebug;
    }

    public boolean isAllowToCollectAndroidId() {
        return allowToCollectAndroidId;
    }

    public void setAllowToCollectAndroidId(boolean allowToCollectAndroidId) {
        this.allowToCollectAndroidId = allowToCollectAndroidId;
    }

    public boolean isAllowToCollectGoogleAdId() {
        return allowToCollectGoogleAdId;
    }

    public void setAllowToCollectGoogleAdId(boolean allowToCollectGoogleAdId) {
        this.allowToCollectGoogleAdId = allowToCollectGoogleAdId;
    }

    public boolean isAllowToCollectImei() {
        return allowToCollectImei;
    }

    public void setAllowToCollectImei(boolean allowToCollectImei) {
        this.allowToCollectImei = allowToCollectImei;
    }

    public boolean isAllowToCollectMac() {
        return allowToCollectMac;
    }

    public void setAllowToCollectMac(boolean allowToCollectMac) {
        this.allowToCollectMac = allowToCollectMac;
    }

    public boolean isAllowToCollectSerial() {
        return allowToCollectSerial;
    }

    public void setAllowToCollectSerial(boolean allowToCollectSerial) {
        this.allowToCollectSerial = allowToCollectSerial;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public boolean isDebugABTest() {
        return debugABTest;
    }

    public void setDebugABTest(boolean debugABTest) {
        this.debugABTest = debugABTest;
    }

    public boolean isDebugForRequest() {
        return debugForRequest;
    }

    public void setDebugForRequest(boolean debugForRequest) {
        this.debugForRequest = debugForRequest;
    }

    public Map<String, String> getOutsideHeader() {
        return outsideHeader;
    }

    public void setOutsideHeader(Map<String, String> outsideHeader) {
        this.outsideHeader = outsideHeader;
    }

    public boolean isHandleException() {
        return handleException;
    }

    public void setHandleException(boolean handleException) {
        this.handleException = handleException;
    }

    public int getClearEventDataSize() {
        return clearEventDataSize;
    }

    public void setClearEventDataSize(int clearEventDataSize) {
        this.clearEventDataSize = clearEventDataSize;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isEnCodeRequestData() {
        return enCodeRequestData;
    }

    /**
     * Sent in the request signature: "1" when request data is encrypted, else "0".
     */
    public String getEncryptType() {
        return enCodeRequestData ? "1" : "0";
    }

    public long getConnectTimeout() {
        return connectTimeout;
    }

    public long getReadTimeout() {
        return readTimeout;
    }

    public long getWriteTimeout() {
        return writeTimeout;
    }

    public String getOaid() {
        return oaid;
    }

    public String getVaid() {
        return vaid;
    }

    public String getAaid() {
        return aaid;
    }

    public IDeviceInitCallback getIDeviceInitCallback() {
        return iDeviceInitCallback;
    }

}
