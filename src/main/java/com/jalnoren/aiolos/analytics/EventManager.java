/*
 * Collects analytics events in an in-memory list and appends them to an "event.cache" file, one
 * JSON object per line. One-off events are built here and flushed at once. Timed events start and
 * end through EventDurationTracker, which puts finished records back via addToCache before the end
 * methods here flush. Counted values go to EventCalculator and reach the list only through
 * mergeCalcEvents. init must run first: until then the list is null, addToCache drops beans and
 * there is no file to write.
 */
package com.jalnoren.aiolos.analytics;

import android.content.Context;

import com.jalnoren.aiolos.AiolosSdk;
import com.jalnoren.aiolos.AppConfig2;
import com.jalnoren.aiolos.pojo.EventBean;
import com.jalnoren.aiolos.pojo.EventCalculateBean;
import com.jalnoren.aiolos.util.DeviceInfo;
import com.jalnoren.aiolos.util.FileUtils2;
import com.jalnoren.aiolos.util.LogUtils;
import com.jalnoren.aiolos.util.TimeUtils;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import lombok.SneakyThrows;

import org.json.JSONObject;

/**
 * Description : 事件采集管理器
 * <p>
 */
public class EventManager {

    private static final EventManager instance = new EventManager();
    private Context context;
    /**
     * A copy-on-write list, so flushEvents iterates a snapshot while other threads add.
     */
    private CopyOnWriteArrayList<EventBean> eventCache;
    private File cacheFile;
    private String cacheFileName = "event.cache";

    private EventManager() {
    }

    public synchronized static EventManager getInstance() {
        return instance;
    }

    /**
     * Keeps an existing list when init runs again, so beans cached before a second init are kept.
     */
    private void initCacheFile() {
        if (eventCache == null) {
            eventCache = new CopyOnWriteArrayList<>();
        }
        cacheFile = FileUtils2.getOrCreateFile(context, cacheFileName);
    }

    /**
     * sdcardDir and cacheDir are not used; the file is resolved from the context only.
     */
    public void init(Context context, String sdcardDir, String cacheDir) {
        this.context = context;
        initCacheFile();
        EventCalculator.getInstance().resetMap();

        EventDurationTracker.getInstance().init(context);
    }

    public void recordEvent(String eventid) {
        EventBean eventBean = new EventBean();
        eventBean.setEventid(eventid);
        eventBean.setEventSessionid(AiolosSdk.getInstance().getSessionId());
        // Type "0" marks a one-off event; the value is the current second and the extra is fixed
        // at "0".
        eventBean.setEventType("0");
        eventBean.setEventValue(TimeUtils.getCurrentTimeSeconds() + "");
        eventBean.setEventExtra("0");
        eventBean.setAppversion(AppConfig2.appVersion);

        // Flushing right away writes this event together with anything already cached; errors are
        // printed, not thrown.
        addToCache(eventBean);
        try {
            flushEvents();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 结束事件 方式二 在计时Map中按事件id精确查找该事件并结束
     *
     * @param eventid
     */
    public void endEventAction(String eventid) {
        LogUtils.logInfo("endEventAction:[eventid:" + eventid + "]");
        EventDurationTracker.getInstance().endTimedEvent(eventid);
        try {
            flushEvents();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取事件缓存
     *
     * @return
     */
    public List<String> getEventCache() {
        return readEventCache();
    }

    /**
     * 从本地读取事件数据
     *
     * @return
     */
    public List<String> readEventCache() {
        if (cacheFile != null) {
            // Counts whole megabytes by integer division, so a 900 KB file counts as 0.
            long fileSize = cacheFile.length() / (1024 * 1024);
            float mNeedSize = (float) DeviceInfo.getAvailableMemory() / (1024 * 1024);
            int clearEventDataSize = AppConfig2.getConfig().getClearEventDataSize();
            // The limit is the configured number of megabytes: a setting of 5 gives 5 × 1024 ×
            // 1024 = 5,242,880 bytes. At or above that size the file is emptied and null is
            // returned.
            if (cacheFile.length() >= (clearEventDataSize * 1024L * 1024)) {
                //开始删除事件文件
                deleteCacheFile();
                return null;
            }
            // Reading is skipped when the available memory from DeviceInfo minus the file size is
            // under 1 MB. Example: 1.5 MB available and a 1 MB file gives 0.5, so the method
            // returns null.
            if ((mNeedSize - fileSize) < 1) {
                //可用空间不足时不进行文件读取
                return null;
            }
        }
        return FileUtils2.readValidLines(cacheFile);
    }

    /**
     * 将缓存中的事件逐条写入本地文件
     */
    @SneakyThrows
    public void flushEvents() {
        // @SneakyThrows lets a JSONException from put escape unchecked, which is why every caller
        // wraps flushEvents in a catch. Each bean becomes one line with short keys.
        if (eventCache != null && eventCache.size() > 0) {
            for (EventBean bean : eventCache) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("eid", bean.getEventid());
                jsonObject.put("eud", bean.getEventSessionid());
                jsonObject.put("etp", bean.getEventType());
                jsonObject.put("eva", bean.getEventValue());
                jsonObject.put("eex", bean.getEventExtra());
                jsonObject.put("ea1", bean.getEventArg1());
                jsonObject.put("ea2", bean.getEventArg2());
                jsonObject.put("ave", bean.getAppversion());
                String json = jsonObject.toString();
                FileUtils2.appendLine(cacheFile, json, true);
            }
            // Runs only after every bean has been appended; if an append throws, the list is kept
            // and written again in full on the next flush.
            eventCache.clear();
        }
    }

    public void recordCalcValue(String eventid, int value) {
        EventCalculator.getInstance().recordEvent(eventid, value);
    }

    public void recordCalcEvent(String eventid, String arg1, String arg2, int value) {
        EventCalculator.getInstance().recordEventWithArgs(eventid, arg1, arg2, value);
    }

    public void startTimedEvent(String eventid, boolean isPause) {
        EventDurationTracker.getInstance().startTimedEvent(eventid, isPause);
    }

    public void startTimedEventWithArgs(String eventid, String arg1, String arg2, boolean isPause) {
        EventDurationTracker.getInstance().startTimedEventWithArgs(eventid, arg1, arg2, isPause);
    }

    /**
     * 结束事件 方式一
     * 在计时Map中按事件id找到这个事件并结束，同时写入本地
     *
     * @param eventid
     */
    public void endEvent(String eventid) {
        LogUtils.logInfo("endEvent:[eventid:" + eventid + "]");
        // Ends by stored event id, so a timer started with args can also be ended here with just
        // its id.
        EventDurationTracker.getInstance().endEventByPrefix(eventid);
        try {
            flushEvents();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void endEventWithArg1(String eventid, String arg1) {
        LogUtils.logInfo("endEvent:[eventid:" + eventid + "]," + "[arg1:" + arg1 + "]");
        EventDurationTracker.getInstance().endEventByPrefixArg(eventid, arg1);
        try {
            flushEvents();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delegates to the exact-key ending, not the event-id search that endEvent and
     * endEventWithArg1 use.
     */
    public void endEventWithArgs(String eventid, String arg1, String arg2) {
        LogUtils.logInfo("endEvent:[eventid:" + eventid + "]," + "[arg1:" + arg1 + "],[arg2:" + arg2 + "],");
        endEventActionWithArgs(eventid, arg1, arg2);
    }

    /**
     * 记录事件
     *
     * @param eventid 事件名称
     * @param arg1    参数1
     * @param arg2    参数2
     */
    public void recordEventWithArgs(String eventid, String arg1, String arg2) {
        EventBean eventBean = new EventBean();
        eventBean.setEventid(eventid);
        eventBean.setEventSessionid(AiolosSdk.getInstance().getSessionId());
        eventBean.setEventType("0");
        eventBean.setEventValue(TimeUtils.getCurrentTimeSeconds() + "");
        eventBean.setEventExtra("0");
        eventBean.setEventArg1(arg1);
        eventBean.setEventArg2(arg2);
        eventBean.setAppversion(AppConfig2.appVersion);

        addToCache(eventBean);
        try {
            flushEvents();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void endEventActionArg1(String eventid, String arg1) {
        LogUtils.logInfo("endEventAction:[eventid:" + eventid + "]," + "[arg1:" + arg1 + "]");
        EventDurationTracker.getInstance().endTimedEventWithArg(eventid, arg1);
        try {
            flushEvents();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void endEventActionWithArgs(String eventid, String arg1, String arg2) {
        LogUtils.logInfo("endEventAction:[eventid:" + eventid + "]," + "[arg1:" + arg1 + "],[arg2:" + arg2 + "],");
        EventDurationTracker.getInstance().endTimedEventWithArgs(eventid, arg1, arg2);
        try {
            flushEvents();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearCache() {
        deleteCacheFile();
    }

    public void deleteCacheFile() {
        // Empties the current file through FileUtils2; the in-memory list is left as it is.
        FileUtils2.clearFile(cacheFile);
    }

    public void addToCache(EventBean bean) {
        // Beans that arrive before init are dropped without notice, since the list is still null.
        if (bean != null && eventCache != null) {
            eventCache.add(bean);
        }
    }


    /**
     * 事件的合并
     * 对一直存储在EventMap中的事件合并到eventCache中
     */
    public void mergeCalcEvents() {
        Map<String, EventCalculateBean> eventMap = EventCalculator.getInstance().getEventMap();
        if (eventMap != null && eventMap.size() > 0) {
            for (Map.Entry<String, EventCalculateBean> memoryEntry : eventMap.entrySet()) {
                ((CopyOnWriteArrayList) eventCache).add(memoryEntry.getValue());
            }
            // Clearing the calculator's map after copying means each total is merged only once;
            // the merged beans reach the file only at the next flushEvents.
            EventCalculator.getInstance().clearEvents();
        }
    }

    public void accumulateDuration(long totalTime) {
        // Passes the time to every unpaused timer; EventDurationTracker subtracts the total when
        // the timer ends.
        EventDurationTracker.getInstance().addDuration(totalTime);
    }


}
