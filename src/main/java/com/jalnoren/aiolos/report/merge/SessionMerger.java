package com.jalnoren.aiolos.report.merge;

import com.jalnoren.aiolos.pojo.UserActiveBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>按 sessionID 合并活跃事件的静态工具。
 * <p>将离散的活跃事件记录按 sessionID 合并：每个 sessionID 只保留一条记录，
 * 累计各片段的时长，isUpdate 与 createDate 取首个片段的值，totalSeconds 取最后一个片段的值。
 */
public class SessionMerger {

    /**
     * 按 sessionID 合并活跃列表，返回按 sessionID 建立索引的 Map。
     * 同一 sessionID 的多段时长累加，isUpdate 取首段的值。
     *
     * @param rawList 原始活跃列表
     * @return 以 sessionID 为 key、合并后 UserActiveBean 为 value 的 Map
     */
    public static Map<String, UserActiveBean> mergeBySession(List<UserActiveBean> rawList) {
        Map<String, UserActiveBean> map = new HashMap<>();

        for (UserActiveBean u : rawList) {
            UserActiveBean merged;
            // Records are keyed on sessionID, so every later segment of a session folds into the
            // record built from that session's first segment.
            if (map.containsKey(u.getSessionID())) {
                // 已存在，累加时长，更新总时长
                merged = map.get(u.getSessionID());
                if (merged == null) {
                    continue;
                }
                long accumulatedSeconds = merged.getSeconds();
                // totalSeconds takes the latest segment's value while seconds accumulate. For
                // segments (seconds 10, total 10) and (seconds 20, total 30), the result is
                // seconds 30 and totalSeconds 30.
                merged.setTotalSeconds(u.getTotalSeconds());
                merged.setSeconds(accumulatedSeconds + u.getSeconds());
            } else {
                // 首次出现，创建新记录
                merged = new UserActiveBean();
                merged.setIsUpdate(u.getIsUpdate());
                merged.setCreateDate(u.getCreateDate());
                merged.setSeconds(u.getSeconds());
                merged.setTotalSeconds(u.getTotalSeconds());
                merged.setSessionID(u.getSessionID());
            }
            map.put(u.getSessionID(), merged);
        }
        return map;
    }
}
