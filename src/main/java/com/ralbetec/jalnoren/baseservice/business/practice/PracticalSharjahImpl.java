/*
 * Statistics module that forwards app events to the Sharjah analysis SDK and, when the init bean
 * enables it, mirrors them to GrowingIO. init must run first: it stores the init bean, configures
 * and registers the analysis module, and sets hasInit, which every private report method checks
 * before sending. The public recordEvent methods turn either a SharjahDataBean or loose event IDs,
 * path arrays and parameter maps into EventAssistHelper calls, using the timed variant when a
 * duration is given. Every report adds an isDebug entry of "1" or "0" to its parameter map.
 */
package com.ralbetec.jalnoren.baseservice.business.practice;

import com.ralbetec.android.analysis.BBAnalysis;
import com.ralbetec.android.analysis.bean.AnalysisModuleInfo;
import com.ralbetec.android.analysis.helper.EventAssistHelper;
import com.ralbetec.android.analysis.interfaces.IAiolosParamFetcher;
import com.ralbetec.android.analysis.sharjah.bean.PagePathDataEntry;
import com.ralbetec.android.analysis.sharjah.bean.SharjahAnalysisModuleConfigBuildBean;
import com.ralbetec.android.analysis.sharjah.util.SharjahProjectHelper;
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager;
import com.ralbetec.jalnoren.analysis.proxy.GrowingIOAnalysisManager;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.BBModule;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.baseservice.BBAppHelper;
import com.ralbetec.jalnoren.baseservice.bean.SharjahDataBean;
import com.ralbetec.jalnoren.baseservice.bean.SharjahInitBean;
import com.ralbetec.jalnoren.baseservice.impl.SharjahManager;
import com.ralbetec.jalnoren.baseservice.module.ISharjah;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class PracticalSharjahImpl extends BBModule<ISharjah> implements ISharjah {

    /**
     * Created eagerly when the class loads. getInstance always returns this one object, so hasInit
     * and initBean are shared by every caller.
     */
    private static PracticalSharjahImpl INSTANCE = new PracticalSharjahImpl();
    public static PracticalSharjahImpl getInstance() {
        return INSTANCE;
    }

    /**
     * Set only by init and read by enable; while it is false, every report is dropped with an
     * error log.
     */
    private boolean hasInit = false;
    /**
     * Kept so isUsingGrowingIO can read the GrowingIO switch; it is null before init.
     */
    private SharjahInitBean initBean;
    @Override
    protected ISharjah getModuleImpl() {
        return this;
    }

    @Override
    public String getModuleName() {
        return SharjahManager.MODULE_NAME;
    }

    @Override
    public String[] listDependencies() {
        return new String[0];
    }

    /**
     * Each call replaces initBean and runs the whole setup again.
     */
    public void init(SharjahInitBean initBean) {
        this.initBean = initBean;
        AnalysisModuleInfo moduleInfo = new AnalysisModuleInfo();
        moduleInfo.setModuleName("analysis_sharjah");
        SharjahAnalysisModuleConfigBuildBean sharjahConfig = new SharjahAnalysisModuleConfigBuildBean();
        sharjahConfig.setAppKey(initBean.getAppKey());
        sharjahConfig.setChannel(initBean.getChannel());

        // The SDK's debug mode follows whether the app itself is a debug build.
        sharjahConfig.setDebug(BBHelper.isDebugApp());
        sharjahConfig.setPageViewsMonitor(true);

        moduleInfo.setConfigBuildBean(sharjahConfig);
        try {
            SharjahProjectHelper.setProjectID(initBean.getProjectID());
            SharjahProjectHelper.setProductID(initBean.getProductID());
            BBAnalysis.getInstance().initModule(moduleInfo);
            // The fetcher lets the analysis helper ask AiolosAnalysisManager for the device init
            // info and the current session ID on demand, rather than copying them now.
            EventAssistHelper.setAiolosParamFetcher(new IAiolosParamFetcher() {
                @Override
                public String getDeviceInitInfo() {
                    return AiolosAnalysisManager.getInstance().getDeviceInitInfo();
                }

                @Override
                public String getCurrentSessionId() {
                    return AiolosAnalysisManager.getInstance().getCurrentSessionId();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // hasInit is set after the try block whether or not it threw, so from here on reports are
        // passed to EventAssistHelper.
        hasInit = true;
        LogUtil.initialize().printBorder().log(TAG,"Sharjah 中台统计组件初始化");
    }

    @Override
    public void recordEvent(SharjahDataBean sharjahDataBean) {
        if (sharjahDataBean == null) {
            LogUtil.e(TAG,"SharjahDataBean is null");
            return;
        }
        // Beans that fail their own parameter check never reach the SDK.
        if(sharjahDataBean.isErrorParam()){
            LogUtil.e(TAG,"SharjahDataBean is error param");
            return;
        }
        LogUtil.printBorder().e(TAG,"中台统计:recordEvent",JsonUtil.toJson(sharjahDataBean));
        // A positive play time selects the timed report; for example, 4500 ms is sent as 4
        // seconds. Zero or a negative value sends a plain event.
        if(sharjahDataBean.getPlayTime() > 0){
            eventReportWithTime(sharjahDataBean);
        } else {
            eventReport(sharjahDataBean);
        }
    }

    @Override
    public void recordEvent(String eventId, String growingIoEventId, Map<String, String> params) {
        // eventReport replaces a null map with its own, so GrowingIO still receives null when
        // params is null. A non-null map reaches GrowingIO already carrying the isDebug entry
        // added by eventReport.
        eventReport(eventId,params);
        if(isUsingGrowingIO()){
            GrowingIOAnalysisManager.getInstance().onTrackWithMap(growingIoEventId,params);
        }
    }

    @Override
    public void recordEvent(String eventId, String growingIoEventId, String[] pagePaths, Map<String, String> params) {
        eventReport(eventId,pagePaths,params);
        if(isUsingGrowingIO()){
            // Path slots map by position: 0 is section, 1 page, 2 area; extra entries are ignored.
            // params must be mutable here, since keys are written into it directly.
            if (params == null) {
                params = new HashMap<>();
            }
            // Example: {"home", "list"} puts sectionCode home and pageCode list but no areaCode;
            // an empty array adds nothing.
            if (pagePaths != null && pagePaths.length > 0) {
                if (pagePaths.length > 2) {
                    params.put("areaCode", pagePaths[2]);
                }
                if (pagePaths.length > 1) {
                    params.put("pageCode", pagePaths[1]);
                }
                params.put("sectionCode", pagePaths[0]);
            }
            GrowingIOAnalysisManager.getInstance().onTrackWithMap(growingIoEventId,params);
        }
    }

    @Override
    public void recordEventWidthTime(String eventId, String growingIoEventId, String[] pagePaths, long createTime, long timeInterval, Map<String, String> params) {
        eventReportWithTime(eventId, pagePaths, createTime, timeInterval, params);
        if(isUsingGrowingIO()){
            if (params == null) {
                params = new HashMap<>();
            }
            if (pagePaths != null && pagePaths.length > 0) {
                if (pagePaths.length > 2) {
                    params.put("areaCode", pagePaths[2]);
                }
                if (pagePaths.length > 1) {
                    params.put("pageCode", pagePaths[1]);
                }
                params.put("sectionCode", pagePaths[0]);
            }
            // createTime is sent as its decimal string, and ReadSecond is timeInterval cut down to
            // whole seconds, so 125900 ms becomes "125".
            params.put("createTime", ""+createTime);
            params.put("ReadSecond", ""+ (int)TimeUnit.MILLISECONDS.toSeconds(timeInterval));
            GrowingIOAnalysisManager.getInstance().onTrackWithMap(growingIoEventId,params);
        }
    }

    @Override
    public String getVersionName() {
        return BBAppHelper.getVersionName();
    }

    @Override
    public int getVersionCode() {
        return BBAppHelper.getVersionCode();
    }

    /**
     * Fills in a missing custom map and adds isDebug. It then sends with a path entry built from
     * the bean's codes, unless the bean reports no path data.
     */
    private void eventReport(SharjahDataBean sharjahDataBean){
        if(!enable()){
            LogUtil.printBorder().e(TAG,"中台统计组件未成功初始化");
            return;
        }

        if (sharjahDataBean.getCustomMap() == null) {
            sharjahDataBean.setCustomMap(new HashMap<String, String>());
        }
        // The bean's own map is changed, so the caller sees isDebug added afterwards.
        sharjahDataBean.getCustomMap().put("isDebug", BBHelper.isDebugApp() ? "1" : "0");
        if(sharjahDataBean.isEmptyPagePathData())
            EventAssistHelper.customEventsReport(sharjahDataBean.getEventName(), false, sharjahDataBean.getCustomMap());
        else{
            PagePathDataEntry pathDataEntry = new PagePathDataEntry();
            pathDataEntry.setAreaCode(sharjahDataBean.getAreaCode());
            pathDataEntry.setPageCode(sharjahDataBean.getPageCode());
            pathDataEntry.setSectionCode(sharjahDataBean.getSectionCode());
            EventAssistHelper.customEventsReport(sharjahDataBean.getEventName(),pathDataEntry,null,sharjahDataBean.getCustomMap());
        }
    }
    private void eventReport(String eventName, Map<String, String> params){
        eventReport(eventName, null,params);
    }
    /**
     * Maps up to three path slots onto a PagePathDataEntry and reports with it; null or empty
     * paths use the overload without a path entry. A non-null params map is modified in place.
     */
    private void eventReport(String eventName, String[] pagePaths, Map<String, String> params){
        if(!enable()){
            LogUtil.printBorder().e(TAG,"中台统计组件未成功初始化");
            return;
        }
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("isDebug", BBHelper.isDebugApp() ? "1" : "0");
        LogUtil.printBorder().e(TAG,"中台统计:recordEvent",eventName,pagePaths,params);
        if(pagePaths != null && pagePaths.length > 0){
            PagePathDataEntry pathDataEntry = new PagePathDataEntry();
            if(pagePaths.length > 2){
                pathDataEntry.setAreaCode(pagePaths[2]);
            }
            if(pagePaths.length > 1){
                pathDataEntry.setPageCode(pagePaths[1]);
            }
            pathDataEntry.setSectionCode(pagePaths[0]);
            EventAssistHelper.customEventsReport(eventName, pathDataEntry, null, params);
        }else{
            EventAssistHelper.customEventsReport(eventName, false, params);
        }
    }

    /**
     * Same flow as the plain bean report, but it calls the timed variant with the bean's create
     * time and its play time truncated to whole seconds.
     */
    private void eventReportWithTime(SharjahDataBean sharjahDataBean) {
        if(!enable()){
            LogUtil.printBorder().e(TAG,"中台统计组件未成功初始化");
            return;
        }
        if (sharjahDataBean.getCustomMap() == null) {
            sharjahDataBean.setCustomMap(new HashMap<String, String>());
        }
        sharjahDataBean.getCustomMap().put("isDebug", BBHelper.isDebugApp() ? "1" : "0");

        if(sharjahDataBean.isEmptyPagePathData())
            EventAssistHelper.customEventsReportWithTime(sharjahDataBean.getEventName(), false, false, sharjahDataBean.getCreateTime(), (int)TimeUnit.MILLISECONDS.toSeconds(sharjahDataBean.getPlayTime()), sharjahDataBean.getCustomMap());
        else{
            PagePathDataEntry pathDataEntry = new PagePathDataEntry();
            pathDataEntry.setAreaCode(sharjahDataBean.getAreaCode());
            pathDataEntry.setPageCode(sharjahDataBean.getPageCode());
            pathDataEntry.setSectionCode(sharjahDataBean.getSectionCode());
            EventAssistHelper.customEventsReportWithTime(sharjahDataBean.getEventName(),pathDataEntry,null,false,sharjahDataBean.getCreateTime(),(int)TimeUnit.MILLISECONDS.toSeconds(sharjahDataBean.getPlayTime()),sharjahDataBean.getCustomMap());
        }
    }
    /**
     * Mirrors the untimed array version and also passes createTime and timeInterval truncated to
     * whole seconds, so 999 ms is sent as 0.
     */
    private void eventReportWithTime(String eventName, String[] pagePaths, long createTime, long timeInterval, Map<String, String> params){
        if(!enable()){
            LogUtil.printBorder().e(TAG,"中台统计组件未成功初始化");
            return;
        }
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("isDebug", BBHelper.isDebugApp() ? "1" : "0");
        LogUtil.printBorder().e(TAG,"中台统计:recordEventWidthTime",eventName,pagePaths,"createTime:"+createTime, "playTime:"+timeInterval,params);
        if(pagePaths != null && pagePaths.length > 0){
            PagePathDataEntry pathDataEntry = new PagePathDataEntry();
            if(pagePaths.length > 2){
                pathDataEntry.setAreaCode(pagePaths[2]);
            }
            if(pagePaths.length > 1){
                pathDataEntry.setPageCode(pagePaths[1]);
            }
            if(pagePaths.length > 0){
                pathDataEntry.setSectionCode(pagePaths[0]);
            }
            EventAssistHelper.customEventsReportWithTime(eventName, pathDataEntry, null, false, createTime, (int)TimeUnit.MILLISECONDS.toSeconds(timeInterval), params);
        }else{
            EventAssistHelper.customEventsReportWithTime(eventName, false, false,createTime,(int)TimeUnit.MILLISECONDS.toSeconds(timeInterval),params);
        }
    }

    private boolean enable(){
        return hasInit;
    }

    /**
     * GrowingIO is used only after init has stored a bean that enables it.
     */
    private boolean isUsingGrowingIO(){
        return initBean != null && initBean.isUsingGrowingIO();
    }

    /**
     * Does nothing; hasInit stays true after release.
     */
    @Override
    public void release() {

    }

    @Override
    public String desc() {
        return "中台统计组件";
    }

    /**
     * Log tag shared by every log call in this class.
     */
    public static final String TAG = "sharjah";
}
