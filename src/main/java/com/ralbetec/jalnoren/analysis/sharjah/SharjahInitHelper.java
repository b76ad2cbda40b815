/*
 * Registers one analytics module under the name sharjahAnalysis with ModuleManager and turns every
 * ISharjahAnalysis call into an EventAssistHelper report. Each call is reduced to an event name,
 * an optional page path and custom extras. A given page path becomes a PagePathDataEntry, and its
 * presence decides which of the helper's two report forms is used. Timed calls go through the
 * helper's timed report with the duration cut to whole seconds.
 */
package com.ralbetec.jalnoren.analysis.sharjah;

import com.ralbetec.android.analysis.helper.EventAssistHelper;
import com.ralbetec.android.analysis.sharjah.bean.PagePathDataEntry;
import com.ralbetec.android.base.ModuleExistException;
import com.ralbetec.jalnoren.base.BBModule;
import com.ralbetec.jalnoren.base.ModuleManager;
import com.ralbetec.jalnoren.base.analytics.AnalyticsDataBean;
import com.ralbetec.jalnoren.base.interfaces.ISharjahAnalysis;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Registers the Sharjah analysis module behind the analysis facade, once the Sharjah SDK has been
 * set up; its events go to the SDK's EventAssistHelper.
 */
public class SharjahInitHelper {

    /**
     * ModuleExistException from addModule is caught and logged, so a repeated init does not throw.
     */
    private static final SharjahModule module = new SharjahModule();

    public static void init() {
        try {
            ModuleManager.addModule("sharjahAnalysis", module);
        } catch (ModuleExistException e) {
            e.printStackTrace();
        }
    }

    private static class SharjahModule extends BBModule<ISharjahAnalysis> {
        private final SharjahAnalysis impl = new SharjahAnalysis();

        @Override
        protected ISharjahAnalysis getModuleImpl() {
            return impl;
        }

        @Override
        public String[] listDependencies() {
            return new String[]{"SDK_AnalysisManager"};
        }

        @Override
        public String getModuleName() {
            return "sharjahAnalysis";
        }
    }

    /**
     * Page paths are section, page and area in that order; times are milliseconds and the
     * duration goes to the SDK in seconds.
     */
    private static class SharjahAnalysis implements ISharjahAnalysis {

        /**
         * Null or empty paths give null so callers pick the form without a page entry; e.g. {home,
         * list} sets section home and page list, and elements past the third are ignored.
         */
        private static PagePathDataEntry toEntry(String[] pagePaths) {
            if (pagePaths == null || pagePaths.length == 0) {
                return null;
            }
            PagePathDataEntry entry = new PagePathDataEntry();
            entry.setSectionCode(pagePaths[0]);
            if (pagePaths.length > 1) {
                entry.setPageCode(pagePaths[1]);
            }
            if (pagePaths.length > 2) {
                entry.setAreaCode(pagePaths[2]);
            }
            return entry;
        }

        private static void report(String eventName, String[] pagePaths, Map<String, String> map) {
            PagePathDataEntry entry = toEntry(pagePaths);
            if (entry == null) {
                // Untimed events without a path are sent with the immediate flag false.
                EventAssistHelper.customEventsReport(eventName, false, map);
            } else {
                EventAssistHelper.customEventsReport(eventName, entry, null, map);
            }
        }

        private static void reportWithTime(String eventName, String[] pagePaths, boolean immediate,
                                           long beginTime, long endTime, Map<String, String> map) {
            // The difference is truncated to whole seconds, e.g. 2500 ms gives 2; an end before
            // begin gives a negative value.
            int seconds = (int) TimeUnit.MILLISECONDS.toSeconds(endTime - beginTime);
            PagePathDataEntry entry = toEntry(pagePaths);
            if (entry == null) {
                EventAssistHelper.customEventsReportWithTime(eventName, immediate, false, beginTime, seconds, map);
            } else {
                EventAssistHelper.customEventsReportWithTime(eventName, entry, null, immediate, beginTime, seconds, map);
            }
        }

        @Override
        public void recordEvent(AnalyticsDataBean bean) {
            if (bean == null) {
                return;
            }
            // A positive play time makes the event timed; end is create time plus play time, so
            // the duration is just playTime, e.g. 90000 gives 90 seconds. The bean's source serves
            // as the page path.
            if (bean.getPlayTime() > 0) {
                reportWithTime(bean.getEventName(), bean.getSource(), false, bean.getCreateTime(),
                        bean.getCreateTime() + bean.getPlayTime(), bean.getCustomExtras());
            } else {
                report(bean.getEventName(), bean.getSource(), bean.getCustomExtras());
            }
        }

        @Override
        public void recordEvent(String eventName, Map<String, String> map) {
            report(eventName, null, map);
        }

        @Override
        public void recordEvent(String eventName, String[] pagePaths, Map<String, String> map) {
            report(eventName, pagePaths, map);
        }

        @Override
        public void recordEventImmediate(String eventName, Map<String, String> map) {
            // Without a path, the untimed report carries the immediate flag directly as true.
            EventAssistHelper.customEventsReport(eventName, true, map);
        }

        @Override
        public void recordEventImmediate(String eventName, String[] pagePaths, Map<String, String> map) {
            // The helper takes the immediate flag together with a page path only on its timed
            // report, so the event goes there with no time.
            long now = System.currentTimeMillis();
            reportWithTime(eventName, pagePaths, true, now, now, map);
        }

        @Override
        public void recordEventWidthTime(String eventName, long beginTime, long endTime, Map<String, String> map) {
            reportWithTime(eventName, null, false, beginTime, endTime, map);
        }

        @Override
        public void recordEventWidthTime(String eventName, String[] pagePaths, long beginTime, long endTime, Map<String, String> map) {
            reportWithTime(eventName, pagePaths, false, beginTime, endTime, map);
        }

        /**
         * The timed variants differ only in the immediate flag and whether a page path is passed.
         */
        @Override
        public void recordEventImmediateWidthTime(String eventName, long beginTime, long endTime, Map<String, String> map) {
            reportWithTime(eventName, null, true, beginTime, endTime, map);
        }

        @Override
        public void recordEventImmediateWidthTime(String eventName, String[] pagePaths, long beginTime, long endTime, Map<String, String> map) {
            reportWithTime(eventName, pagePaths, true, beginTime, endTime, map);
        }
    }
}
