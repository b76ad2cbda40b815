package com.ralbetec.jalnoren.analysis;

import com.ralbetec.android.base.ModuleExistException;
import com.ralbetec.jalnoren.analysis.interfaces.IAiolosAnalysis;
import com.ralbetec.jalnoren.analysis.interfaces.IFirebaseAnalysis;
import com.ralbetec.jalnoren.analysis.interfaces.IGrowingIOAnalysis;
import com.ralbetec.jalnoren.analysis.interfaces.IHwAnalysis;
import com.ralbetec.jalnoren.analysis.interfaces.IUmengAnalysis;
import com.ralbetec.jalnoren.base.ModuleManager;
import com.ralbetec.jalnoren.base.interfaces.ISharjahAnalysis;

/**
 * <p>
 * 分析统计的模块
 * </p>
 */
public class AnalysisHelper {

    //封装好的模块
    static AnalysisModule module = new AnalysisModule();

    //event 记录的方式的异步
    static boolean mRecordEventAsync = false;

    //mapEvent 记录的方式的异步
    static boolean mRecordMapEventAsync = false;

    //在 GrowingIO 上除了自己上报的事件，父模块的上报的通用 MapEvent 上报开关
    private static boolean mGrowingIOCommonMapEventEnable = false;

    /**
     * 初始化
     */
    public static void init() {
        // A second registration throws ModuleExistException, which is only printed, so calling
        // init twice is harmless.
        try {
            ModuleManager.addModule("SDK_AnalysisManager", module);
        } catch (ModuleExistException e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置记录 Event 方式
     *
     * @param aRecordEventAsync
     */
    public static void setRecordEventAsync(boolean aRecordEventAsync) {
        // These flags are plain statics with no synchronization, so set them during startup before
        // any events are recorded.
        mRecordEventAsync = aRecordEventAsync;
    }

    public static boolean isRecordEventAsync() {
        return mRecordEventAsync;
    }

    /**
     * 获取 GrowingIO 的上报 Map 通用事件开关值
     *
     * @return boolean
     */
    public static boolean isGrowingIOCommonMapEventEnable() {
        return mGrowingIOCommonMapEventEnable;
    }

    /**
     * 设置 GrowingIO 的上报 Map 通用事件的开关
     *
     * @param aIsOpen boolean 上报开关值
     */
    public static void setGrowingIOCommonMapEventEnable(boolean aIsOpen) {
        mGrowingIOCommonMapEventEnable = aIsOpen;
    }

    /**
     * 设置记录 MapEvent 方式
     *
     * @param aRecordMapEventAsync
     */
    public static void setRecordMapEventAsync(boolean aRecordMapEventAsync) {
        mRecordMapEventAsync = aRecordMapEventAsync;
    }

    public static boolean isRecordMapEventAsync() {
        return mRecordMapEventAsync;
    }


    /**
     * 获取aiolos上报
     *
     * @return {@link IAiolosAnalysis}
     */
    public static IAiolosAnalysis getAiolosAnalysis() {
        // Each getter looks the module up by its registered name and returns whatever
        // ModuleManager gives back when that module was never added, so callers should check for
        // that case.
        return ModuleManager.getModule("aiolosAnalysis", IAiolosAnalysis.class);
    }

    /**
     * 获取umeng上报
     *
     * @return {@link IUmengAnalysis}
     */
    public static IUmengAnalysis getUmengAnalysis() {
        return ModuleManager.getModule("umengAnalysis", IUmengAnalysis.class);
    }

    /**
     * 获取 firebase 上报
     *
     * @return {@link IFirebaseAnalysis}
     */
    public static IFirebaseAnalysis getFirebaseAnalysis() {
        return ModuleManager.getModule("firebaseAnalysis", IFirebaseAnalysis.class);
    }

    /**
     * 获取华为渠道的上报
     */
    public static IHwAnalysis getHwAnalysis (){
        return ModuleManager.getModule("hwAnalysis", IHwAnalysis.class);
    }

    /**
     * 获取 GrowingIO 上报
     *
     * @return IGrowingIOAnalysis
     */
    public static IGrowingIOAnalysis getGrowingIOAnalysis() {
        return ModuleManager.getModule("growingioAnalysis", IGrowingIOAnalysis.class);
    }

    /**
     * 获取 Sharjah 上报
     *
     * @return ISharjahAnalysis
     */
    public static ISharjahAnalysis getSharjahAnalysis() {
        // ISharjahAnalysis lives in the base package, unlike the other analysis interfaces.
        return ModuleManager.getModule("sharjahAnalysis", ISharjahAnalysis.class);
    }
}
