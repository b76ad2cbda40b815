/*
 * Queues pack downloads and drives them through a list of download engines. Keys wait in
 * cacheList, move to downloadList once started, and leave both queues on success, failure, single
 * pause or cancel. A 200 ms RxJava heartbeat started in init calls safeToPostProgress. Each tick
 * swaps two progress buffers, posts every buffered key's state to PackStateManager, refreshes
 * downloads silent for over five seconds, then calls checkCacheList to promote waiting keys up to
 * CustomConfig's concurrency limit. Network changes are debounced two seconds before checkNetState
 * notifies listeners, and the global pause flag blocks promotion and task start.
 */
package com.ralbetec.jalnoren.packmanager.download;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.log.ILogMessage;
import com.ralbetec.jalnoren.base.manager.NetChangeManager;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.packmanager.CustomConfig;
import com.ralbetec.jalnoren.packmanager.PackStateManager;
import com.ralbetec.jalnoren.packmanager.data.PackDataManager;
import com.ralbetec.jalnoren.packmanager.data.PackDownloadError;
import com.ralbetec.jalnoren.packmanager.data.PackInfo;
import com.ralbetec.jalnoren.packmanager.download.engine.GameAssetsDownloadEngine;
import com.ralbetec.jalnoren.packmanager.download.engine.NormalDownloadEngine;
import com.ralbetec.jalnoren.packmanager.template.IPackDownloadEngine;
import com.ralbetec.jalnoren.utils.HandlerUtil;
import com.ralbetec.jalnoren.utils.NetUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Description Pack下载管理类
 */
public class PackDownloadManage implements NetChangeManager.NetWorkChangeListener
{
    public static String TAG = "PackDownload";
    /**
     * Built eagerly at class load, so the constructor fills the engine list and starts the
     * heartbeat before any caller uses getInstance.
     */
    private static PackDownloadManage INSTANCE = new PackDownloadManage();
    /**
     * 添加默认下载策略
     */
    private List<IPackDownloadEngine> downloadEngineList = new ArrayList<>();
    /**
     * 等待下载的队列
     */
    private List<String> cacheList = Collections.synchronizedList(new CopyOnWriteArrayList<String>());
    /**
     * 正在下载的队列
     */
    private List<String> downloadList = Collections.synchronizedList(new CopyOnWriteArrayList<String>());
    /**
     * 更新进度 集合
     */
    private List<String> updateCacheList1 = new ArrayList<>();
    /**
     * Second half of a double buffer. updateProgress appends keys to whichever list
     * updateCacheIndex selects, while safeToPostProgress flips the index under the
     * updateCacheList1 monitor and drains the other list. Keys queued during a drain therefore
     * land in the fresh list and are posted on the next tick.
     */
    private List<String> updateCacheList2 = new ArrayList<>();
    /**
     * 0 selects updateCacheList1 and 1 selects updateCacheList2; XOR with 1 toggles between them.
     */
    private int updateCacheIndex;

    /**
     * Non-null while a debounced network check is scheduled; isNetWorkWaiting reports this, and
     * run() clears it only after checkNetState returns.
     */
    private Runnable waitNetRunnable;

    /**
     * 定时进度回调
     */
    private static final long UPDATE_DELAY = 200;
    /*
     * 下载进度定时检查时间，5秒钟
     */
    private static final long UPDATE_DELAY_MAX = 5*1000;

    /**
     * Uptime in milliseconds at which postUpdate last posted each key; safeToPostProgress compares
     * against it to spot downloads with no post for more than UPDATE_DELAY_MAX.
     */
    Map<String,Long> updateTimeMap = new HashMap<>();

    /**
     * Acquired with tryLock, so a heartbeat tick that arrives while an earlier pass is still
     * running is skipped rather than queued behind it.
     */
    ReentrantLock progressPostingLock = new ReentrantLock();

    /**
     * Cleared by checkNetState when it finds no network, and set again by startDownload or by an
     * active network in onNetChange; while false, addPackNetChangeListener refuses new listeners.
     */
    public boolean waitNetWorkConnectedEnable = true;
    /**
     * One-shot listeners: checkNetState notifies each one and then clears the list.
     */
    private List<PackNetWorkChangeListener> netWorkChangeListeners = new CopyOnWriteArrayList<>();
    /**
     * Each task here is handed the key's current download info on every onDownloadUpdate call.
     */
    private  List<BatchDownloadNoticeTask> batchDownloadNoticeTaskList = new CopyOnWriteArrayList<>();
    /**
     * Global pause flag set by pauseDownload() and cleared by resumeDownload(); while set,
     * checkCacheList promotes nothing and startDownload records keys without starting a task.
     */
    private boolean isDownloadPaused=false;

    /**
     * Values are compared with each engine's getDownloadType(); Bundle downloads are held back by
     * checkCacheList while the app is in the background.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DownloadType
    {
        int NORMAL = 0;
        /**
         * 快速下载
         */
        int Bundle = 1;
    }

    public @interface ReturnState
    {
        /**
         * 下载成功
         */
        int SUCCESS = 0;
        /**
         * 已经下载中或已经在下载队列中
         */
        int DOWNLOADING = 1;
        /**
         * 没有网络，不能触发下载
         */
        int NetEnable = 2;
        /**
         * 参数错误
         */
        int IllegalArgumentException = 3;
    }

    public static PackDownloadManage getInstance()
    {
        return INSTANCE;
    }

    /**
     * GameAssetsDownloadEngine is added first, so getSupportDownloadEngine prefers it whenever
     * both engines support a key; init runs last so the heartbeat starts with the engines in
     * place.
     */
    public PackDownloadManage()
    {
        downloadEngineList.add(GameAssetsDownloadEngine.getInstance());

        downloadEngineList.add(NormalDownloadEngine.getInstance());

        init();
    }

    /**
     * Resolves the key to its PackInfo through PackDataManager and wraps it in a builder.
     */
    public DownloadBuilder download(String packKey)
    {
        return new DownloadBuilder(PackDataManager.getInstance().getPackInfo(packKey));
    }

    public DownloadBuilder download(PackInfo packInfo)
    {
        return new DownloadBuilder(packInfo);
    }

    public BatchDownloadBuilder download(List<String> packKeyList)
    {
        return new BatchDownloadBuilder(packKeyList);
    }

    /**
     * 查询下载信息并决定返回的下载策略
     *
     * @param packKey packKey
     * @return 下载策略
     */
    public IPackDownloadEngine getSupportDownloadEngine(String packKey)
    {
        // First match in list order wins; null is returned when no engine supports the key.
        for (IPackDownloadEngine downloadEngine : downloadEngineList)
        {
            if(downloadEngine != null && downloadEngine.support(packKey))
                return downloadEngine;
        }
        return null;
    }

    public IPackDownloadEngine getDownloadEngine(@DownloadType int type)
    {
        for (IPackDownloadEngine downloadEngine : downloadEngineList)
        {
            // Matches on the engine's declared type, the lookup used by the stall check in
            // safeToPostProgress.
            if (downloadEngine!=null && downloadEngine.getDownloadType() == type)
                return downloadEngine;
        }
        return null;
    }

    public void init()
    {
        // onBackpressureDrop discards ticks the consumer cannot keep up with, and observeOn moves
        // each tick onto an io-scheduler thread. The try-catch in onNext keeps a thrown exception
        // from ending the subscription, since Rx routes such an exception to onError and
        // unsubscribes.
        Observable.interval(UPDATE_DELAY, UPDATE_DELAY, TimeUnit.MILLISECONDS).onBackpressureDrop().observeOn(Schedulers.io()).subscribe(new Subscriber<Long>()
        {
            @Override
            public void onCompleted()
            {
                LogUtil.e(TAG, "进度更新心跳结束？？？？？？");
            }

            @Override
            public void onError(Throwable e)
            {
                LogUtil.e(TAG, "进度更新心跳异常！！！！！！" + e.getMessage());
            }

            @Override
            public void onNext(Long aLong)
            {
                try
                {
                    PackDownloadManage.this.safeToPostProgress();
                } catch (Exception e1)
                {
                    e1.printStackTrace();
                }
            }
        });
        // Registers for connectivity changes, which arrive in onNetChange.
        NetChangeManager.getInstance().addListener(this);
    }

    /**
     * Callers must hold the updateCacheList1 monitor so that reading the index and using the list
     * it picks stay consistent with the flip.
     */
    private List<String> getUpdateCacheList()
    {
        return updateCacheIndex == 0 ? updateCacheList1 : updateCacheList2;
    }

    /**
     * Promotes waiting keys into active downloads; it is called from the heartbeat after progress
     * has been posted. Without network or while paused it returns at once. It first restarts
     * stalled state-0 entries through checkDownloadList, then fills free slots.
     */
    private void checkCacheList()
    {
        if (!NetUtil.isNetActive())
        {
            return;
        }

        if(isDownloadPaused)
        {
            return;
        }

        checkDownloadList();
        // Example: limit 3, downloadList holds 2, and cacheList is [a, b], where a is a Bundle
        // download while the app is in the background. a is skipped (readyPos 1), b is removed and
        // started, downloadList reaches 3 and the loop ends with a still queued.
        int readyPos = 0;
        // readyPos moves past keys that are skipped and left queued; every other handled key is
        // removed from cacheList, so index readyPos then points at the next key.
        while (downloadList.size() < CustomConfig.getInstance().getMaxDownloadCount() && cacheList.size() > readyPos)
        {
            String packKey = cacheList.get(readyPos);

            if (TextUtils.isEmpty(packKey))
            {
                // No increment here, because removal shifts the next key into position readyPos.
                cacheList.remove(packKey);
                continue;
            }
            PackDownloadInfo downloadInfo = PackDownloadDataManager.getInstance().getDownloadInfo(packKey);

            // State 1 is the one resumeDownload also skips when starting tasks. Such a key, or a
            // key with no download info, is not removed here; readyPos moves past it.
            if (downloadInfo!=null && downloadInfo.state != 1)
            {
                //如果是后台任务，并且APP处于后台，则不下载。
                if (downloadInfo.downloadType == DownloadType.Bundle && !BBHelper.isAppOnForeground())
                {
                    ++readyPos;
                    continue;
                }
                // Removed before startDownload, which appends the key to downloadList; that growth
                // is what ends the loop at the limit.
                cacheList.remove(packKey);
                LogUtil.e(TAG, downloadInfo.key + "加入下载队列");
                startDownload(downloadInfo);
                //刷新首次进度
                updateProgress(packKey);
            } else
            {
                ++readyPos;
            }
        }
    }

    /**
     * Walks downloadList from the end, so removing an entry or letting startDownload move one to
     * the end only shifts positions already visited. Keys with no download info are dropped from
     * both queues. State-0 keys are restarted unless a debounced network check is pending.
     */
    private void checkDownloadList()
    {
        //清理出来
        if (downloadList.size() > 0)
        {
            for (int i = downloadList.size() - 1; i >= 0; i--)
            {
                String packKey = downloadList.get(i);
                if (TextUtils.isEmpty(packKey))
                {
                    continue;
                }

                PackDownloadInfo downloadInfo = PackDownloadDataManager.getInstance().getDownloadInfo
                        (packKey);

                if (downloadInfo == null)
                {
                    LogUtil.e("TestPause", "remove  1:");
                    downloadList.remove(packKey);
                    cacheList.remove(packKey);
                    LogUtil.e("PackManager", "出问题啦   找不到下载队列中的数据！！！");
                } else
                {
                    if (downloadInfo.state == 0)
                    {
                        LogUtil.e("PackManager", "下载队列中等待下载的数据    重新开始下载");
                        if(!isNetWorkWaiting()) resumeDownload(downloadInfo);
                    }
                }
            }
        }
    }

    /**
     * Double-checked scheduling: the unsynchronized test avoids the lock in the common case, and
     * the test inside the netWorkChangeListeners monitor stops two callers from posting two
     * checks. Nothing is scheduled when both queues are empty.
     */
    private void waitNetWorkConnected()
    {
        if(waitNetRunnable != null) return;
        LogUtil.e("Test663","=========11=========");
        synchronized (netWorkChangeListeners)
        {
            if(waitNetRunnable != null) return;

            if(downloadList.size() == 0 && cacheList.size() == 0) return;

            LogUtil.e("PackManager", "网络切换");

            HandlerUtil.postTaskDelay(waitNetRunnable = new Runnable() {
                @Override
                public void run() {
                    checkNetState();
                    // Cleared after checkNetState returns, so isNetWorkWaiting stays true while
                    // the check runs and checkDownloadList holds off restarts.
                    waitNetRunnable = null;
                }
            }, 2000);// 防止网络状态短暂切换异常。
        }
    }

    /**
     * Acts on the current network label from NetUtil.getNetString and passes a snapshot of
     * downloadList followed by cacheList to PackStateManager. The three branches differ in the
     * listener result and the flag pair sent. The first label gives false with (false, false), the
     * second gives true with (true, true), and any other result gives true with (true, false).
     */
    private void checkNetState()
    {
        LogUtil.e("Test663","=========22=========");
        String result = NetUtil.getNetString();
        LogUtil.e("PackManager", "网络切换结果：" + result, cacheList, downloadList);
        List<String> packKeyList = new ArrayList<>();
        packKeyList.addAll(downloadList);
        packKeyList.addAll(cacheList);

        if ("无网络".equals(result))
        {
            LogUtil.e("Test663","=========无网络=========");
            // Disabling this makes addPackNetChangeListener return false until a download starts
            // or the network comes back.
            waitNetWorkConnectedEnable = false;
            for (PackNetWorkChangeListener listener :
                    netWorkChangeListeners)
            {
                if(listener != null)listener.onNetActive(false);
            }
            netWorkChangeListeners.clear();

            //网络切换没有网络时 将正在等待下载的全部变成失败状态
            List<String> list = new ArrayList<>(cacheList);
            for (String s : list)
            {
                BasePackDownloadInfo downloadInfo = PackDownloadDataManager.getInstance().getDownloadInfo(s);
                // Keys without info or already at 100 percent are left untouched.
                if (downloadInfo == null || downloadInfo.getDownloadProgress() == 100) continue;
                // State 10 queues the key for the next heartbeat, where postUpdate routes it to
                // onDownloadFailed, which drops it from both queues.
                downloadInfo.state = 10;
                downloadInfo.setError(new PackDownloadError("无网络-等待下载", 0, "无网络-等待下载时"));
                updateProgress(s);
            }
            PackStateManager.getInstance().onDownloadNetStateChange(false, false, packKeyList);
        } else if ("数据网络".equals(result))
        {
            LogUtil.e("Test663","=========移动网络=========");
            for (PackNetWorkChangeListener listener :netWorkChangeListeners)
            {
                listener.onNetActive(true);
            }
            netWorkChangeListeners.clear();
            PackStateManager.getInstance().onDownloadNetStateChange(true, true, packKeyList);
        } else
        {
            LogUtil.e("Test663","=========wifi=========");
            for (PackNetWorkChangeListener listener :
                    netWorkChangeListeners)
            {
                listener.onNetActive(true);
            }
            netWorkChangeListeners.clear();
            PackStateManager.getInstance().onDownloadNetStateChange(true, false, packKeyList);
        }
    }

    /**
     * One heartbeat pass: flip the buffers, detect stalls, post the drained keys, then promote
     * waiting keys. Any exception is printed and the pass ends, and the lock is released after the
     * try-catch.
     */
    private void safeToPostProgress()
    {
        if (!progressPostingLock.tryLock())
        {
            return;
        }
        try
        {
            List<String> packKeyList;
            synchronized (updateCacheList1)
            {
                packKeyList = getUpdateCacheList();
                //转置标记
                updateCacheIndex = updateCacheIndex ^ 1;
            }

            //检查是否长时间无进度
            for (String packKey :
                    downloadList)
            {
                if(TextUtils.isEmpty(packKey)) continue;
                // Keys posted this tick are not stalled, so the check covers only downloads with
                // no update in this batch.
                if(packKeyList.contains(packKey)) continue;

                PackDownloadInfo downloadInfo = PackDownloadDataManager.getInstance().getDownloadInfo(packKey);
                if (downloadInfo == null) continue;

                // The engine is chosen by the info's download type, not through
                // getSupportDownloadEngine.
                IPackDownloadEngine downloadEngine = getDownloadEngine(downloadInfo.getDownloadType());

                long lastPostTime = updateTimeMap.get(packKey);

                //超过5秒检查。
                if (SystemClock.uptimeMillis() - lastPostTime > UPDATE_DELAY_MAX)
                {

                    downloadEngine.refreshDownloadState(packKey);

                    updateProgress(packKey);
                }
            }

            //刷新缓存集合
            while (packKeyList.size() > 0)
            {
                // Removing from the head empties the drained buffer, so it starts clean when the
                // next flip makes it current again.
                String packKey = packKeyList.remove(0);
                if (TextUtils.isEmpty(packKey))
                {
                    continue;
                }
                postUpdate(packKey);
            }
            //检查下载队列
            checkCacheList();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        progressPostingLock.unlock();
    }

    /**
     * Stamps the post time first, so every post resets the stall timer whatever the state. It then
     * forwards the info to PackStateManager. State 10 goes down the failure path and state 3 down
     * the success path, while other states are reported only. Exceptions from either path are
     * caught and printed.
     */
    private void postUpdate(PackDownloadInfo downloadInfo)
    {
        if (downloadInfo == null)
        {
            return;
        }
        updateTimeMap.put(downloadInfo.getKey(),SystemClock.uptimeMillis());
        try
        {
            PackStateManager.getInstance().onDownloadStateUpdate(downloadInfo);
            switch (downloadInfo.state)
            {
                case 10:
                    LogUtil.printBorder().d(TAG, "下载失败：" + downloadInfo.key + "  refreshProgress", downloadInfo
                            .getErrorMsg
                            ());
                    onDownloadFailed(downloadInfo);
                    break;
                case 3:
                    LogUtil.d(TAG, "下载完成：" + downloadInfo.key + "  refreshProgress1");
                    onDownloadSuccess(downloadInfo);
                    break;
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Resolves the key to its current info; a key without info is ignored by the overload above.
     */
    private void postUpdate(String packKey)
    {
        if (TextUtils.isEmpty(packKey))
        {
            return;
        }
        postUpdate(PackDownloadDataManager.getInstance().getDownloadInfo(packKey));
    }

    /**
     * 下载失败
     *
     * @param downloadInfo
     */
    private void onDownloadFailed(PackDownloadInfo downloadInfo)
    {
        LogUtil.e("TestPause", "remove  2:" + downloadInfo.key);
        downloadList.remove(downloadInfo.getKey());
        cacheList.remove(downloadInfo.getKey());
        PackStateManager.getInstance().onDownloadFailed(downloadInfo);
        onDownloadEnd(downloadInfo, false);
    }

    /**
     * 下载成功
     *
     * @param downloadInfo
     */
    private void onDownloadSuccess(final PackDownloadInfo downloadInfo)
    {
        if (downloadInfo == null)
        {
            return;
        }
        LogUtil.e(TAG, "下载成功：" + downloadInfo.getKey());
        LogUtil.e("TestPause", "remove  3:" + downloadInfo.key);
        downloadList.remove(downloadInfo.getKey());
        cacheList.remove(downloadInfo.getKey());
        //下载完成了，要即刻删除下载数据让页面进度显示生效。
        PackDownloadDataManager.getInstance().removeDownloadInfo(downloadInfo.getKey());

        PackStateManager.getInstance().onDownloadSuccess(downloadInfo);
        PackStateManager.getInstance().onPackStateUpdate(downloadInfo.getKey());
        onDownloadEnd(downloadInfo, true);
    }

    private void onDownloadEnd(PackDownloadInfo downloadInfo, boolean success)
    {
        PackStateManager.getInstance().onDownloadEnd(downloadInfo, success);
    }

    /**
     * Asks every engine, not only the supporting one, to cancel the key; nothing happens without
     * info, and the queues are not touched.
     */
    private void removeDownloadCache(String packKey, PackDownloadInfo info)
    {
        if (info == null)
        {
            return;
        }
        for (IPackDownloadEngine baseDownloadEngine : downloadEngineList)
        {
            if(baseDownloadEngine != null)
            {
                baseDownloadEngine.cancel(packKey, info);
            }
        }
    }

    /**
     * Runs on DownloadThreadManager: every engine cancels the key, then it leaves both queues. Its
     * download info is kept and no state is posted.
     */
    public void cancelDownload(final String packKey)
    {
        DownloadThreadManager.getInstance().post(new Runnable()
        {
            @Override
            public void run()
            {
                LogUtil.d(TAG, "取消下载：" + packKey);
                for (IPackDownloadEngine downloadEngine : downloadEngineList)
                {
                    if(downloadEngine != null)
                    {
                        downloadEngine.cancel(packKey, PackDownloadDataManager.getInstance().getDownloadInfo(packKey));
                    }
                }
                downloadList.remove(packKey);
                cacheList.remove(packKey);
            }
        });
    }

    /**
     * Description 暂停所有下载
     */
    public void pauseDownload()
    {
        if(!isDownloadPaused)
        {
            isDownloadPaused=true;
            GameAssetsDownloadEngine.getInstance().stopAllFastFollow();
            if(downloadList.isEmpty()) return;
            for (String packKey : downloadList)
            {
                for (IPackDownloadEngine downloadEngine : downloadEngineList)
                {
                    if(downloadEngine != null)
                    {
                        downloadEngine.pause(packKey);
                    }
                }
            }
        }
    }

    /**
     * Description 暂停单个下载
     */
    public void pauseDownload(final String packKey)
    {
        DownloadThreadManager.getInstance().post(new Runnable()
        {
            @Override
            public void run()
            {
                LogUtil.d(TAG, "暂停下载：" + packKey);
                for (IPackDownloadEngine downloadEngine : downloadEngineList)
                {
                    if(downloadEngine != null)
                    {
                        downloadEngine.pause(packKey);
                    }
                }
                PackDownloadInfo downloadInfo = PackDownloadDataManager.getInstance().getDownloadInfo(packKey);
                if (downloadInfo != null && (downloadInfo.getState() == 1 || downloadInfo.getState() == 0))
                {
                    downloadInfo.setState(2);
                    postUpdate(packKey);
                }
                downloadList.remove(packKey);
                cacheList.remove(packKey);
            }
        });
    }

    /**
     * Description 恢复下载
     */
    public void resumeDownload()
    {
        if(isDownloadPaused)
        {
            isDownloadPaused=false;
            if (downloadList.isEmpty())return;
            LogUtil.e("TestPause", "resumeDownload:" + downloadList.size());
            try
            {
                for (String packKey : downloadList)
                {
                    PackDownloadInfo downloadInfo = PackDownloadDataManager.getInstance().getDownloadInfo
                            (packKey);
                    if (downloadInfo == null || downloadInfo.state == 1){ LogUtil.e("TestPause", "resumeDownload.Failed:" + packKey + "/" + (downloadInfo == null
                            ? ""
                            : downloadInfo.state));
                        continue;
                    }
                    LogUtil.e("TestPause", "resumeDownload:" + packKey);
                    startDownload(downloadInfo);
                    updateProgress(packKey);
                }
            } catch (Throwable e)
            {
                e.printStackTrace();
                LogUtil.e("TestPause", "resumeDownload.ERROR:" + e.getMessage());
            }
        }
    }

    /**
     * Without network the info gets state 10, is saved, and is queued for posting, so the next
     * heartbeat reports the failure; false is returned. Otherwise it resets start time and
     * progress and re-enables network waiting. A PackDownloadTask is started only when not paused,
     * yet the key is moved to the end of downloadList either way.
     */
    protected boolean startDownload(PackDownloadInfo downloadInfo)
    {
        if (downloadInfo == null)
        {
            return false;
        }
        if(!NetUtil.isNetActive())
        {
            downloadInfo.state = 10;
            downloadInfo.setError(new PackDownloadError("无网络","无网络-开始下载时"));
            downloadInfo.save();
            updateProgress(downloadInfo.getKey());
            return false;
        }
        downloadInfo.setStartTime(System.currentTimeMillis());
        downloadInfo.setProgress(0);
        waitNetWorkConnectedEnable = true;
        try
        {
            if (!isDownloadPaused)
            {
                PackDownloadTask packDownloadTask = new PackDownloadTask(downloadInfo);
                packDownloadTask.start();
            }
            downloadList.remove(downloadInfo.getKey());
            // Removing before adding keeps a single entry per key in downloadList.
            downloadList.add(downloadInfo.getKey());
            return true;
        } catch (Exception e)
        {
            e.printStackTrace();
            // On an exception the key is not added to downloadList; the state and error are set
            // and false is returned.
            downloadInfo.state = 10;
            downloadInfo.setError(new PackDownloadError("代码异常", 0, e.getMessage()));
            return false;
        }
    }

    private void resumeDownload(PackDownloadInfo downloadInfo)
    {
        startDownload(downloadInfo);
    }

    /**
     * Removing first keeps one entry per key; with toTop the key goes to the head, so
     * checkCacheList starts it next. PackStateManager is notified after the key is queued.
     */
    protected void addPending(PackDownloadInfo downloadInfo, boolean toTop)
    {
        cacheList.remove(downloadInfo.getKey());
        if (toTop)
        {
            cacheList.add(0, downloadInfo.getKey());
        } else
        {
            cacheList.add(downloadInfo.getKey());
        }
        LogUtil.d(TAG, "添加到缓存队列：" + downloadInfo.key);
        PackStateManager.getInstance().onStartDownloadSuccess(downloadInfo, downloadInfo.openNotice);
        PackStateManager.getInstance().onDownloadPending(downloadInfo);
    }

    /**
     * Notifies PackStateManager for each info first, then requeues the keys as one block in their
     * given order. Example: cacheList [x, a] with batch [a, b] and toTop becomes [x] after
     * removeAll and [a, b, x] after addAll.
     */
    protected void addPending(List<PackDownloadInfo> downloadInfoList, boolean toTop)
    {
        //记录需要刷新的Key
        List<String> packKeyList = new ArrayList<>();
        for (PackDownloadInfo info :
                downloadInfoList)
        {
            PackStateManager.getInstance().onStartDownloadSuccess(info, info.openNotice);
            PackStateManager.getInstance().onDownloadPending(info);
            packKeyList.add(info.getKey());
        }

        //刷新等待队列集合
        cacheList.removeAll(packKeyList);
        if (toTop)
        {
            cacheList.addAll(0, packKeyList);
        } else
        {
            cacheList.addAll(packKeyList);
        }
    }

    /**
     * Returns false while waiting is disabled; otherwise the listener is kept for the next
     * debounced check, which notifies it and then removes it.
     */
    public boolean addPackNetChangeListener(PackNetWorkChangeListener packNetWorkChangeListener)
    {
        if(!waitNetWorkConnectedEnable) return false;
        netWorkChangeListeners.add(packNetWorkChangeListener);
        waitNetWorkConnected();
        return true;
    }

    public boolean isNetWorkWaiting(){
        return waitNetRunnable != null;
    }

    /**
     * Description 检查是否下载繁忙
     *
     * @return 等待队列不为空，或正在下载的数量达到上限时表示繁忙。
     */
    public boolean isDownloadBusy()
    {
        return cacheList.size() > 0 || downloadList.size() >= CustomConfig.getInstance().getMaxDownloadCount();
    }

    /**
     * True for a key that is waiting or active.
     */
    public boolean isDownloading(String packKey)
    {
        return downloadList.contains(packKey) || cacheList.contains(packKey);
    }

    /**
     * True only for a key that is waiting and not active.
     */
    public boolean isPending(String packKey)
    {
        return !downloadList.contains(packKey) && cacheList.contains(packKey);
    }

    /**
     * Description 通知各下载策略取消该资源的下载
     *
     * @param packKey packKey
     */
    public void removeDownloadCache(String packKey)
    {
        removeDownloadCache(packKey, PackDownloadDataManager.getInstance().getDownloadInfo(packKey));
    }

    /**
     * 批量清除
     *
     * @param packKeyList
     */
    public void removeDownloadCache(List<String> packKeyList)
    {
        if (packKeyList == null || packKeyList.size() == 0)
        {
            return;
        }
        for (String packKey :
                packKeyList)
        {
            removeDownloadCache(packKey);
        }
    }

    /**
     * Runs removeDownloadInfo for each key on a ThreadManager worker; a null or empty list is
     * ignored.
     */
    public void removeDownloadInfoAsync(final List<String> packKeyList)
    {
        if (packKeyList == null || packKeyList.size() == 0)
        {
            return;
        }

        ThreadManager.run(new Runnable()
        {
            @Override
            public void run()
            {
                for (String packKey :
                        packKeyList)
                {
                    removeDownloadInfo(packKey);
                }
            }
        });
    }

    /**
     * Same work as removeDownloadInfo, but on a ThreadManager worker.
     */
    public void removeDownloadInfoAsync(final String packKey)
    {
        ThreadManager.run(new Runnable()
        {
            @Override
            public void run()
            {
                removeDownloadCache(packKey);
                PackDownloadDataManager.getInstance().removeDownloadInfo(packKey);
            }
        });
    }

    public void removeDownloadInfo(List<String> packKeyList)
    {
        if (packKeyList == null || packKeyList.size() == 0)
        {
            return;
        }
        for (String packKey :
                packKeyList)
        {
            removeDownloadInfo(packKey);
        }
    }

    /**
     * Cancels the key in every engine, then deletes its info; the queues are not changed here. A
     * key left in downloadList is later dropped by checkDownloadList, because its info is now
     * gone.
     */
    public void removeDownloadInfo(String packKey)
    {
        removeDownloadCache(packKey);
        PackDownloadDataManager.getInstance().removeDownloadInfo(packKey);
    }

    /**
     * Queues the key for the next heartbeat post and immediately hands its current info, possibly
     * null, to every batch notice task. Exceptions from the tasks are caught and printed.
     */
    public void onDownloadUpdate(String packKey)
    {
        updateProgress(packKey);
        try
        {
            if(batchDownloadNoticeTaskList != null && batchDownloadNoticeTaskList.size() > 0)
            {
                for (BatchDownloadNoticeTask noticeTask :
                        batchDownloadNoticeTaskList)
                {
                    if(noticeTask == null) continue;
                    noticeTask.onStateUpdate(PackDownloadDataManager.getInstance().getDownloadInfo(packKey));
                }
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The contains check means many updates for one key within a 200 ms window produce a single
     * post on the next tick.
     */
    private void updateProgress(String packKey)
    {
        try
        {
            synchronized (updateCacheList1)
            {
                List<String> packKeyList = getUpdateCacheList();
                if(!packKeyList.contains(packKey))
                {
                    packKeyList.add(packKey);
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Ignores changes while nothing is active or waiting. With an active network it forgets a
     * pending check and re-enables waiting. Otherwise it schedules the two-second debounced check
     * in waitNetWorkConnected.
     */
    @Override
    public void onNetChange(Context context, Intent intent, int netWorkState)
    {
        LogUtil.e("PackManager", new ILogMessage() {
            @Override
            public Object getMessage() {
                return "网络发送变化：" + NetUtil.getNetString();
            }
        });
        //没有正在下载或等待下载的数据时不处理
        if((downloadList == null || downloadList.size() == 0) &&
        (cacheList == null || cacheList.size() == 0))
        {
            return;
        }
        if(NetUtil.isNetActive(true))
        {
            if (waitNetRunnable != null)
            {
                waitNetRunnable = null;
            }

            waitNetWorkConnectedEnable = true;
        }else if(!NetUtil.isNetActive(true) || NetUtil.isUseTraffic())
        {
            LogUtil.e("Test663","=========00=========");

            waitNetWorkConnected();
        }

    }

    /**
     * Synchronized so that two calls for the same key list cannot both add a task. The tag built
     * from packKeyList identifies the batch: an existing task with that tag gets the new listener,
     * and otherwise a new task is added. Empty inputs report onCompleted with a count of 0 at
     * once.
     */
    protected synchronized void addBatchDownloadListener(List<String> packKeyList, List<String> pathList,
                                            BatchDownloadListener batchDownloadListener)
    {
        if (batchDownloadListener == null)
        {
            return;
        }
        if (packKeyList == null || packKeyList.size() == 0 || pathList == null || pathList.size() == 0)
        {
            batchDownloadListener.onCompleted(0, null, packKeyList);
        }

        String noticeTaskKey = BatchDownloadNoticeTask.createTag(packKeyList);
        //检查是否已经存在
        BatchDownloadNoticeTask noticeTask = null;
        if(batchDownloadNoticeTaskList != null && batchDownloadNoticeTaskList.size() > 0)
        {
            for (BatchDownloadNoticeTask batchDownloadNoticeTask :
                    batchDownloadNoticeTaskList)
            {
                if(batchDownloadNoticeTask == null) continue;
                if(!TextUtils.equals(batchDownloadNoticeTask.getKey(), noticeTaskKey)) continue;
                else
                {
                    noticeTask = batchDownloadNoticeTask;
                    break;
                }
            }
        }
        if(noticeTask != null)
        {
            noticeTask.setListener(batchDownloadListener);
        }else
        {
            noticeTask = new BatchDownloadNoticeTask(noticeTaskKey, packKeyList, pathList, batchDownloadListener);
            batchDownloadNoticeTaskList.add(noticeTask);
        }
    }

    /**
     * Only keys already waiting are moved; remove returns false for any other key, and nothing is
     * added.
     */
    protected void toTop(String packKey)
    {
        if (cacheList.remove(packKey))
        {
            cacheList.add(0, packKey);
        }
    }

    /**
     * Stops the given task from receiving onDownloadUpdate states.
     */
    protected void removeNoticeTask(BatchDownloadNoticeTask batchDownloadNoticeTask)
    {
        batchDownloadNoticeTaskList.remove(batchDownloadNoticeTask);
    }
}
