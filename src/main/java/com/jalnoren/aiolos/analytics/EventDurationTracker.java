/*
 * Times named events in whole seconds and, when one ends, turns it into a duration record of type
 * "10" that it hands to EventManager's in-memory cache. Running timers live in one map, keyed
 * either by event id or by event id, arg1 and arg2 joined together. The start methods put into
 * that map; the end methods find an entry by exact key, by stored event id, or by event id plus
 * arg1, and two private finish helpers build the record and remove the entry. addDuration adds
 * time to every unpaused timer, and that total is subtracted from the wall-clock span when the
 * timer ends.
 */
package com.jalnoren.aiolos.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.jalnoren.aiolos.AiolosSdk;
import com.jalnoren.aiolos.AppConfig2;
import com.jalnoren.aiolos.pojo.EventBean;
import com.jalnoren.aiolos.util.LogUtils;
import com.jalnoren.aiolos.util.TimeUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Description : 事件计时器
 * 事件单例 定时挂起
 * </br>
 */
public class EventDurationTracker {

    /**
     * Created when the class loads, so getInstance needs no null check.
     */
    private static final EventDurationTracker instance = new EventDurationTracker();
    // Timers start and end on several threads (a game's engine start ends one on the main thread),
    // so every method that touches the map holds this tracker's lock.
    private Map<String, TimedEvent> timedEvents;


    private EventDurationTracker() {
    }

    public synchronized static EventDurationTracker getInstance() {
        return instance;
    }

    /**
     * Creates the map lazily so the start methods work even before init, and returns the live map,
     * not a copy.
     */
    public synchronized Map<String, TimedEvent> getTimedEvents() {
        if (this.timedEvents == null) {
            this.timedEvents = new HashMap<>();
        }
        return this.timedEvents;
    }

    /**
     * 流程中的事件
     * 1.求出该事件时间段现在已有的总时间
     * 2.本次结束事件的时间段大小
     * 3.时间累加要根据服务是否挂起，判断是否对其累加
     *
     * @param eventid
     */
    public synchronized void endTimedEvent(String eventid) {
        // A null or empty map means no timer is running, so the call does nothing and no record is
        // produced.
        if (timedEvents != null && timedEvents.size() > 0) {
            String predicateKey = "";
            TimedEvent predicateEvent = null;
            for (String key : timedEvents.keySet()) {
                // Works like a lookup by exact key, except that an empty id never matches.
                if (!TextUtils.isEmpty(key) && TextUtils.equals(key, eventid)) {
                    predicateKey = key;
                    predicateEvent = timedEvents.get(key);
                    break;
                }
            }
            if (predicateEvent != null) {
                finishTimedEvent(predicateKey, predicateEvent);
            }
        }
    }

    /**
     * The context is not used; the map is replaced, so any timer started before this call is
     * dropped without a record.
     */
    public synchronized void init(Context context) {
        timedEvents = new HashMap<>();
    }

    /**
     * 时间累加要根据服务是否挂起，判断是否对其累加
     *
     * @param totalTime
     */
    public synchronized void addDuration(long totalTime) {
        if (timedEvents != null && timedEvents.size() > 0) {
            for (Map.Entry<String, EventDurationTracker.TimedEvent> entry : timedEvents.entrySet()) {
                TimedEvent duration = entry.getValue();
                // Paused timers keep their total unchanged, so their recorded duration is the full
                // span since start. Example: with one paused and one running timer,
                // addDuration(30) raises only the running one's total by 30.
                if (duration.isPaused())
                    continue;
                duration.setTotalDuration(duration.getTotalDuration() + totalTime);
            }
        }
    }

    /**
     * Holds one timer's state: the start second, the total to subtract, the segment set when it
     * finishes, and the optional args.
     */
    class TimedEvent {
        private boolean isPaused;
        private String eventId;
        private long startTime;
        private long segmentDuration;
        private long totalDuration;
        private String arg1;
        private String arg2;

        public boolean isPaused() {
            return isPaused;
        }

        public void setPaused(boolean paused) {
            isPaused = paused;
        }

        public void setEventId(String eventId) {
            this.eventId = eventId;
        }

        public void setSegmentDuration(long segmentDuration) {
            this.segmentDuration = segmentDuration;
        }

        public long getSegmentDuration() {
            return this.segmentDuration;
        }

        public String getEventId() {
            return eventId;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setTotalDuration(long totalDuration) {
            this.totalDuration = totalDuration;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public String getArg2() {
            return arg2;
        }

        public void setArg2(String arg2) {
            this.arg2 = arg2;
        }

        public String getArg1() {
            return arg1;
        }

        public void setArg1(String arg1) {
            this.arg1 = arg1;
        }

        public long getTotalDuration() {
            return totalDuration;
        }
    }

    /**
     * Putting under the bare id replaces any running timer with the same id, which restarts it
     * from now.
     */
    public synchronized void startTimedEvent(String eventid, boolean isPause) {
        long currentTimestamp = TimeUtils.getCurrentTimeSeconds();
        TimedEvent timedEvent = new TimedEvent();
        timedEvent.setEventId(eventid);
        timedEvent.setStartTime(currentTimestamp);
        timedEvent.setPaused(isPause);
        getTimedEvents().put(eventid, timedEvent);
    }

    public synchronized void startTimedEventWithArgs(String eventid, String arg1, String arg2, boolean isPause) {
        long currentTimestamp = TimeUtils.getCurrentTimeSeconds();
        TimedEvent timedEvent = new TimedEvent();
        timedEvent.setEventId(eventid);
        timedEvent.setStartTime(currentTimestamp);
        timedEvent.setArg1(arg1);
        timedEvent.setArg2(arg2);
        timedEvent.setPaused(isPause);
        // The key is plain string concatenation, so a null arg becomes the text "null" in it, and
        // ("a","bc") and ("ab","c") produce the same key.
        getTimedEvents().put(eventid + arg1 + arg2, timedEvent);
    }

    /**
     * 按事件id寻找事件
     *
     * @param eventid
     */
    public synchronized void endEventByPrefix(String eventid) {
        if (timedEvents != null && timedEvents.size() > 0) {
            String predicateKey = "";
            TimedEvent predicateEvent = null;
            for (Map.Entry<String, TimedEvent> entry : timedEvents.entrySet()) {
                // Matches on the stored event id, so it finds timers started with or without args;
                // when several share the id, which one ends depends on HashMap iteration order.
                if (!TextUtils.isEmpty(entry.getKey()) && TextUtils.equals(entry.getValue().getEventId(), eventid)) {
                    predicateKey = entry.getKey();
                    predicateEvent = entry.getValue();
                    break;
                }
            }
            if (predicateEvent != null) {
                // Only the first match ends; other timers with the same id keep running.
                finishEventByKey(predicateKey, predicateEvent);
            }
        }
    }

    /**
     * 按事件id和arg1寻找事件
     *
     * @param eventid
     */
    public synchronized void endEventByPrefixArg(String eventid, String arg1) {
        if (timedEvents != null && timedEvents.size() > 0) {
            String predicateKey = "";
            TimedEvent predicateEvent = null;
            for (Map.Entry<String, TimedEvent> entry : timedEvents.entrySet()) {
                // Matching eventid and arg1 matches any arg2.
                if (!TextUtils.isEmpty(entry.getKey()) && TextUtils.equals(entry.getValue().getEventId(), eventid)
                        && TextUtils.equals(entry.getValue().getArg1(), arg1)) {
                    predicateKey = entry.getKey();
                    predicateEvent = entry.getValue();
                    break;
                }
            }
            if (predicateEvent != null) {
                finishEventByKey(predicateKey, predicateEvent);
            }
        }
    }

    public synchronized void endTimedEventWithArgs(String eventid, String arg1, String arg2) {
        if (timedEvents != null && timedEvents.size() > 0) {
            // Rebuilds the key exactly as startTimedEventWithArgs did, so all three values must
            // equal those given at start.
            String keyName = eventid + arg1 + arg2;
            TimedEvent predicateEvent = timedEvents.get(keyName);
            if (predicateEvent != null) {
                finishTimedEvent(keyName, predicateEvent);
            }
        }
    }

    public synchronized void endTimedEventWithArg(String eventid, String arg1) {
        if (timedEvents != null && timedEvents.size() > 0) {
            String predicateKey = "";
            TimedEvent predicateEvent = null;
            for (String key : timedEvents.keySet()) {
                // Compares against eventid + arg1 with no arg2, so it ends a timer whose key is
                // that concatenation, for example one started with an empty arg2.
                if (!TextUtils.isEmpty(key) && TextUtils.equals(key, eventid + arg1)) {
                    predicateKey = key;
                    predicateEvent = timedEvents.get(key);
                    break;
                }
            }
            if (predicateEvent != null) {
                finishTimedEvent(predicateKey, predicateEvent);
            }
        }
    }

    /**
     * 结束计时事件，生成事件记录并移出计时Map
     *
     * @param keyName
     * @param predicateEvent
     */
    private void finishEventByKey(String keyName, TimedEvent predicateEvent) {
        // Runs under the tracker's lock because every caller is a synchronized method.
        long timestamp = TimeUtils.getCurrentTimeSeconds();
        // Segment = now − start − accumulated total. Example: started at 1000 and ended at 1300,
        // with addDuration having added 120, gives 180.
        predicateEvent.setSegmentDuration(timestamp - predicateEvent.getStartTime() - predicateEvent.getTotalDuration());

        EventBean eventBean = new EventBean();
        eventBean.setEventid(predicateEvent.getEventId());
        eventBean.setEventSessionid(AiolosSdk.getInstance().getSessionId());
        // Type "10" marks a timed record, unlike the "0" that EventManager uses for one-off
        // events. The value carries the start second and the extra carries the segment length.
        eventBean.setEventType("10");
        eventBean.setEventValue(predicateEvent.getStartTime() + "");
        eventBean.setEventExtra(predicateEvent.getSegmentDuration() + "");
        eventBean.setEventArg1(predicateEvent.getArg1());
        eventBean.setEventArg2(predicateEvent.getArg2());
        eventBean.setAppversion(AppConfig2.appVersion);

        // The record only enters the memory cache here; the EventManager callers write it to file
        // with flushEvents after this returns.
        EventManager.getInstance().addToCache(eventBean);
        //事件结束清除计时Map中的该事件
        getTimedEvents().remove(keyName);
        LogUtils.logInfo("endEvent:[eventid:" + predicateEvent.getEventId() + "],[arg1:" + predicateEvent.getArg1() + "],[arg2:" + predicateEvent.getArg2() + "],[duration: + " + predicateEvent.getSegmentDuration() + " +]");
    }

    /**
     * Does the same steps as finishEventByKey and differs only in the log tag; the exact-key end
     * methods use it.
     */
    private void finishTimedEvent(String keyName, TimedEvent predicateEvent) {
        long timestamp = TimeUtils.getCurrentTimeSeconds();
        predicateEvent.setSegmentDuration(timestamp - predicateEvent.getStartTime() - predicateEvent.getTotalDuration());
        EventBean eventBean = new EventBean();
        eventBean.setEventid(predicateEvent.getEventId());
        eventBean.setEventSessionid(AiolosSdk.getInstance().getSessionId());
        eventBean.setEventType("10");
        eventBean.setEventValue(predicateEvent.getStartTime() + "");
        eventBean.setEventExtra(predicateEvent.getSegmentDuration() + "");
        eventBean.setEventArg1(predicateEvent.getArg1());
        eventBean.setEventArg2(predicateEvent.getArg2());
        eventBean.setAppversion(AppConfig2.appVersion);

        EventManager.getInstance().addToCache(eventBean);
        //事件结束清除计时Map中的该事件
        getTimedEvents().remove(keyName);
        LogUtils.logInfo("endEventAction:[eventid:" + predicateEvent.getEventId() + "],[arg1:" + predicateEvent.getArg1() + "],[arg2:" + predicateEvent.getArg2() + "],[duration: + " + predicateEvent.getSegmentDuration() + " +]");
    }
}
