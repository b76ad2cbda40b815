/*
 * Tracks foreground time per session in one UserActiveBean and stores each update in the database
 * on a pool thread. createBeanIfNeeded makes a new bean whenever the SDK session ID changes.
 * flushDuration records the latest foreground duration and adds it to the running total. It then
 * queues the bean in memory if the database is not ready, or inserts it; a batch insert is used
 * when beans are queued, and a successful insert triggers the device reporter. flush only forwards
 * to the registered callback, and updateStatus writes a new update flag to the bean and saves it.
 */
package com.jalnoren.aiolos.analytics;

import android.text.TextUtils;

import com.jalnoren.aiolos.AiolosSdk;
import com.jalnoren.aiolos.data.Database;
import com.jalnoren.aiolos.interfaces.ActiveTimeCallback;
import com.jalnoren.aiolos.interfaces.ActiveTimeFlusher;
import com.jalnoren.aiolos.interfaces.BatchInsertCallback;
import com.jalnoren.aiolos.interfaces.InsertCallback;
import com.jalnoren.aiolos.pojo.UserActiveBean;
import com.jalnoren.aiolos.util.LogUtils;
import com.jalnoren.aiolos.util.ThreadPoolManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 前台时长管理者 - 普通
 */
public class UserActiveTimeTracker implements ActiveTimeFlusher {

    /**
     * Holds beans recorded while the database was not ready. After a successful batch insert it is
     * set to null, and the worker's null check then falls through to single inserts.
     */
    private List<UserActiveBean> pendingBeans = new ArrayList<>();
    private UserActiveBean currentBean;
    private ActiveTimeCallback callback;

    /**
     * If the SDK has no session ID, it asks for one and builds a bean for it. Otherwise it returns
     * the current bean as it is, which is null if no bean was ever created.
     */
    public UserActiveBean getCurrentBean() {
        final String sessionId = AiolosSdk.getInstance().getSessionId();
        //为空的话就重新初始化sessionId
        if (TextUtils.isEmpty(sessionId)) {
            AiolosSdk.getInstance().initSessionId();
            //创建一下bean
            createBeanIfNeeded();
        }
        return currentBean;
    }

    public ActiveTimeCallback getCallback() {
        return callback;
    }

    public void setCallback(ActiveTimeCallback callback) {
        this.callback = callback;
    }

    /**
     * Synchronized. With no session ID it does nothing. With the same session ID it keeps the
     * existing bean, so its total keeps growing. With a new session ID it makes a new bean with
     * zero durations and the creation time in milliseconds.
     */
    public synchronized void createBeanIfNeeded() {
        final String sessionId = AiolosSdk.getInstance().getSessionId();
        if (TextUtils.isEmpty(sessionId)) {
            LogUtils.logInfo("【用户使用时长逻辑】:" + "sessionId为空，不做处理");
            return;
        }
        //已经存在了
        if (currentBean != null && TextUtils.equals(sessionId, currentBean.getSessionID())) {
            LogUtils.logInfo("【用户使用时长逻辑】:" + "已经存在了就不做插入操作");
            return;
        }
        currentBean = new UserActiveBean();
        currentBean.setSessionID(sessionId);// 设置id
        currentBean.setCreateDate(System.currentTimeMillis()); // 第一次创建时间
        currentBean.setIsUpdate(0);// 是否刷新过
        currentBean.setSeconds(0);//前台时长
        currentBean.setTotalSeconds(0);//总时长
        LogUtils.logInfo("【用户使用时长逻辑】:" + "创建新的数据：" + new Gson().toJson(currentBean));
    }

    //计算时长
    public void flushDuration(long duration) {
        // Nothing is recorded without a bean or with a creation date of 0.
        if (currentBean != null) {
            if (currentBean.getCreateDate() == 0) {
                return;
            }
            LogUtils.logInfo("【TJINIT】:" + "【统计时长】:" + "在前台时长" + duration);
            //判断刷新
            if (currentBean.getSeconds() != 0) {
                //如果没有上传过
                boolean isUploaded = InitManager.getInstance().getInitReporter().isRequesting();
                // A non-zero seconds value means this bean was already stored once. It is marked
                // for update unless the init reporter is requesting right now.
                if (!isUploaded) {
                    currentBean.setIsUpdate(1);//需要更新
                }
            }
            //当前时长
            currentBean.setSeconds(duration);
            //总时长的维护
            long totalSeconds = currentBean.getTotalSeconds();
            // Example: a first flush of 30 gives seconds 30 and total 30; a next flush of 45 gives
            // seconds 45 and total 75.
            currentBean.setTotalSeconds(totalSeconds + duration);
            LogUtils.logInfo("【用户使用时长逻辑】:插入数据curUserActiveBean = " + currentBean);

            boolean isDatabaseNotReady = Database.getInstance().isNotReady();
            // While the database is not ready, the bean is queued and no insert is scheduled.
            if (isDatabaseNotReady) {
                pendingBeans.add(currentBean);
                LogUtils.logInfoTagged("【数据库】:", "数据库未准备好,先缓存在内存中");
                return;
            }

            // The runnable reads currentBean when it runs, not when it is scheduled.
            ThreadPoolManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // Queued beans and the current one are written in one batch. The queue is
                    // dropped only on success; on failure it stays for the next attempt.
                    if (pendingBeans != null && pendingBeans.size() > 0) {
                        pendingBeans.add(currentBean);
                        //批量插入数据
                        Database.getInstance().insertAll(pendingBeans, new BatchInsertCallback() {
                            @Override
                            public void onSuccess(int totalCount, long failCount) {
                                if (pendingBeans != null) {
                                    pendingBeans.clear();
                                    pendingBeans = null;
                                }
                                LogUtils.logInfoTagged("【数据库】:", "批量插入数据");
                                InitManager.getInstance().getDeviceReporter().report();
                            }

                            @Override
                            public void onFailure() {
                                LogUtils.logInfoTagged("【数据库】:", "批量插入单条数据失败");
                            }

                        });
                        return;
                    }

                    //插入数据
                    Database.getInstance().insert(currentBean, new InsertCallback() {
                        @Override
                        public void onSuccess() {
                            InitManager.getInstance().getDeviceReporter().report();

                        }

                        @Override
                        public void onFailure() {
                            LogUtils.logInfoTagged("【数据库】:", "插入单条数据失败");
                        }
                    });
                }
            });
        }
    }

    @Override
    public void flush() {
        // Does nothing when no callback is registered.
        if (getCallback() != null) {
            getCallback().onActiveTime();
        }
    }


    // seconds 前台时长 ，TotalSeconds 总时长
    public void updateStatus(int isUpdate) {
        // No-op without a bean. Otherwise the flag is set right away and the database update runs
        // later on a pool thread.
        if (currentBean != null) {
            currentBean.setIsUpdate(isUpdate);
            ThreadPoolManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    Database.getInstance().update(currentBean);
                }
            });
        }
    }
}
