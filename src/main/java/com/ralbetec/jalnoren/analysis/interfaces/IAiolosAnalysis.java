/*
 * Declares the Aiolos analytics contract on top of IBaseAiolosAnalysis. It covers page lifecycle
 * callbacks keyed by class name, counted and ended events, login and user tagging, device
 * identifier getters and setters, promotion attribution, and two families of A/B test requests and
 * lookups. Callers hold only this interface, and every behaviour comes from whichever class
 * implements it.
 */
package com.ralbetec.jalnoren.analysis.interfaces;

import com.ralbetec.jalnoren.base.analytics.IBaseAiolosAnalysis;

import java.util.Map;

public interface IAiolosAnalysis extends IBaseAiolosAnalysis {

    void onCreate(String className);

    void onStart(String className);

    void onResume(String className);

    void onPause(String className);

    void onStop(String className);

    /**
     * Exit completion is reported through the listener's no-argument onExit rather than through a
     * return value.
     */
    void onExit(OnExitListener exitListener);

    /**
     * The calculateEvent overloads differ only in which optional string values and integer count
     * they carry, and the first argument may name either an event or a page.
     */
    void calculateEvent(String eventIdOrPage, String value);

    void calculateEvent(String eventIdOrPage, int ctr);

    void calculateEvent(String eventIdOrPage);

    void calculateEvent(String eventIdOrPage, String value, String value2);

    void calculateEvent(String eventIdOrPage, String value, int ctr);

    void calculateEvent(String eventIdOrPage, String value, String value2, int ctr);

    void endEventAction(String eventId);

    void endEventAction(String eventId, String value);

    void endEventAction(String eventId, String value, String value2);

    /**
     * Passes the login credentials together with a type code and two long values; this contract
     * does not set their units.
     */
    void loginAction(String openId, String token, int type, long expires, long sysTime);

    void setUserTagParams(String key, String value);

    void setUserTagParams(Map<String, String> map);

    void setTag(String key, String value);

    void setTofKey(String key, String value);

    void initDevice();

    String getCurrentSessionId();

    String getAndroidid();

    String getImei();

    String getDeviceid();

    String getMac();

    String getSerial();

    String getAaid();

    String getOaid();

    String getVaid();

    /**
     * Sets all three identifiers in one call, while setOaid below sets only the first of them.
     */
    void setMsaData(String oaid, String vaid, String aaid);

    void setOaid(String oaid);

    String getZmt();

    String getDeviceInitInfo();

    String getOpenID();

    long getTimeStamp();

    String getAppUserType();

    String getDeviceUserType();

    void setGoogleAppInstanceId(String instanceId);

    void setAppSetId(String instanceId);

    void setHuaweiPromoteInfo(String campaignId, String referrerUri, String referrerStoreChannel);

    void setHuaweiPromoteInfo(String campaignId, String referrerUri, String referrerStoreChannel, String locale);

    void requestABTest(String configKey, String configPlan);

    void requestABTestNew(String configKey, String configPlan);

    /**
     * Belongs to the second A/B family with requestABTestNew and getABTestResultNew, which sits
     * alongside requestABTest and getABTestResult.
     */
    boolean isABTestNeedReportNew(String configKey, String configPlan);

    /**
     * Both result getters take a caller-supplied default value alongside the config key.
     */
    String getABTestResult(String configKey, String defaultValue);

    String getABTestResultNew(String configKey, String defaultValue);

    Map<String, String> getAiolosHeader();

    /**
     * It has a single method, so a lambda can implement it.
     */
    interface OnExitListener {
        void onExit();
    }

}
