/*
 * Forwards analytics calls made on one shared object to whatever IAiolosAnalysis implementation
 * AnalysisHelper returns at the moment of the call. Callers can therefore use it before, or
 * without, a real implementation being available. Methods that reach the implementation first
 * check it for null; when it is absent they do nothing or return a fixed fallback value instead of
 * throwing. The reward-less calculateEvent overloads pass a reward of 0 to their reward-taking
 * siblings, which do the null check, while the recordEvent overloads skip the lookup and always
 * hand off to RecordEventManager.
 */
package com.ralbetec.jalnoren.analysis.proxy;

import com.ralbetec.android.ipc.annotation.IPCAnnotation;
import com.ralbetec.jalnoren.analysis.AnalysisHelper;
import com.ralbetec.jalnoren.analysis.core.RecordEventManager;
import com.ralbetec.jalnoren.analysis.interfaces.IAiolosAnalysis;

import java.util.Map;

public class AiolosAnalysisManager implements IAiolosAnalysis {

    /**
     * Created eagerly during class initialisation and never reassigned in this class, so
     * getInstance returns this same object each time; it holds no delegate itself, only the
     * forwarding logic.
     */
    private static AiolosAnalysisManager instance = new AiolosAnalysisManager();

    /**
     * The instance attribute of each IPCAnnotation below names this method as a string, so
     * renaming it means changing every one of those attributes too.
     */
    public static AiolosAnalysisManager getInstance() {
        return instance;
    }

    /**
     * Looked up on each call rather than stored in a field, so whatever AnalysisHelper returns at
     * call time is used without recreating this singleton; each forwarding method calls it once
     * for the null test and again for the forwarded call.
     */
    private IAiolosAnalysis getImpl() {
        return AnalysisHelper.getAiolosAnalysis();
    }

    /**
     * Pattern shared by the forwarding methods: when no implementation is available the call is
     * dropped silently, so a missing delegate never causes a NullPointerException here; arguments
     * are passed through unchanged, null ones included.
     */
    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void startEvent(String eventName) {
        if (getImpl() == null) {
            return ;
        }
        getImpl().startEvent(eventName);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void startEvent(String eventName, String eventTag) {
        if (getImpl() == null) {
            return ;
        }
        getImpl().startEvent(eventName, eventTag);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void startEvent(String eventName, String eventTag, String eventSum) {
        if (getImpl() == null) {
            return ;
        }
        getImpl().startEvent(eventName, eventTag, eventSum);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void endEvent(String eventName) {
        if (getImpl() == null) {
            return ;
        }
        getImpl().endEvent(eventName);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void startTrack(String category, String action) {
        if (getImpl() == null) {
            return ;
        }
        getImpl().startTrack(category, action);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void startTrack(String category, String action, String label) {
        if (getImpl() == null) {
            return ;
        }
        getImpl().startTrack(category, action, label);
    }

    /**
     * The parameter map is handed on as the same reference the caller passed, with no copy made by
     * this method; the same holds for the other map-taking overloads.
     */
    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void startTrack(String category, Map<String, String> parameters) {
        if (getImpl() == null) {
            return ;
        }
        getImpl().startTrack(category, parameters);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void startTrack(String category, String action, Map<String, String> parameters) {
        if (getImpl() == null) {
            return ;
        }
        getImpl().startTrack(category, action, parameters);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void setCS(String key, String value) {
        if (getImpl() == null) {
            return ;
        }
        getImpl().setCS(key, value);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void enterModule(String moduleName) {
        if (getImpl() == null) {
            return ;
        }
        getImpl().enterModule(moduleName);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void exitModule(String moduleName) {
        if (getImpl() == null) {
            return ;
        }
        getImpl().exitModule(moduleName);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void viewActivating(String viewName) {
        if (getImpl() == null) {
            return ;
        }
        getImpl().viewActivating(viewName);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void viewActivating(String viewName, String viewTag) {
        if (getImpl() == null) {
            return ;
        }
        getImpl().viewActivating(viewName, viewTag);
    }

    /**
     * Like the other void methods, this is a no-op when no implementation exists, and the caller
     * gets no signal that device initialisation did not happen.
     */
    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void initDevice() {
        if (getImpl() == null) {
            return ;
        }
        getImpl().initDevice();
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void setGoogleAppInstanceId(String GoogleAppInstanceId) {
        if (getImpl() == null) {
            return ;
        }
        getImpl().setGoogleAppInstanceId(GoogleAppInstanceId);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void setHuaweiPromoteInfo(String channel, String clickTime, String installCompleteTime) {
        if (getImpl() == null) {
            return ;
        }
        getImpl().setHuaweiPromoteInfo(channel, clickTime, installCompleteTime);
    }

    /**
     * Differs from the overload above only by forwarding trackId; neither overload fills in a
     * default value here.
     */
    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void setHuaweiPromoteInfo(String channel, String clickTime, String installCompleteTime, String trackId) {
        if (getImpl() == null) {
            return ;
        }
        getImpl().setHuaweiPromoteInfo(channel, clickTime, installCompleteTime, trackId);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void setTofKey(String key, String value) {
        if (getImpl() == null) {
            return ;
        }
        getImpl().setTofKey(key, value);
    }

    /**
     * Carries no IPCAnnotation, unlike most neighbours; the same holds for setAppSetId, getAaid,
     * getVaid, getOpenID, getSerial, onExit, the reward-taking calculateEvent overloads,
     * setUserTagParams, getZmt and recordEvent.
     */
    @Override
    public void setMsaData(String oaid, String vaid, String aaid) {
        if (getImpl() == null) {
            return ;
        }
        getImpl().setMsaData(oaid, vaid, aaid);
    }

    @Override
    public void setAppSetId(String appSetId) {
        if (getImpl() == null) {
            return ;
        }
        getImpl().setAppSetId(appSetId);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void loginAction(String accountId, String loginSignature, int vipType, long startTime, long endTime) {
        if (getImpl() == null) {
            return ;
        }
        getImpl().loginAction(accountId, loginSignature, vipType, startTime, endTime);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void setTag(String key, String value) {
        if (getImpl() == null) {
            return ;
        }
        getImpl().setTag(key, value);
    }

    /**
     * Falls back to an empty string rather than null when no implementation exists, as do getOaid,
     * getAaid, getVaid, getOpenID, getSerial, getMac, getImei, getDeviceid, getZmt and
     * getCurrentSessionId, so that case needs no null check by the caller.
     */
    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public String getAndroidid() {
        if (getImpl() == null) {
            return "";
        }
        return getImpl().getAndroidid();
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public String getOaid() {
        if (getImpl() == null) {
            return "";
        }
        return getImpl().getOaid();
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void setOaid(String oaid) {
        if (getImpl() == null) {
            return ;
        }
        getImpl().setOaid(oaid);
    }

    @Override
    public String getAaid() {
        if (getImpl() == null) {
            return "";
        }
        return getImpl().getAaid();
    }

    @Override
    public String getVaid() {
        if (getImpl() == null) {
            return "";
        }
        return getImpl().getVaid();
    }

    @Override
    public String getOpenID() {
        if (getImpl() == null) {
            return "";
        }
        return getImpl().getOpenID();
    }

    @Override
    public String getSerial() {
        if (getImpl() == null) {
            return "";
        }
        return getImpl().getSerial();
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public String getMac() {
        if (getImpl() == null) {
            return "";
        }
        return getImpl().getMac();
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public String getImei() {
        if (getImpl() == null) {
            return "";
        }
        return getImpl().getImei();
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public String getDeviceid() {
        if (getImpl() == null) {
            return "";
        }
        return getImpl().getDeviceid();
    }

    /**
     * Falls back to null rather than an empty string when no implementation exists, as do
     * getAppUserType, getDeviceUserType, getAiolosHeader, getABTestResult and getABTestResultNew,
     * so callers of these must handle null.
     */
    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public String getDeviceInitInfo() {
        if (getImpl() == null) {
            return null;
        }
        return getImpl().getDeviceInitInfo();
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public String getAppUserType() {
        if (getImpl() == null) {
            return null;
        }
        return getImpl().getAppUserType();
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public String getDeviceUserType() {
        if (getImpl() == null) {
            return null;
        }
        return getImpl().getDeviceUserType();
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public Map<String, String> getAiolosHeader() {
        if (getImpl() == null) {
            return null;
        }
        return getImpl().getAiolosHeader();
    }

    /**
     * Falls back to 0 when no implementation exists, which a caller cannot tell apart from a real
     * 0 returned by the implementation.
     */
    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public long getTimeStamp() {
        if (getImpl() == null) {
            return 0;
        }
        return getImpl().getTimeStamp();
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void requestABTest(String testKey, String testVa) {
        if (getImpl() == null) {
            return ;
        }
        getImpl().requestABTest(testKey, testVa);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public String getABTestResult(String testKey, String testVar) {
        if (getImpl() == null) {
            return null;
        }
        return getImpl().getABTestResult(testKey, testVar);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void requestABTestNew(String testKey, String testVa) {
        if (getImpl() == null) {
            return ;
        }
        getImpl().requestABTestNew(testKey, testVa);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public String getABTestResultNew(String testKey, String testVar) {
        if (getImpl() == null) {
            return null;
        }
        return getImpl().getABTestResultNew(testKey, testVar);
    }

    /**
     * Falls back to false, so a missing implementation reads the same as a negative answer from a
     * present one.
     */
    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public boolean isABTestNeedReportNew(String testKey, String testVar) {
        if (getImpl() == null) {
            return false;
        }
        return getImpl().isABTestNeedReportNew(testKey, testVar);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void onCreate(String activityName) {
        if (getImpl() == null) {
            return ;
        }
        getImpl().onCreate(activityName);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void onResume(String activityName) {
        if (getImpl() == null) {
            return ;
        }
        getImpl().onResume(activityName);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void onStop(String activityName) {
        if (getImpl() == null) {
            return ;
        }
        getImpl().onStop(activityName);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void onPause(String activityName) {
        if (getImpl() == null) {
            return ;
        }
        getImpl().onPause(activityName);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void onStart(String activityName) {
        if (getImpl() == null) {
            return ;
        }
        getImpl().onStart(activityName);
    }

    /**
     * Unlike the other void methods, the missing-implementation path still calls the listener,
     * synchronously on the caller's thread, so a caller that only proceeds from that callback
     * still proceeds; a null listener is tolerated. When an implementation exists, invoking the
     * listener is left entirely to it.
     */
    @Override
    public void onExit(OnExitListener listener) {
        if(getImpl() == null){
            if(listener != null){
                listener.onExit();
            }
            return;
        }
        getImpl().onExit(listener);
    }

    /**
     * Chains to calculateEvent(eventId, 0), the reward overload, which does the null check; with
     * no implementation the whole chain ends there as a no-op.
     */
    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void calculateEvent(String eventId) {
        calculateEvent(eventId, 0);
    }

    /**
     * Trace: calculateEvent("e1", "m") becomes calculateEvent("e1", "m", 0), which resolves to the
     * (eventId, eventTag, rewardNum) overload, so msg reaches the implementation as the event tag
     * with reward 0.
     */
    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void calculateEvent(String eventId, String msg) {
        calculateEvent(eventId, msg, 0);
    }

    /**
     * Here tag becomes eventTag and msg becomes eventSum of the four-argument overload, again with
     * reward 0; these three entry points carry IPCAnnotation while the reward overloads they reach
     * do not.
     */
    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void calculateEvent(String eventId, String tag, String msg) {
        calculateEvent(eventId,tag,msg,0);
    }

    /**
     * The reward-less calls above end up in this method and its two siblings; rewardNum is
     * forwarded without any range check, so 0 or negative values reach the implementation as
     * given.
     */
    @Override
    public void calculateEvent(String eventId,int rewardNum){
        if (getImpl() == null) {
            return ;
        }
        getImpl().calculateEvent(eventId,rewardNum);
    }

     @Override
    public void calculateEvent(String eventId, String eventTag, int rewardNum) {
        if (getImpl() == null) {
            return ;
        }
        getImpl().calculateEvent(eventId,eventTag,rewardNum);
    }

    @Override
    public void calculateEvent(String eventId, String eventTag, String eventSum, int rewardNum) {
        if (getImpl() == null) {
            return ;
        }
        getImpl().calculateEvent(eventId,eventTag,eventSum,rewardNum);
    }

    /**
     * Its IPCAnnotation names only the instance accessor and, unlike most annotated methods here,
     * gives no processTag; the other two endEventAction overloads are the same.
     */
    @IPCAnnotation(instance = "getInstance")
    @Override
    public void endEventAction(String eventId) {
        if (getImpl() == null) {
            return ;
        }
        getImpl().endEventAction(eventId);
    }

    @IPCAnnotation(instance = "getInstance")
    @Override
    public void endEventAction(String eventId, String msg) {
        if (getImpl() == null) {
            return ;
        }
        getImpl().endEventAction(eventId, msg);
    }

    @IPCAnnotation(instance = "getInstance")
    @Override
    public void endEventAction(String eventId, String tag, String msg) {
        if (getImpl() == null) {
            return ;
        }
        getImpl().endEventAction(eventId, tag, msg);
    }

    @Override
    public void setUserTagParams(String key, String value) {
        if (getImpl() == null) {
            return ;
        }
        getImpl().setUserTagParams(key, value);
    }

    /**
     * Forwards the whole map in a single call rather than splitting it into key/value calls on the
     * overload above.
     */
    @Override
    public void setUserTagParams(Map<String, String> parameters) {
        if (getImpl() == null) {
            return ;
        }
        getImpl().setUserTagParams(parameters);
    }

    @Override
    public String getZmt() {
        if (getImpl() == null) {
            return "";
        }
        return getImpl().getZmt();
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public String getCurrentSessionId() {
        if (getImpl() == null) {
            return "";
        }
        return getImpl().getCurrentSessionId();
    }


    /***************************************************************/
    /**************************记录事件******************************/
    /***************************************************************/

    @Override
    public void recordEvent(String eventId) {
        // Does not go through getImpl at all, so it is neither guarded by nor affected by a
        // missing implementation; it always passes the literal 1 as the first argument to the
        // RecordEventManager singleton.
        RecordEventManager.getInstance().recordEvent(1, eventId);
    }

    /**
     * Same hand-off with eventTag added after the eventId, behind the fixed first argument; the
     * overload below adds eventSum the same way.
     */
    @Override
    public void recordEvent(String eventId, String eventTag) {
        RecordEventManager.getInstance().recordEvent(1, eventId, eventTag);
    }

    @Override
    public void recordEvent(String eventId, String eventTag, String eventSum) {
        RecordEventManager.getInstance().recordEvent(1, eventId, eventTag, eventSum);
    }

}
