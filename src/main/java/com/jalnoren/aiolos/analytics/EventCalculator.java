/*
 * Aggregates counted events in memory. Each record call builds an EventCalculateBean of type "20",
 * stamped with the session ID, app version and current time in seconds, and mergeEvent folds it
 * into eventMap under a digest of its arguments. The map is null until resetMap creates it, so
 * records made earlier are silently dropped. getEventMap hands out the live map to whoever sends
 * the totals.
 */
package com.jalnoren.aiolos.analytics;

import com.jalnoren.aiolos.AiolosSdk;
import com.jalnoren.aiolos.AppConfig2;
import com.jalnoren.aiolos.crypto.HashUtil;
import com.jalnoren.aiolos.pojo.EventCalculateBean;
import com.jalnoren.aiolos.util.TimeUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 自定义数值聚合（Count 累加）计算器。
 *
 * <ul>
 *   <li>内存 Map 聚合：相同事件自动累加 count</li>
 *   <li>以 bean 的 MD5 参数摘要作为唯一键去重</li>
 * </ul>
 */
public class EventCalculator {

    private final static EventCalculator instance = new EventCalculator();
    private Map<String, EventCalculateBean> eventMap;

    private EventCalculator() {
    }

    public synchronized static EventCalculator getInstance() {
        return instance;
    }

    /**
     * 记录一个事件
     */

    public void recordEvent(String eventId, int count) {

        EventCalculateBean bean = new EventCalculateBean();
        bean.setEventid(eventId);
        bean.setEventSessionid(AiolosSdk.getInstance().getSessionId());
        bean.setEventType("20"); // type="20"标识事件
        bean.setEventValue(TimeUtils.getCurrentTimeSeconds() + "");
        bean.setAppversion(AppConfig2.appVersion);
        mergeEvent(bean, count);
    }

    /**
     * Swaps in a new map, so a reference taken earlier from getEventMap stops receiving updates;
     * clearEvents instead empties the same instance.
     */
    public void resetMap() {
        eventMap = new HashMap<>();
    }

    public Map<String, EventCalculateBean> getEventMap() {
        return eventMap;
    }

    /**
     * 记录一个带参数的事件
     */
    public void recordEventWithArgs(String eventId, String args1, String args2, int count) {
        EventCalculateBean bean = new EventCalculateBean();
        bean.setEventid(eventId);
        bean.setEventSessionid(AiolosSdk.getInstance().getSessionId());
        bean.setEventType("20");
        bean.setEventValue(TimeUtils.getCurrentTimeSeconds() + "");
        bean.setEventArg1(args1);
        bean.setEventArg2(args2);
        bean.setAppversion(AppConfig2.appVersion);
        mergeEvent(bean, count);
    }

    private void mergeEvent(EventCalculateBean bean, int value) {
        if (eventMap == null) return; // 未初始化时不记录
        // Zero or negative counts are counted as one: recording 3 and then 0 for the same key
        // leaves a count of 4.
        int valueToAdd = value > 0 ? value : 1;
        String key = HashUtil.hexDigest(bean.getMd5Arg(), 16); // MD5产生唯一Key，去重相同事件
        if (!eventMap.containsKey(key)) {
            bean.setEventExtra(String.valueOf(valueToAdd)); // extra存累计计数
            bean.setCount(valueToAdd);
            eventMap.put(key, bean);
            return;
        }
        EventCalculateBean existing = eventMap.get(key);
        if (existing == null) {
            return;
        }
        // On a repeat, the count and its string copy in eventExtra grow together and eventValue
        // moves to the latest time, while the first bean's other fields are kept.
        int newCount = existing.getCount() + valueToAdd;
        existing.setEventExtra(String.valueOf(newCount));
        existing.setCount(newCount);
        existing.setEventValue(TimeUtils.getCurrentTimeSeconds() + "");
    }

    public void clearEvents() {
        Map<String, EventCalculateBean> map = this.eventMap;
        if (map != null) {
            map.clear();
        }
    }
}
