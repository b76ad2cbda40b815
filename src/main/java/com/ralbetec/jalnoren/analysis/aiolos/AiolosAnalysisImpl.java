package com.ralbetec.jalnoren.analysis.aiolos;

import android.text.TextUtils;

import com.jalnoren.aiolos.Aiolos;
import com.jalnoren.aiolos.AiolosSdk;
import com.ralbetec.jalnoren.analysis.interfaces.IAiolosAnalysis;

import java.util.HashMap;
import java.util.Map;

/**
 * The Aiolos module's implementation: each call goes to Aiolos once AiolosHelper has started it
 * (main process only); before that, calls are dropped and getters answer empty.
 */
public class AiolosAnalysisImpl implements IAiolosAnalysis {

    private static final AiolosAnalysisImpl instance = new AiolosAnalysisImpl();

    public static AiolosAnalysisImpl getInstance() {
        return instance;
    }

    private boolean enable() {
        return AiolosHelper.enable();
    }

    @Override
    public void recordEvent(String eventId) {
        if (enable()) {
            Aiolos.getInstance().recordEvent(eventId);
        }
    }

    @Override
    public void recordEvent(String eventId, String eventTag) {
        if (enable()) {
            Aiolos.getInstance().recordEvent(eventId, eventTag);
        }
    }

    @Override
    public void recordEvent(String eventId, String eventTag, String eventMsg) {
        if (enable()) {
            Aiolos.getInstance().recordEvent(eventId, eventTag, eventMsg);
        }
    }

    @Override
    public void startEvent(String eventName) {
        startEvent(eventName, null, null);
    }

    @Override
    public void startEvent(String eventName, String eventTag) {
        startEvent(eventName, eventTag, null);
    }

    @Override
    public void startEvent(String eventName, String eventTag, String eventSum) {
        if (enable()) {
            Aiolos.getInstance().startEvent(eventName, eventTag, eventSum);
        }
    }

    @Override
    public void endEvent(String eventName) {
        if (enable()) {
            Aiolos.getInstance().endEvent(eventName);
        }
    }

    @Override
    public void endEventAction(String eventId) {
        endEventAction(eventId, null, null);
    }

    @Override
    public void endEventAction(String eventId, String value) {
        endEventAction(eventId, value, null);
    }

    @Override
    public void endEventAction(String eventId, String value, String value2) {
        if (enable()) {
            Aiolos.getInstance().endEventAction(eventId, value, value2);
        }
    }

    @Override
    public void startTrack(String category, String action) {
        startTrack(category, action, (String) null);
    }

    @Override
    public void startTrack(String category, String action, String label) {
        if (enable()) {
            Aiolos.getInstance().startTrack(category, action, label);
        }
    }

    @Override
    public void startTrack(String category, Map<String, String> parameters) {
        startTrack(category, null, parameters);
    }

    @Override
    public void startTrack(String category, String action, Map<String, String> parameters) {
        if (enable()) {
            Aiolos.getInstance().startTrack(category, action, parameters);
        }
    }

    @Override
    public void setCS(String key, String value) {
        if (enable()) {
            Aiolos.getInstance().setCS(key, value);
        }
    }

    @Override
    public void enterModule(String moduleName) {
        if (enable()) {
            Aiolos.getInstance().enterModule(moduleName);
        }
    }

    @Override
    public void exitModule(String moduleName) {
        if (enable()) {
            Aiolos.getInstance().exitModule(moduleName);
        }
    }

    @Override
    public void viewActivating(String viewName) {
        viewActivating(viewName, "");
    }

    @Override
    public void viewActivating(String viewName, String viewTag) {
        if (enable()) {
            Aiolos.getInstance().viewActivating(viewName, viewTag);
        }
    }

    @Override
    public void onCreate(String className) {
    }

    @Override
    public void onStart(String className) {
        if (enable()) {
            Aiolos.getInstance().onStart(className);
        }
    }

    @Override
    public void onResume(String className) {
    }

    @Override
    public void onPause(String className) {
    }

    @Override
    public void onStop(String className) {
        if (enable()) {
            Aiolos.getInstance().onStop(className);
        }
    }

    @Override
    public void onExit(final OnExitListener exitListener) {
        if (!enable()) {
            if (exitListener != null) {
                exitListener.onExit();
            }
            return;
        }
        Aiolos.getInstance().onExit(new Runnable() {
            @Override
            public void run() {
                if (exitListener != null) {
                    exitListener.onExit();
                }
            }
        });
    }

    @Override
    public void calculateEvent(String eventIdOrPage) {
        calculateEvent(eventIdOrPage, null, null, 1);
    }

    @Override
    public void calculateEvent(String eventIdOrPage, String value) {
        calculateEvent(eventIdOrPage, value, null, 1);
    }

    @Override
    public void calculateEvent(String eventIdOrPage, int ctr) {
        calculateEvent(eventIdOrPage, null, null, ctr);
    }

    @Override
    public void calculateEvent(String eventIdOrPage, String value, String value2) {
        calculateEvent(eventIdOrPage, value, value2, 1);
    }

    @Override
    public void calculateEvent(String eventIdOrPage, String value, int ctr) {
        calculateEvent(eventIdOrPage, value, null, ctr);
    }

    @Override
    public void calculateEvent(String eventIdOrPage, String value, String value2, int ctr) {
        if (enable()) {
            Aiolos.getInstance().calculateEvent(eventIdOrPage, value, value2, ctr);
        }
    }

    /**
     * The account id comes as text; one that is not a number counts as logged out (0).
     */
    @Override
    public void loginAction(String openId, String token, int type, long expires, long sysTime) {
        if (!enable()) {
            return;
        }
        long accountId = 0L;
        try {
            if (!TextUtils.isEmpty(openId)) {
                accountId = Long.parseLong(openId);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        Aiolos.getInstance().loginAction(accountId, token, type, expires, sysTime);
    }

    @Override
    public void setUserTagParams(String key, String value) {
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        setUserTagParams(map);
    }

    @Override
    public void setUserTagParams(Map<String, String> map) {
        if (enable()) {
            Aiolos.getInstance().setUserTagParams(map);
        }
    }

    @Override
    public void setTag(String key, String value) {
        if (enable()) {
            Aiolos.getInstance().setTag(key, value);
        }
    }

    @Override
    public void setTofKey(String key, String value) {
        if (enable()) {
            Aiolos.getInstance().setTofKey(key, value);
        }
    }

    @Override
    public void initDevice() {
        AiolosHelper.initDevice();
    }

    @Override
    public String getCurrentSessionId() {
        return enable() ? AiolosSdk.getInstance().getCurrentSessionId() : "";
    }

    @Override
    public String getAndroidid() {
        return enable() ? Aiolos.getInstance().getAndroidId() : "";
    }

    @Override
    public String getImei() {
        return enable() ? Aiolos.getInstance().getImei() : "";
    }

    @Override
    public String getDeviceid() {
        return enable() ? Aiolos.getInstance().getDeviceId() : "";
    }

    @Override
    public String getMac() {
        return enable() ? Aiolos.getInstance().getMac() : "";
    }

    @Override
    public String getSerial() {
        return enable() ? Aiolos.getInstance().getSerial() : "";
    }

    @Override
    public String getAaid() {
        return enable() ? Aiolos.getInstance().getAaid() : "";
    }

    @Override
    public String getOaid() {
        return enable() ? Aiolos.getInstance().getOaid() : "";
    }

    @Override
    public String getVaid() {
        return enable() ? Aiolos.getInstance().getVaid() : "";
    }

    @Override
    public void setMsaData(String oaid, String vaid, String aaid) {
        if (enable()) {
            Aiolos.getInstance().setMsaData(oaid, vaid, aaid);
        }
    }

    @Override
    public void setOaid(String oaid) {
        if (enable()) {
            Aiolos.getInstance().setOaid(oaid);
        }
    }

    /**
     * Aiolos keeps no ZMT value; the app captures it itself (AiolosAnalytics.setOppoZmt).
     */
    @Override
    public String getZmt() {
        return "";
    }

    @Override
    public String getDeviceInitInfo() {
        return enable() ? Aiolos.getInstance().getDeviceInitInfo() : "";
    }

    @Override
    public String getOpenID() {
        return enable() ? Aiolos.getInstance().getOpenId() : "";
    }

    /**
     * Current time in seconds, the unit of every Aiolos record.
     */
    @Override
    public long getTimeStamp() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * The "userType" the device init data carries for the account, or "" before it arrives.
     */
    @Override
    public String getAppUserType() {
        return readInitField("userType");
    }

    /**
     * The "deviceType" the device init data carries for the device, or "" before it arrives.
     */
    @Override
    public String getDeviceUserType() {
        return readInitField("deviceType");
    }

    private String readInitField(String key) {
        String initInfo = getDeviceInitInfo();
        if (TextUtils.isEmpty(initInfo)) {
            return "";
        }
        try {
            return new org.json.JSONObject(initInfo).optString(key, "");
        } catch (org.json.JSONException e) {
            return "";
        }
    }

    @Override
    public void setGoogleAppInstanceId(String instanceId) {
        if (enable()) {
            Aiolos.getInstance().setGoogleAppInstanceId(instanceId);
        }
    }

    @Override
    public void setAppSetId(String instanceId) {
        if (enable()) {
            Aiolos.getInstance().setAppSetId(instanceId);
        }
    }

    @Override
    public void setHuaweiPromoteInfo(String campaignId, String referrerUri, String referrerStoreChannel) {
        setHuaweiPromoteInfo(campaignId, referrerUri, referrerStoreChannel, "");
    }

    @Override
    public void setHuaweiPromoteInfo(String campaignId, String referrerUri, String referrerStoreChannel, String locale) {
        Aiolos.getInstance().setHuaweiPromoteInfo(campaignId, referrerUri, referrerStoreChannel, locale);
    }

    @Override
    public void requestABTest(String configKey, String configPlan) {
        if (enable()) {
            Aiolos.getInstance().requestABTest(configKey, configPlan);
        }
    }

    @Override
    public void requestABTestNew(String configKey, String configPlan) {
        requestABTest(configKey, configPlan);
    }

    @Override
    public boolean isABTestNeedReportNew(String configKey, String configPlan) {
        return false;
    }

    @Override
    public String getABTestResult(String configKey, String defaultValue) {
        return Aiolos.getInstance().getABTestResult(configKey, defaultValue);
    }

    @Override
    public String getABTestResultNew(String configKey, String defaultValue) {
        return getABTestResult(configKey, defaultValue);
    }

    @Override
    public Map<String, String> getAiolosHeader() {
        return enable() ? Aiolos.getInstance().getHeader() : new HashMap<String, String>();
    }
}
