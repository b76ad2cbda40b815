/*
 * Records a user's path through screens and views as a list of tracking beans, and writes that
 * list as one JSON array line into a cache file. init must run first, because it creates the list
 * and the cache file; until then recordView and the lifecycle callbacks return without doing
 * anything. onViewActivating sends each event to one of two places: processScreen when there is no
 * view name, which appends a screen entry and closes out the previous screen's stay time, or
 * handleView, which appends a view entry or raises the click count of a repeated view. On
 * background or resume, the lifecycle listener marks the latest screen and view as ended, saves
 * and clears the list, and resets the counters; readCachedPages later joins every saved line into
 * one array.
 */
package com.jalnoren.aiolos.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.jalnoren.aiolos.AiolosSdk;
import com.jalnoren.aiolos.interfaces.LifecycleListener;
import com.jalnoren.aiolos.pojo.PageTrackingBean;
import com.jalnoren.aiolos.util.FileUtils2;
import com.jalnoren.aiolos.util.LogUtils;
import com.jalnoren.aiolos.util.TimeUtils;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 页面路径侦测管理者
 */
public class PageTrackingManager {

    /**
     * Created eagerly when the class loads, so all callers share one list, one set of counters and
     * one cache file.
     */
    private static final PageTrackingManager INSTANCE = new PageTrackingManager();
    /**
     * Null until init runs. It holds the unsaved beans in the order they were recorded, with
     * screen and view entries mixed together, and it is emptied by every saveToCache.
     */
    private ArrayList<PageTrackingBean> pageTrackingBeanList;
    /**
     * 缓存文件
     */
    private File cacheFile;
    /**
     * 上下文对象
     */
    private Context context;
    /**
     * 缓存文件名
     */
    private String cacheFileName = "page_tracking.cache";
    /**
     * 场景索引序列号-默认从0开始递增
     */
    private int screenIndex;
    /**
     * 界面索引序列号-默认从0开始递增
     */
    private int viewIndexInSession;
    /**
     * 场景内部独立的索引序列号-默认从0开始递增-进入新场景会重置
     */
    private int viewIndexInScreen;
    /**
     * 最近一次界面的key（场景名+界面名）
     */
    private String lastViewKey = "";
    /**
     * 累计的后台停留时长
     */
    private long backgroundStayDuration;

    /**
     * The instance is only usable after init has set the context, the list and the cache file.
     */
    private PageTrackingManager() {
    }

    /**
     * 获取单例
     */
    public synchronized static PageTrackingManager getInstance() {
        return INSTANCE;
    }


    /**
     * Needs context to be set already, which is why init assigns the context before calling this.
     */
    private void initCacheFile() {
        cacheFile = FileUtils2.getOrCreateFile(context, cacheFileName);
    }

    @SneakyThrows
    public void saveToCache() {
        if (cacheFile != null) {
            // Locking the list makes the iteration and the final clear one step against any other
            // code that also synchronizes on it.
            synchronized (pageTrackingBeanList) {
                JSONArray jsonArray = new JSONArray();
                Iterator<PageTrackingBean> iter = pageTrackingBeanList.iterator();
                while (iter.hasNext()) {
                    PageTrackingBean pageTrackingBean = iter.next();
                    JSONObject json = new JSONObject();
                    // The short keys are the field names of the objects that readCachedPages hands
                    // back, so anything reading that array depends on them.
                    json.put("vna", pageTrackingBean.getViewName());
                    json.put("vcc", pageTrackingBean.getViewClickCount());
                    json.put("vct", pageTrackingBean.getViewFirstActiveTime());

                    json.put("vin", pageTrackingBean.getViewIndexInSession());
                    json.put("vis", pageTrackingBean.getViewIndexInScreen());

                    json.put("sid", pageTrackingBean.getSessionId());

                    json.put("vlv", pageTrackingBean.getViewPrevious());

                    json.put("ved", pageTrackingBean.getViewIsEnd());


                    json.put("sna", pageTrackingBean.getScreenName());
                    json.put("sin", pageTrackingBean.getScreenIndexInSession());
                    json.put("set", pageTrackingBean.getScreenEnterTime());
                    json.put("ssd", pageTrackingBean.getScreenStayDuration());
                    json.put("sls", pageTrackingBean.getScreenPrevious());
                    json.put("sed", pageTrackingBean.getScreenIsEnd());

                    jsonArray.put(json);
                }
                // An empty list writes no line, so the file never holds empty arrays.
                if (jsonArray.length() > 0) {
                    String jsonArrayStr = jsonArray.toString();
                    LogUtils.logInfo("【页面路径】:写入数据:" + jsonArrayStr);
                    // The switch only decides whether the line is written. The list below is
                    // cleared either way, so beans recorded while the switch is off are dropped,
                    // not kept for later.
                    if (SwitchManager.getInstance().isPageTrackingEnabled()) {
                        FileUtils2.appendLine(cacheFile, jsonArrayStr, true);
                    }
                }
                //缓存完之后
                LogUtils.logInfo("【页面路径】:" + "clear pageTrackingBeanList111");
                pageTrackingBeanList.clear();
                LogUtils.logInfo("【页面路径】:" + "clear pageTrackingBeanList222");
            }
        }
    }

    public LifecycleListener getLifecycleListener() {
        return new LifecycleListener() {
            @Override
            public void onEnterBackground(long duration) {
                try {
                    // Example: the screen was entered at 1000 s, the app backgrounds at 1100 s,
                    // and 30 s of background time has built up, so the stay is 1100 − 1000 − 30 =
                    // 70. A negative result is only logged and is still stored.
                    long enterTime = TimeUtils.getCurrentTimeSeconds();
                    if (pageTrackingBeanList != null && pageTrackingBeanList.size() > 0) {
                        PageTrackingBean lastScreenBean = getLastScreenBean();
                        if (lastScreenBean != null) {
                            lastScreenBean.setScreenIsEnd("1");
                            LogUtils.logInfo("【页面路径】:退出:enterTime = " + enterTime);
                            LogUtils.logInfo("【页面路径】:退出:lastScreenBean.getScreenEnterTime() = " + lastScreenBean.getScreenEnterTime());
                            LogUtils.logInfo("【页面路径】:退出:backgroundStayDuration = " + backgroundStayDuration);
                            long lastBeanStayDuration = enterTime - lastScreenBean.getScreenEnterTime()
                                    - backgroundStayDuration;
                            LogUtils.logInfo("【页面路径】:退出:lastBeanStayDuration = " + lastBeanStayDuration);
                            if (lastBeanStayDuration < 0) {
                                LogUtils.logInfo("【页面路径】:退出:lastBeanStayDuration < 0");
                            }
                            lastScreenBean.setScreenStayDuration(lastBeanStayDuration);
                        }
                        PageTrackingBean lastViewBean = getLastViewBean();
                        if (lastViewBean != null) {
                            lastViewBean.setViewIsEnd("1");
                        }
                        // Order matters here. The end flags and the duration must be set before
                        // saveToCache clears the list, and resetAll must come after it so the next
                        // screen counts from index 1 again.
                        getInstance().saveToCache();
                        resetAll();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onAppResumed(boolean isFromBackground, long duration) {
                // The duration is added before the early return, so it counts on every resume. The
                // next stay computed, here or in processScreen, subtracts it.
                backgroundStayDuration += duration;
                LogUtils.logInfo("【页面路径】:onPreFromGround:backgroundStayDuration = " + backgroundStayDuration);
                // Only a return from background closes and saves the current segment.
                if (!isFromBackground) {
                    return;
                }
                try {
                    long enterTime = TimeUtils.getCurrentTimeSeconds();
                    if (pageTrackingBeanList != null && pageTrackingBeanList.size() > 0) {
                        PageTrackingBean lastScreenBean = getLastScreenBean();
                        if (lastScreenBean != null) {
                            lastScreenBean.setScreenIsEnd("1");
                            // backgroundStayDuration already includes the duration added above, so
                            // the gap just spent in background is left out of the last screen's
                            // stay.
                            long lastBeanStayDuration = enterTime - lastScreenBean.getScreenEnterTime()
                                    - backgroundStayDuration;
                            lastScreenBean.setScreenStayDuration(lastBeanStayDuration);
                        }
                        PageTrackingBean lastViewBean = getLastViewBean();
                        if (lastViewBean != null) {
                            lastViewBean.setViewIsEnd("1");
                        }
                        getInstance().saveToCache();
                        resetAll();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Each valid line of the cache file is an array written by saveToCache, and their objects are
     * joined in file order. For example, lines [a,b] and [c] give [a,b,c]. If no lines are read,
     * the result is an empty array. A line that is not a JSON array throws JSONException, which is
     * rethrown unchecked.
     */
    @SneakyThrows
    public JSONArray readCachedPages() {
        JSONArray jsonArray = new JSONArray();
        ArrayList<String> list = FileUtils2.readValidLines(cacheFile);
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                JSONArray temp = new JSONArray(list.get(i));
                for (int j = 0; j < temp.length(); j++) {
                    jsonArray.put(temp.getJSONObject(j));
                }
            }
        }
        return jsonArray;
    }

    /**
     * A null list means init has not run. A non-empty view name makes a view record; an empty one
     * makes a screen record.
     */
    private void recordView(String screenName, String viewName) {
        if (pageTrackingBeanList == null) {
            return;
        }
        if (TextUtils.isEmpty(screenName)) {
            return;
        }

        if (!TextUtils.isEmpty(viewName)) {
            handleView(screenName, viewName);
        } else {
            processScreen(screenName);
        }
    }

    /**
     * 初始化
     *
     * @param context 上下文对象
     */
    public void init(Context context, String appId, String channel) {
        this.context = context;
        // Each call to init replaces the list with a new empty one, so beans not yet saved are
        // lost.
        this.pageTrackingBeanList = new ArrayList<>();
        initCacheFile();
    }

    /**
     * Public entry point. An empty screen name is logged and dropped here, before recordView makes
     * the same check.
     */
    public void onViewActivating(String screenName, String viewName) {
        if (TextUtils.isEmpty(screenName)) {
            LogUtils.logInfo("【页面路径】:" + "viewActivating:[screenName为空]");
            return;
        }
        LogUtils.logInfo("【页面路径】:" + "viewActivating:[screenName:" + screenName + ",spriteName:" + viewName + "]");
        recordView(screenName, viewName);
    }

    /**
     * Empties the file and resets the counters. The in-memory list is left as it is.
     */
    public void clearCache() {
        if (cacheFile != null) {
            FileUtils2.clearFile(cacheFile);
            resetAll();
        }
    }

    /**
     * Scans from the end for the newest bean whose view name is not "", which marks a view entry.
     * Returns null for an empty list or one with only screen entries. An exception during the scan
     * is printed and also gives null.
     */
    public PageTrackingBean getLastViewBean() {
        try {
            if (pageTrackingBeanList != null && pageTrackingBeanList.size() > 0) {
                for (int i = pageTrackingBeanList.size() - 1; i >= 0; i--) {
                    PageTrackingBean pageTrackingBean = pageTrackingBeanList.get(i);
                    if (!"".equals(pageTrackingBean.getViewName())) {
                        return pageTrackingBean;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Mirror of getLastViewBean: returns the newest bean whose view name equals "", which marks a
     * screen entry, or null if there is none.
     */
    public PageTrackingBean getLastScreenBean() {
        try {
            if (pageTrackingBeanList != null && pageTrackingBeanList.size() > 0) {
                for (int i = pageTrackingBeanList.size() - 1; i >= 0; i--) {
                    PageTrackingBean pageTrackingBean = pageTrackingBeanList.get(i);
                    if ("".equals(pageTrackingBean.getViewName())) {
                        return pageTrackingBean;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Zeroes the background time, the last view key and all three indexes. It does not touch the
     * list; saving and clearing it is saveToCache's job.
     */
    public void resetAll() {
        resetBackgroundStayDuration();
        resetLastViewKey();
        resetScreenIndex();
        resetViewIndexInScreen();
        resetViewIndexInSession();
    }

    // 更新单击次数
    private void incrementViewClickCount() {
        // Called when the same screen and view are activated twice in a row, and adds one click to
        // the newest view entry.
        if (pageTrackingBeanList.size() > 0) {
            PageTrackingBean lastBean = getLastViewBean();
            if (lastBean != null) {
                lastBean.setViewClickCount(lastBean.getViewClickCount() + 1);
            }
        }
    }

    private void resetBackgroundStayDuration() {
        backgroundStayDuration = 0;
    }

    private void resetLastViewKey() {
        this.lastViewKey = "";
    }

    private void resetScreenIndex() {
        screenIndex = 0;
    }

    /**
     * A new view starts with one click. Both indexes are incremented before use, so the first view
     * of a session or of a screen gets 1.
     */
    private void addViewBean(String screenName, String viewName) {
        long time = TimeUtils.getCurrentTimeSeconds();
        PageTrackingBean pageBean = new PageTrackingBean();
        pageBean.setSessionId(AiolosSdk.getInstance().getSessionId());
        pageBean.setViewName(viewName);
        pageBean.setScreenName(screenName);
        pageBean.setViewFirstActiveTime(time);
        pageBean.setViewClickCount(1);
        pageBean.setViewIndexInSession(++viewIndexInSession);
        pageBean.setViewIndexInScreen(++viewIndexInScreen);
        // The lookup runs before the add, so it finds the previous view rather than the new bean.
        // That previous view may belong to an earlier screen, because the lookup is not filtered
        // by screen. Example: views A then B on screen S give B the indexes 2 and 2 and the
        // previous view "A".
        if (pageTrackingBeanList.size() > 0) {
            PageTrackingBean lastBean = getLastViewBean();
            if (lastBean != null) {
                pageBean.setViewPrevious(lastBean.getViewName());
            }
        }
        pageTrackingBeanList.add(pageBean);
    }

    private void resetViewIndexInScreen() {
        viewIndexInScreen = 0;
    }

    private void handleView(String screenName, String viewName) {
        //相同的view，直接更新点击次数
        String viewKey = screenName + viewName;
        // The key is screen name plus view name joined together. Only an immediate repeat counts
        // as a click; going back to a view after visiting another adds a new record.
        if (this.lastViewKey.equals(viewKey)) {
            incrementViewClickCount();
        } else {
            addViewBean(screenName, viewName);
        }
        // Set in both branches, so the next call compares against this view.
        this.lastViewKey = viewKey;
    }

    private void resetViewIndexInSession() {
        viewIndexInSession = 0;
    }

    private void processScreen(String screenName) {
        // Starting a screen restarts in-view numbering, so the next view on this screen gets
        // viewIndexInScreen 1.
        viewIndexInScreen = 0;
        long enterTime = TimeUtils.getCurrentTimeSeconds();
        PageTrackingBean pageBean = new PageTrackingBean();
        pageBean.setSessionId(AiolosSdk.getInstance().getSessionId());
        pageBean.setScreenEnterTime(enterTime);
        pageBean.setScreenName(screenName);
        resetViewIndexInScreen();
        pageBean.setScreenIndexInSession(++screenIndex);
        // Looked up before the new bean is added, so it returns the previous screen. Example: the
        // previous screen was entered at 500, it is now 620, and 20 s was spent in background, so
        // the stay stored is 620 − 500 − 20 = 100.
        if (pageTrackingBeanList.size() > 0) {
            PageTrackingBean lastBean = getLastScreenBean();
            LogUtils.logInfo("【页面路径】:处理场景: preBean=" + new Gson().toJson(lastBean));
            if (lastBean != null) {
                LogUtils.logInfo("【页面路径】:处理场景:activeTime =" + enterTime);
                LogUtils.logInfo("【页面路径】:处理场景:preBean.getScreenEnterTime() =" + lastBean.getScreenEnterTime());
                LogUtils.logInfo("【页面路径】:处理场景:backgroundStayDuration =" + backgroundStayDuration);
                long duration = enterTime - lastBean.getScreenEnterTime() - backgroundStayDuration;
                LogUtils.logInfo("【页面路径】:设置上一个场景的停留时长:duration = " + duration);
                if (duration < 0) {
                    LogUtils.logInfo("【页面路径】:processScreen:duration < 0");
                }
                lastBean.setScreenStayDuration(duration);
                pageBean.setScreenPrevious(lastBean.getScreenName());
                resetBackgroundStayDuration();
            }
        }
        resetBackgroundStayDuration();
        // The new screen entry has no stay duration yet. It gets one when the next screen starts
        // or when the listener closes the segment.
        pageTrackingBeanList.add(pageBean);
    }
}
