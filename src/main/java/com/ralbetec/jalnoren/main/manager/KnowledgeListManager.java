/*
 * Tracks whether each game pack and video from the home-page data has been opened, grouped by
 * classify ID, and derives group totals, completed-group counts and red points for new groups.
 * Items arrive one at a time through checkCompleteDataFromHomePageData and are stored in
 * themeCompleteMap. updateCompleteInfo(true) ends a batch: it compares the group order with the
 * classify-ID list saved in KnowledgeListSpUtil to find new positions, splits the groups into
 * three IntervalLogic ranges, and arms secondDataLoaded so the next batch starts from an empty
 * map. updateGameOpen and updateVideoOpen later mark items opened and recount, and video open
 * flags are also persisted as JSON.
 */
package com.ralbetec.jalnoren.main.manager;

import android.text.TextUtils;
import android.util.Log;

import com.jalnoren.gamecore.bean.WorldRxBean;
import com.jalnoren.plugin.packmanager.data.CommonItem;
import com.jalnoren.plugin.packmanager.data.PackItemBean;
import com.jalnoren.plugin.packmanager.data.VideoInfo;
import com.jalnoren.utils.UIUtil;
import com.google.gson.reflect.TypeToken;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.main.bean.IntervalLogic;
import com.ralbetec.jalnoren.main.bean.ThemeCompleteBean;
import com.ralbetec.jalnoren.main.utils.KnowledgeListSpUtil;
import com.ralbetec.jalnoren.packmanager.data.PackExtraInfoManager;
import com.ralbetec.jalnoren.utils.RxBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

public class KnowledgeListManager {
    private static KnowledgeListManager instance;
    /**
     * The outer key is the classify ID, kept in insertion order, and the inner key is the bean
     * tag. Iteration order matters because computeNewDataPositions and initIntervals use each
     * group's iteration index as its position. A group counts as complete only when every bean in
     * it is open.
     */
    private LinkedHashMap<String, LinkedHashMap<String, ThemeCompleteBean>> themeCompleteMap = new LinkedHashMap<>();
    /**
     * Lazily loaded from the JSON stored under videoOpenInfoKey; null means it has not been loaded
     * yet.
     */
    private Map<String, Boolean> videoOpenMap;
    private static final String videoOpenInfoKey = "VIDEO_OPEN_INFO";
    private int totalNum;
    private int completeNum;

    private static final String lastClassifyIdListKey = "LAST_CLASSIFY_ID_LIST";

    /**
     * Holds zero-based indexes, as strings, of groups whose classify IDs were missing from the
     * last saved ID list.
     */
    private List<String> newDataPositions = new ArrayList<>();


    /**
     * Set once a batch is finished, so that the next incoming item clears themeCompleteMap and the
     * new home-page load rebuilds it instead of merging into the old data.
     */
    private boolean secondDataLoaded = false;


    /**
     * Created only when a batch has more than 10 groups; until then they stay null.
     */
    private IntervalLogic firstInterval;
    private IntervalLogic secondInterval;
    private IntervalLogic thirdInterval;


    /**
     * Returns the stored flag for the video, or false when the video has never been recorded.
     */
    private boolean isVideoOpened(String videoId) {
        if (videoOpenMap == null) {
            String videoOpenInfo = KnowledgeListSpUtil.getInstance().getString(videoOpenInfoKey, "");
            if (TextUtils.isEmpty(videoOpenInfo)) {
                videoOpenMap = new HashMap<>();
                return false;
            }
            videoOpenMap = JsonUtil.fromJson(videoOpenInfo, new TypeToken<Map<String, Boolean>>() {
            }.getType());
        }
        // If stored JSON parses to null, videoOpenMap stays null and is read again next call;
        // saveVideoOpen then starts from an empty map.
        return videoOpenMap.containsKey(videoId) ? videoOpenMap.get(videoId) : false;
    }

    /**
     * Compares the current group order with the saved ID list. When nothing is stored, or the
     * stored list is empty, it returns before clearing, so earlier positions are kept. Example:
     * stored ["a","b"] and current order a, c, b, d gives positions "1" and "3".
     */
    private void computeNewDataPositions() {
        Set<String> positionSet = themeCompleteMap.keySet();
        String lastDataIdListStr = KnowledgeListSpUtil.getInstance().getString(lastClassifyIdListKey, "");
        if (TextUtils.isEmpty(lastDataIdListStr)) {
            LogUtil.i("【已完成逻辑】", "本地无数据 111");
            return;
        }
        List<String> idList = JsonUtil.fromJson(lastDataIdListStr, new TypeToken<List<String>>() {
        }.getType());
        if (idList == null || idList.isEmpty()) {
            LogUtil.i("【已完成逻辑】", "本地无数据 222");
            return;
        }
        LogUtil.i("【小红点】", "本地数据" + lastDataIdListStr);
        int index = 0;
        newDataPositions.clear();
        for (String id : positionSet) {
            if (!idList.contains(id)) {
                newDataPositions.add("" + index);
            }
            index++;
        }
    }

    public static KnowledgeListManager getInstance() {
        if (instance == null) {
            instance = new KnowledgeListManager();
        }
        return instance;
    }

    /**
     * Loads the map if it has not been loaded, falling back to an empty map when the stored text
     * is empty or does not parse. Each call writes the whole map back as JSON.
     */
    private void saveVideoOpen(String videoId) {
        if (videoOpenMap == null) {
            String storedInfo = KnowledgeListSpUtil.getInstance().getString(videoOpenInfoKey, "");
            if (!TextUtils.isEmpty(storedInfo)) {
                videoOpenMap = JsonUtil.fromJson(storedInfo, new TypeToken<Map<String, Boolean>>() {
                }.getType());
            }
            if (videoOpenMap == null) {
                videoOpenMap = new HashMap<>();
            }
        }
        videoOpenMap.put(videoId, true);
        String videoOpenInfo = JsonUtil.toJson(videoOpenMap);
        KnowledgeListSpUtil.getInstance().putString(videoOpenInfoKey, videoOpenInfo);
    }

    /**
     * Skipped when default data is in use or the column is not PopularScience. Game packs become
     * type-0 beans, open when PackExtraInfoManager has a nonzero open time. Videos become type-2
     * beans, open when the saved map says so. Other items are ignored, and a bean with the same
     * tag replaces the earlier one in its group.
     */
    public void checkCompleteDataFromHomePageData(CommonItem item) {
        if (HomeDataManager.INSTANCE.isUseDefaultData()) {
            LogUtil.i("【已完成逻辑】", "默认数据不处理");
            return;
        }
        //只处理十万问类型数据
        if (!TextUtils.equals("PopularScience", item.getColumnInfo().columnType)) {
            LogUtil.i("【已完成逻辑】", "非十万问栏目");
            return;
        }
        // The first item after updateCompleteInfo(true) starts a new batch, so old groups are
        // dropped here.
        if (secondDataLoaded) {
            if (themeCompleteMap != null) {
                themeCompleteMap.clear();
            }
            LogUtil.i("【已完成逻辑】", "开始第二次数据:" + secondDataLoaded);
        }
        // Reset right away so that only the first item of a batch clears the map.
        secondDataLoaded = false;
        if (item instanceof PackItemBean) {
            String classifyId = item.getClassifyInfo().classifyID;
            String gameTag = ((PackItemBean) item).getPackKey();
            String sceneParam = ((PackItemBean) item).sceneParam;
            long openTime = PackExtraInfoManager.getInstance().getOpenTime(gameTag, sceneParam);
            // An open time of 0 means the pack was never opened.
            boolean isOpen = openTime != 0L;
            ThemeCompleteBean gameItemCompleteBean = new ThemeCompleteBean(classifyId, ((PackItemBean) item).getPackKey(), ((PackItemBean) item).sceneParam, 0, isOpen);
            LinkedHashMap<String, ThemeCompleteBean> themeItemComplete;
            // A key may map to null, and that case gets a fresh group. Putting an existing key
            // back keeps the LinkedHashMap's original position for it.
            if (themeCompleteMap.containsKey(classifyId)) {
                themeItemComplete = themeCompleteMap.get(classifyId);
                if (themeItemComplete == null) {
                    themeItemComplete = new LinkedHashMap<>();
                }
            } else {
                themeItemComplete = new LinkedHashMap<>();
            }
            themeItemComplete.put(gameItemCompleteBean.getTag(), gameItemCompleteBean);
            themeCompleteMap.put(classifyId, themeItemComplete);
        } else if (item.getDetail() != null && item.getDetail() instanceof VideoInfo) {
            String classifyId = item.getClassifyInfo().classifyID;
            String videoId = ((VideoInfo) item.getDetail()).videoID;
            boolean isOpen = isVideoOpened(videoId);
            ThemeCompleteBean gameItemCompleteBean = new ThemeCompleteBean(classifyId, ((VideoInfo) item.getDetail()).videoID, null, 2, isOpen);
            LinkedHashMap<String, ThemeCompleteBean> themeItemComplete;
            if (themeCompleteMap.containsKey(classifyId)) {
                themeItemComplete = themeCompleteMap.get(classifyId);
                if (themeItemComplete == null) {
                    themeItemComplete = new LinkedHashMap<>();
                }
            } else {
                themeItemComplete = new LinkedHashMap<>();
            }
            themeItemComplete.put(gameItemCompleteBean.getTag(), gameItemCompleteBean);
            themeCompleteMap.put(classifyId, themeItemComplete);
        }
    }

    /**
     * Refreshes the red-point info before returning. Null until a batch with more than 10 groups
     * has been processed.
     */
    @Nullable
    public IntervalLogic getFirstInterval() {
        if (firstInterval != null) {
            firstInterval.showRedPointInfo();
        }
        return firstInterval;
    }

    /**
     * Splits dataNum one-based positions into three ranges and returns [startF, endF, startS,
     * endS, startT, endT], or null below 10. Below 75, the first range is a third of the total: 30
     * gives 1-10, 11-20, 21-30. From 75 up, that third is rounded to a multiple of 10: 100 gives
     * 33.3, which becomes 30, so the ranges are 1-30, 31-60, 61-100. The third range always runs
     * to dataNum.
     */
    public List<Integer> getIntervalData(int dataNum) {
        if (dataNum < 10) {
            return null;
        }
        List<Integer> resultList = new ArrayList<>();
        int startF;
        int endF;
        int startS;
        int endS;
        int startT;
        int endT;
        if (dataNum < 75) {
            startF = 1;
            endF = dataNum / 3;
            startS = endF + 1;
            endS = endF * 2;
            startT = endS + 1;
            endT = dataNum;
        } else {
            float a = (float) dataNum / 3.0f;
            float b = a / 10f;
            float c = (float) Math.round(b) * 10f;
            Log.e("size", "" + c);
            startF = 1;
            endF = (int) c;
            startS = endF + 1;
            endS = endF * 2;
            startT = endS + 1;
            endT = dataNum;
        }
        Log.e("size", startF + "-" + endF + "," + startS + "-" + endS + "," + startT + "-" + endT);

        resultList.add(startF);
        resultList.add(endF);

        resultList.add(startS);
        resultList.add(endS);

        resultList.add(startT);
        resultList.add(endT);

        Log.e("size", JsonUtil.toJson(resultList));
        return resultList;
    }

    /**
     * Returns the live list, so the caller sees later changes and removals.
     */
    public List<String> getNewDataPositionList() {
        return newDataPositions;
    }

    /**
     * Number of groups with every item opened, as of the last updateCompleteInfo call.
     */
    public int getOpenNum() {
        return completeNum;

    }

    public IntervalLogic getSecondInterval() {
        if (secondInterval != null) {
            secondInterval.showRedPointInfo();
        }
        return secondInterval;
    }

    public IntervalLogic getThirdInterval() {
        if (thirdInterval != null) {
            thirdInterval.showRedPointInfo();
        }
        return thirdInterval;
    }

    /**
     * Number of classify groups counted by the last updateCompleteInfo call.
     */
    public int getTotalNum() {
        return totalNum;

    }

    /**
     * Posts a reset action on the world-activity RxBus tag, using UIUtil.postTaskSafely.
     */
    public void onPageExit() {
        UIUtil.postTaskSafely(() -> {
            WorldRxBean worldRxBean = new WorldRxBean();
            worldRxBean.action = "rxbus_reset_from";
            RxBus.get().post("rxbus_tag_world_activity", worldRxBean);
        });
    }

    /**
     * Removes the ID from newDataPositions and tries all three intervals that exist.
     */
    public void removeRedPoint(String classifyID) {
        if (newDataPositions.contains(classifyID)) {
            newDataPositions.remove(classifyID);
        }
        if (firstInterval != null) {
            firstInterval.removeRedPoint(classifyID);
        }
        if (secondInterval != null) {
            secondInterval.removeRedPoint(classifyID);
        }
        if (thirdInterval != null) {
            thirdInterval.removeRedPoint(classifyID);
        }
    }

    /**
     * Iterates over a copy, so passing a list that the loop also modifies, such as the one from
     * getNewDataPositionList, does not break the iteration.
     */
    public void removeRedPointList(List<String> idList) {
        if (idList == null || idList.isEmpty()) {
            return;
        }
        List<String> idListCopy = new ArrayList<>(idList);
        for (String id : idListCopy) {
            if (newDataPositions.contains(id)) {
                newDataPositions.remove(id);
            }
            if (firstInterval != null) {
                boolean re1 = firstInterval.removeRedPoint(id);
                if (re1) {
                    // assignRedPoints puts each position in exactly one interval, so the loop
                    // stops at the first interval that reports a removal.
                    continue;
                }
            }
            if (secondInterval != null) {
                boolean re2 = secondInterval.removeRedPoint(id);
                if (re2) {
                    continue;
                }
            }
            if (thirdInterval != null) {
                thirdInterval.removeRedPoint(id);
            }
        }

    }

    /**
     * With initIntervals true, it closes a batch. computeNewDataPositions must run before
     * initIntervals, because assignRedPoints reads newDataPositions and overwrites the saved ID
     * list that the comparison uses. Example: groups A {open, open} and B {open, closed} give
     * totalNum 2 and completeNum 1.
     */
    public void updateCompleteInfo(boolean initIntervals) {
        if (initIntervals) {
            if (HomeDataManager.INSTANCE.isUseDefaultData()) {
                LogUtil.i("【已完成逻辑】", "updateCompleteInfo 默认数据不处理");
                return;
            }
            LogUtil.i("【已完成逻辑】", "十万问数据处理结束，处理新数据逻辑");
            computeNewDataPositions();
            LogUtil.i("【已完成逻辑】", "十万问数据处理结束，处理红点逻辑");
            initIntervals();
            secondDataLoaded = true;
        }
        totalNum = themeCompleteMap.size();
        completeNum = 0;
        for (Map<String, ThemeCompleteBean> singleGroupMap : themeCompleteMap.values()) {
            boolean isComplete = true;
            for (ThemeCompleteBean completeBean : singleGroupMap.values()) {
                if (!completeBean.isOpen()) {
                    isComplete = false;
                    break;
                }
            }
            if (isComplete) {
                completeNum++;
            }
        }

        LogUtil.i("【已完成逻辑】", "totalNum:" + totalNum);
        LogUtil.i("【已完成逻辑】", "completeNum:" + completeNum);
    }

    /**
     * Only gameTag is checked for emptiness. It then asks PackExtraInfoManager again for every
     * game bean, not just the matching one, and marks any bean with a positive open time. Beans
     * are never set back to not open.
     */
    public void updateGameOpen(String gameTag, String sceneParam) {
        if (themeCompleteMap == null || themeCompleteMap.isEmpty()) {
            return;
        }
        if (TextUtils.isEmpty(gameTag)) {
            return;
        }
        for (Map<String, ThemeCompleteBean> singleGroupMap : themeCompleteMap.values()) {
            for (ThemeCompleteBean completeBean : singleGroupMap.values()) {
                if (completeBean.isGamePackage()) {
                    long openTime = PackExtraInfoManager.getInstance().getOpenTime(completeBean.getIdent(), completeBean.getSceneParam());
                    if (openTime > 0) {
                        completeBean.setIsOpen(true);
                        LogUtil.i("【已完成逻辑】", "setComplete gameTag:" + completeBean.getIdent() + " sceneParam:" + completeBean.getSceneParam());
                    }
                }
            }
        }
        updateCompleteInfo(false);
    }

    /**
     * Marks every video bean with this ID as open, recounts, then persists the flag. If no groups
     * are loaded, it returns early and nothing is saved.
     */
    public void updateVideoOpen(String videoId) {
        if (themeCompleteMap == null || themeCompleteMap.isEmpty()) {
            return;
        }
        if (TextUtils.isEmpty(videoId)) {
            return;
        }
        for (Map<String, ThemeCompleteBean> singleGroupMap : themeCompleteMap.values()) {
            for (ThemeCompleteBean completeBean : singleGroupMap.values()) {
                if (completeBean.isVideo()) {
                    if (TextUtils.equals(videoId, completeBean.getIdent())) {
                        completeBean.setIsOpen(true);
                        LogUtil.i("【已完成逻辑】", "setComplete videoID:" + videoId);
                    }
                }
            }
        }
        updateCompleteInfo(false);
        saveVideoOpen(videoId);
    }

    /**
     * With 10 or fewer groups, it only saves the ID list, and the intervals keep their previous
     * values. Otherwise getIntervalData receives a size above 10, so its list is non-null.
     */
    private void initIntervals() {
        Set<String> positionSet = themeCompleteMap.keySet();
        if (positionSet.isEmpty() || positionSet.size() <= 10) {
            KnowledgeListSpUtil.getInstance().putString(lastClassifyIdListKey, JsonUtil.toJson(positionSet));
            LogUtil.i("【小红点】", "线上数据小于等于10个，不执行接下来的逻辑");
            return;
        }
        firstInterval = new IntervalLogic("第一区间");
        secondInterval = new IntervalLogic("第二区间");
        thirdInterval = new IntervalLogic("第三区间");
        List<Integer> intervalDataList = getIntervalData(positionSet.size());
        firstInterval.setStartNum(intervalDataList.get(0));
        firstInterval.setEndNum(intervalDataList.get(1));
        firstInterval.setRedPointList(new ArrayList<>());

        secondInterval.setStartNum(intervalDataList.get(2));
        secondInterval.setEndNum(intervalDataList.get(3));
        secondInterval.setRedPointList(new ArrayList<>());

        thirdInterval.setStartNum(intervalDataList.get(4));
        thirdInterval.setEndNum(intervalDataList.get(5));
        thirdInterval.setRedPointList(new ArrayList<>());

        assignRedPoints(positionSet);
    }

    /**
     * Red-point positions are zero-based, while interval bounds are one-based, so each position is
     * shifted by one before the check. Example with 30 groups: position "12" becomes 13 and falls
     * in the second range, 11-20. Anything past the second range goes to the third.
     */
    private void assignRedPoints(Set<String> positionSet) {
        try {
            // Saved before the empty check, so the baseline for the next comparison is updated
            // even when there are no new positions or parsing fails.
            KnowledgeListSpUtil.getInstance().putString(lastClassifyIdListKey, JsonUtil.toJson(positionSet));
            if (newDataPositions.isEmpty()) {
                LogUtil.i("【小红点】", "无红点位置");
                return;
            }
            LogUtil.i("【小红点】", "红点位置:" + JsonUtil.toJson(newDataPositions));
            for (String position : newDataPositions) {
                int positionInt = Integer.parseInt(position);
                int newPosition = positionInt + 1;
                if (newPosition >= firstInterval.getStartNum() && newPosition <= firstInterval.getEndNum()) {
                    firstInterval.getRedPointList().add("" + positionInt);
                    continue;
                }
                if (newPosition >= secondInterval.getStartNum() && newPosition <= secondInterval.getEndNum()) {
                    secondInterval.getRedPointList().add("" + positionInt);
                    continue;
                }
                thirdInterval.getRedPointList().add("" + positionInt);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
