package com.ralbetec.jalnoren.analysis.proxy;

import com.ralbetec.android.ipc.annotation.IPCAnnotation;
import com.ralbetec.jalnoren.analysis.AnalysisHelper;
import com.ralbetec.jalnoren.base.analytics.AnalyticsDataBean;
import com.ralbetec.jalnoren.base.interfaces.ISharjahAnalysis;

import java.util.Map;

/**
 * <b>描述</b>：统计上报
 */
public class SharjahAnalysisManager implements ISharjahAnalysis {
    /**
     * Created once during class initialization, so every caller and the IPC layer share the same
     * object; the class keeps no state of its own.
     */
    private static SharjahAnalysisManager INSTANCE;

    static {
        INSTANCE = new SharjahAnalysisManager();
    }

    /**
     * The IPC annotations on each method name this method as the instance accessor, so renaming or
     * removing it breaks the cross-process dispatch to the main process.
     */
    public static SharjahAnalysisManager getInstance() {
        return INSTANCE;
    }

    /**
     * 记录事件
     *
     * @param eventName 事件名称
     * @param map       事件参数
     */
    @Override
    @IPCAnnotation(processTag = "Main", instance = "getInstance")
    public void recordEvent(String eventName, Map<String, String> map) {
        // If no analysis implementation is registered, the event is dropped silently; nothing is
        // queued or retried, so events recorded before registration are lost.
        if (AnalysisHelper.getSharjahAnalysis() == null) {
            return;
        }
        // The getter is called a second time rather than reusing the checked value, so if the
        // registration can be cleared from another thread between the check and this call, a null
        // result here is not guarded.
        AnalysisHelper.getSharjahAnalysis().recordEvent(eventName, map);
    }

    /**
     * 记录事件
     *
     * @param eventName 事件名称
     * @param strings   路径参数
     * @param map       事件参数
     */
    @Override
    @IPCAnnotation(processTag = "Main", instance = "getInstance")
    public void recordEvent(String eventName, String[] strings, Map<String, String> map) {
        if (AnalysisHelper.getSharjahAnalysis() == null) {
            return;
        }
        AnalysisHelper.getSharjahAnalysis().recordEvent(eventName, strings, map);
    }

    /**
     * 立即记录事件
     *
     * @param eventName 事件名称
     * @param map       事件参数
     */
    @Override
    @IPCAnnotation(processTag = "Main", instance = "getInstance")
    public void recordEventImmediate(String eventName, Map<String, String> map) {
        if (AnalysisHelper.getSharjahAnalysis() == null) {
            return;
        }
        AnalysisHelper.getSharjahAnalysis().recordEventImmediate(eventName, map);
    }

    /**
     * 立即记录事件
     *
     * @param eventName 事件名称
     * @param strings   路径参数
     * @param map       事件参数
     */
    @Override
    @IPCAnnotation(processTag = "Main", instance = "getInstance")
    public void recordEventImmediate(String eventName, String[] strings, Map<String, String> map) {
        // Every method follows the same pattern: check for a registered implementation, then
        // forward all arguments unchanged. A new interface method added here should keep the null
        // check and the annotation with the same process tag.
        if (AnalysisHelper.getSharjahAnalysis() == null) {
            return;
        }
        AnalysisHelper.getSharjahAnalysis().recordEventImmediate(eventName, strings, map);
    }

    /**
     * 记录事件，带时间上报
     *
     * @param eventName 事件名称
     * @param beginTime 开始时间
     * @param endTime   截止时间
     * @param map       事件参数
     */
    @Override
    @IPCAnnotation(processTag = "Main", instance = "getInstance")
    public void recordEventWidthTime(String eventName, long beginTime, long endTime, Map<String, String> map) {
        // The begin and end times are passed through as given; this class does not check their
        // order or range.
        if (AnalysisHelper.getSharjahAnalysis() == null) {
            return;
        }
        AnalysisHelper.getSharjahAnalysis().recordEventWidthTime(eventName, beginTime, endTime, map);
    }

    /**
     * 记录事件，带时间上报
     *
     * @param eventName 事件名称
     * @param strings   路径参数
     * @param beginTime 开始时间
     * @param endTime   截止时间
     * @param map       事件参数
     */
    @Override
    @IPCAnnotation(processTag = "Main", instance = "getInstance")
    public void recordEventWidthTime(String eventName, String[] strings, long beginTime, long endTime, Map<String, String> map) {
        if (AnalysisHelper.getSharjahAnalysis() == null) {
            return;
        }
        AnalysisHelper.getSharjahAnalysis().recordEventWidthTime(eventName, strings, beginTime, endTime, map);
    }

    /**
     * 立即记录事件，带时间上报
     *
     * @param eventName 事件名称
     * @param beginTime 开始时间
     * @param endTime   截止时间
     * @param map       事件参数
     */
    @Override
    @IPCAnnotation(processTag = "Main", instance = "getInstance")
    public void recordEventImmediateWidthTime(String eventName, long beginTime, long endTime, Map<String, String> map) {
        if (AnalysisHelper.getSharjahAnalysis() == null) {
            return;
        }
        AnalysisHelper.getSharjahAnalysis().recordEventImmediateWidthTime(eventName, beginTime, endTime, map);
    }

    /**
     * 立即记录事件，带时间上报
     *
     * @param eventName 事件名称
     * @param strings   路径参数
     * @param beginTime 开始时间
     * @param endTime   截止时间
     * @param map       事件参数
     */
    @Override
    @IPCAnnotation(processTag = "Main", instance = "getInstance")
    public void recordEventImmediateWidthTime(String eventName, String[] strings, long beginTime, long endTime, Map<String, String> map) {
        if (AnalysisHelper.getSharjahAnalysis() == null) {
            return;
        }
        AnalysisHelper.getSharjahAnalysis().recordEventImmediateWidthTime(eventName, strings, beginTime, endTime, map);
    }

    /**
     * 记录事件，事件携带的数据，用实体类来封装
     *
     * @param analyticsDataBean 事件对应的实体类
     */
    @Override
    @IPCAnnotation(processTag = "Main", instance = "getInstance")
    public void recordEvent(AnalyticsDataBean analyticsDataBean) {
        // A null bean is not rejected here; it is forwarded as is.
        if (AnalysisHelper.getSharjahAnalysis() == null) {
            return;
        }
        AnalysisHelper.getSharjahAnalysis().recordEvent(analyticsDataBean);
    }
}
