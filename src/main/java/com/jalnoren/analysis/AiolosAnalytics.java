/*
 * Wraps the Aiolos analysis manager and the generic AnalysisManager behind a lazily created
 * singleton, so callers record events, tracks, page views, A/B test requests and device
 * identifiers through one object. Most methods forward straight to
 * AiolosAnalysisManager.getInstance(), while the plain recordEvent overloads go to AnalysisManager
 * instead. Each startTrack and startTrackMap method first validates its arguments. It then runs
 * setOppoZmt, which may store the recommend id in the shared static App.OPPO_ZMT, and only after
 * that forwards the track. The account id is kept in SpUtil preferences as a long, written by
 * setAccountId and read back by getAcoountId. On international builds the Android id, MAC and IMEI
 * getters return an empty string without asking the manager.
 */
package com.jalnoren.analysis;

import android.content.Context;
import android.text.TextUtils;

import com.jalnoren.app.App;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.SpUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralbetec.jalnoren.analysis.interfaces.IAiolosAnalysis;
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * 深融合Aiolos分析
 */
@Deprecated
public class AiolosAnalytics {

    public static final String NIGHT_MODE = "b580c54d-a03f-41a0-83d9-56e8da139776";
    public static final String NIGHT_MODE_CLICK = "d31ba32b-af34-4d37-9fac-cfd83329df2b";

    /**
     * Preference key under which setAccountId stores the parsed account id and getAcoountId reads
     * it back.
     */
    private static final String SP_AIOLOS_ANALYTICS_ACCOUNT = "aiolos_analytics_accountid";//保存Aiolos帐号的名称
    private static final String PUSH_TAG_WITH_MAP = "自定义推荐";

    //单例
    private AiolosAnalytics() {
    }

    /**
     * volatile makes the instance written inside the synchronized block visible, fully
     * constructed, to threads that read it in the unsynchronized first check of get().
     */
    private static volatile AiolosAnalytics instance;

    /**
     * 获取AiolosAnalytics对象
     */
    public static AiolosAnalytics get() {
        // Double-checked locking: the outer test avoids taking the lock once the instance exists,
        // and the inner test stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (AiolosAnalytics.class) {
                if (instance == null) {
                    instance = new AiolosAnalytics();
                }
            }
        }
        return instance;
    }

    /**
     * 获取Aiolos账号信息
     */
    public static long getAcoountId() {
        // Returns 0 when no id was ever saved, and also when setAccountId was given an empty or
        // non-numeric string, since it then stores 0.
        return SpUtil.getInstance().getLong(SP_AIOLOS_ANALYTICS_ACCOUNT, 0);
    }

    /**
     * 保存上报信息
     */
    public void setAccountId(String accountId) {
        // Defaults to 0 so that null, empty or unparseable input still overwrites the stored id;
        // for example "12ab" makes parseLong throw, the exception is printed and 0 is saved, while
        // "42" saves 42.
        long account = 0L;
        try {
            if (!TextUtils.isEmpty(accountId)) {
                account = Long.parseLong(accountId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        SpUtil.getInstance().putLong(SP_AIOLOS_ANALYTICS_ACCOUNT, account);
    }

    /**
     * 自定义事件
     */
    public void recordEvent(String eventId) {
        // The three recordEvent overloads go to AnalysisManager, not to AiolosAnalysisManager like
        // the rest of this class.
        AnalysisManager.recordEvent(eventId);
    }

    /**
     * 自定义事件
     */
    public void recordEvent(String eventId, String eventTag) {
        AnalysisManager.recordEvent(eventId, eventTag);
    }

    /**
     * 自定义事件
     */
    public void recordEvent(String eventId, String eventTag, String eventMsg) {
        AnalysisManager.recordEvent(eventId, eventTag, eventMsg);
    }

    /**
     * 自定义事件，开始上报
     */
    public void startEvent(String eventName) {
        // startEvent and endEvent only forward to the Aiolos manager; this class does no pairing
        // of starts and ends itself.
        AiolosAnalysisManager.getInstance().startEvent(eventName);
    }

    /**
     * 自定义事件，开始上报
     */
    public void startEvent(String eventName, String eventTag) {
        AiolosAnalysisManager.getInstance().startEvent(eventName, eventTag);
    }

    /**
     * 自定义事件，开始上报
     */
    public void startEvent(String eventName, String eventTag, String eventSum) {
        AiolosAnalysisManager.getInstance().startEvent(eventName, eventTag, eventSum);
    }

    /**
     * 自定义事件，结束上报
     */
    public void endEvent(String eventName) {
        AiolosAnalysisManager.getInstance().endEvent(eventName);
    }

    /**
     * 无额外参数的请求自定义推荐接口
     */
    public void startTrack(String recommendId, String from) {
        // Both values are required; when either is null or empty nothing is tracked and setOppoZmt
        // is not run either.
        if (TextUtils.isEmpty(recommendId) || TextUtils.isEmpty(from)) {
            return;
        }
        // Runs before forwarding, so App.OPPO_ZMT already holds the id when the manager receives
        // the track.
        setOppoZmt(recommendId);//设置OPPO渠道专属推荐自定义事件名称
        AiolosAnalysisManager.getInstance().startTrack(recommendId, from);
    }

    /**
     * 存有额外参数的请求自定义推荐接口
     */
    public void startTrack(String recommendId, String from, String extra) {
        // An empty extra falls back to the two-argument overload, which applies the same
        // recommendId and from checks, so the result matches calling it directly.
        if (TextUtils.isEmpty(extra)) {
            startTrack(recommendId, from);
            return;
        }
        if (TextUtils.isEmpty(recommendId)
                || TextUtils.isEmpty(from)) {
            return;
        }
        setOppoZmt(recommendId);//设置OPPO渠道专属推荐自定义事件名称
        AiolosAnalysisManager.getInstance().startTrack(recommendId, from, extra);
    }

    /**
     * 携带额外参数的接口
     */
    public void startTrack(String recommendId, Map<String, String> map) {
        // A null or empty map counts as no data: the call is dropped instead of being forwarded
        // without extras.
        if (TextUtils.isEmpty(recommendId) || map == null || map.isEmpty()) {
            return;
        }
        setOppoZmt(recommendId);//设置OPPO渠道专属推荐自定义事件名称
        AiolosAnalysisManager.getInstance().startTrack(recommendId, map);
    }

    /**
     * 携带额外参数的接口
     */
    public void startTrack(String recommendId, String from, Map<String, String> map) {
        // Only recommendId and the map are checked; from is passed on even when null or empty.
        if (TextUtils.isEmpty(recommendId) || map == null || map.isEmpty()) {
            return;
        }
        setOppoZmt(recommendId);//设置OPPO渠道专属推荐自定义事件名称
        AiolosAnalysisManager.getInstance().startTrack(recommendId, from, map);
    }

    /**
     * 携带额外参数的接口(Json串方式)
     */
    public void startTrackMap(String recommendId, String from, final String extra) {
        // All three strings must be non-empty; extra is parsed as a JSON object whose values
        // become strings.
        if (TextUtils.isEmpty(recommendId) || TextUtils.isEmpty(from) || TextUtils.isEmpty(extra)) {
            return;
        }
        setOppoZmt(recommendId);//设置OPPO渠道专属推荐自定义事件名称
        // The anonymous TypeToken subclass keeps the generic Map<String, String> type at runtime
        // so Gson builds a map of strings, e.g. {"a":"1"} becomes a map with key a and value 1; a
        // parse exception from Gson is not caught here and reaches the caller.
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        Map<String, String> strgMap = new Gson().fromJson(extra, type);
        AiolosAnalysisManager.getInstance().startTrack(recommendId, from, strgMap);
    }


    /**
     * 携带额外参数的接口(Json串方式，简易版)
     */
    public void startTrackMap(String recommendId, final String extra) {
        if (TextUtils.isEmpty(recommendId) || TextUtils.isEmpty(extra)) {
            return;
        }
        setOppoZmt(recommendId);//设置OPPO渠道专属推荐自定义事件名称
        // Same parsing as the three-argument version but without a from value; a parse exception
        // likewise reaches the caller.
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        Map<String, String> strgMap = new Gson().fromJson(extra, type);
        AiolosAnalysisManager.getInstance().startTrack(recommendId, strgMap);
    }


    /**
     * 获取Deviceid
     */
    public String getDeviceid(Context mCtx) {
        return AiolosAnalysisManager.getInstance().getDeviceid();
    }

    /**
     * 获取Androidid
     */
    public String getAndroidId(Context mCtx) {
        // International builds get an empty string here, as with getAiolosMac and getAiolosImei,
        // without the manager being asked.
        if (ApkUtil.isInternationalApp()) {
            //海外版不做处理
            return "";
        }
        return AiolosAnalysisManager.getInstance().getAndroidid();
    }

    /**
     * 自定义数据字典
     */
    public void setCS(String key, String value) {
        AiolosAnalysisManager.getInstance().setCS(key, value);
    }

    /**
     * 获取时间戳
     */
    public long getTimeStamp() {
        return AiolosAnalysisManager.getInstance().getTimeStamp();
    }

    /**
     * 退出模块
     */
    public void exitModule(String moduleName) {
        AiolosAnalysisManager.getInstance().exitModule(moduleName);
    }

    /**
     * 进入模块
     */
    public void enterModule(String moduleName) {
        AiolosAnalysisManager.getInstance().enterModule(moduleName);
    }

    /**
     * 激活页面
     */
    public void viewActivating(String viewName) {
        AiolosAnalysisManager.getInstance().viewActivating(viewName);
    }

    /**
     * 激活页面
     */
    public void viewActivating(String viewName, String viewTag) {
        AiolosAnalysisManager.getInstance().viewActivating(viewName, viewTag);
    }

    /**
     * 退出
     */
    public void onExit() {
        // When the manager invokes the callback, the listener ends the process with status 0, so
        // no app code after that callback runs.
        AiolosAnalysisManager.getInstance().onExit(new IAiolosAnalysis.OnExitListener() {
            @Override
            public void onExit() {
                System.exit(0);//退出应用
            }
        });
    }

    /**
     * 初始化
     */
    public void init() {
    }

    public void setGoogleAppInstanceId(String appInstanceId) {
        AiolosAnalysisManager.getInstance().setGoogleAppInstanceId(appInstanceId);
    }

    public void setTag(String key, String value) {
        AiolosAnalysisManager.getInstance().setTag(key, value);
    }

    public void requestABTest(String key, String tag) {
        AiolosAnalysisManager.getInstance().requestABTest(key, tag);
    }

    public String getABTestResultNew(String key, String defaultValue) {
        return AiolosAnalysisManager.getInstance().getABTestResultNew(key, defaultValue);
    }

    public void requestABTestNew(String key, String tag) {
        AiolosAnalysisManager.getInstance().requestABTestNew(key, tag);
    }

    public String getABTestResult(String key, String defaultValue) {
        return AiolosAnalysisManager.getInstance().getABTestResult(key, defaultValue);
    }

    public boolean isABTestNeedReport(String key, String defaultValue) {
        // Delegates to the manager's isABTestNeedReportNew method.
        return AiolosAnalysisManager.getInstance().isABTestNeedReportNew(key, defaultValue);
    }

    public boolean globalABTestIsB() {
        return false;
    }

    public void setTofKey(String key, String value) {
        AiolosAnalysisManager.getInstance().setTofKey(key, value);
    }

    /**
     * OPPO渠道专属推荐自定义事件名称
     */
    private static void setOppoZmt(String recommendId) {
        // Updates the shared static App.OPPO_ZMT only for channel "A016" and a recommend id
        // containing ZMT in any case; for example "home_zmt_01" upper-cases to "HOME_ZMT_01" and
        // is stored, while for other channels or ids the previous value stays.
        if (TextUtils.equals("A016", App.get().channel) && !TextUtils.isEmpty(recommendId) && recommendId.toUpperCase().contains("ZMT")) {
            App.OPPO_ZMT = recommendId;
        }
    }

    /**
     * 获取OAID
     */
    public String getOaid() {
        return AiolosAnalysisManager.getInstance().getOaid();
    }

    public void setOaid(String oaid) {
        AiolosAnalysisManager.getInstance().setOaid(oaid);
    }

    public String getAiolosMac() {
        if (ApkUtil.isInternationalApp()) {
            //海外版不做处理
            return "";
        }
        return AiolosAnalysisManager.getInstance().getMac();
    }

    public String getAiolosImei() {
        if (ApkUtil.isInternationalApp()) {
            //海外版不做处理
            return "";
        }
        return AiolosAnalysisManager.getInstance().getImei();
    }

    public String getDevInitData() {
        return AiolosAnalysisManager.getInstance().getDeviceInitInfo();
    }

    public void loginAction(String userId, String nickName, int userType, long userTime, long accountId) {
        // Concatenating with "" turns a null userId into the string "null" before it is passed on.
        AiolosAnalysisManager.getInstance().loginAction(userId + "", nickName, userType, userTime, accountId);
    }

    public String getAppUserType() {
        return AiolosAnalysisManager.getInstance().getAppUserType();
    }

    public void cppCrashPath(String dumpPath) {

    }

    public void cppCrashPath(String dumpPath, String dumpCount) {

    }

    public void caughtLuaError(String error) {
    }

    public void caughtU3dError(String error) {
    }
}
