/*
 * Routes locked home items through the subscribe flow and opens them afterwards.
 * toSubscribeForGame and toSubscribeVideo store the item and a callback in static fields, then
 * start SubscribePao with a listener that only sets a static success flag. Later, onResume
 * consumes that flag. On success it opens the stored item 100 ms later, and falls back to the
 * callback when the pack cannot be opened yet. Without a success it drops the callback. onResume
 * also refreshes all data when VIP status differs from the last seen value.
 */
package com.ralbetec.jalnoren.main;

import android.content.Context;
import android.text.TextUtils;

import com.jalnoren.app.App;
import com.jalnoren.base.AppGlobal;
import com.jalnoren.plugins.pao.SubscribePao;
import com.jalnoren.sharjah.overseas.PayEventHelper;
import com.jalnoren.utils.BBLogUtil;
import com.ralbetec.jalnoren.main.bean.ItemOpenInfo;
import com.ralbetec.jalnoren.main.bean.UnlockByRewardConfigBean;
import com.ralbetec.jalnoren.main.game.GameUtil;
import com.ralbetec.jalnoren.main.manager.UnlockByRewardManager;
import com.ralbetec.jalnoren.packmanager.PackManager;
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeSourceRouteBean;
import com.ralbetec.jalnoren.subscribe.base.listener.SubscribeActionListener;
import com.ralbetec.jalnoren.utils.HandlerUtil;

/**
 * 包相关事件监听的辅助类。
 */
public class PackActionHelper {

    /**
     * Snapshot of VIP status taken at construction and updated only in onResume.
     */
    boolean vipSubscribed = AppGlobal.isSubscribeVip();
    PackActionCallback callback;
    /**
     * These statics are shared by every instance: the static subscribe entry points write them,
     * and the next onResume of any instance reads and resets them.
     */
    private static IGameSubscribeSucceed subscribeCallback;
    private static ItemOpenInfo pendingItemInfo;
    private static boolean subscribeSucceeded;

    public PackActionHelper() {}

    private static void openGameDelayed(ItemOpenInfo itemInfo) {
        if (itemInfo == null) {
            return;
        }
        HandlerUtil.postTaskDelay(new Runnable() {
            @Override
            public void run() {
                try {
                    performClick(itemInfo);
                    // Cleared after a normal run so a later resume cannot reuse the same callback.
                    subscribeCallback = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 100L);
    }

    private static void performClick(ItemOpenInfo info) {
        BBLogUtil.homeLog("PackActionHelper#performClick");
        if (info == null) {
            return;
        }
        String packageKey = info.getPackageKey();
        if (TextUtils.isEmpty(packageKey)) {
            return;
        }
        // Default packs open without any install, download or version check.
        if (PackManager.getInstance().isDefaultPack(packageKey)) {
            //默认包，直接打开游戏
            GameUtil.openGame(info);
            return;
        }
        // A non-default pack opens only when it is installed, not downloading and up to date.
        // Otherwise the stored callback is invoked so the caller can fetch the pack, and nothing
        // happens if no callback is stored.
        if (PackManager.getInstance().isInstall(packageKey) && !PackManager.getInstance().isDownloading(packageKey) && PackManager.getInstance().isUpToDate(packageKey)) {
            GameUtil.openGame(info);
        } else if (subscribeCallback != null) {
            BBLogUtil.homeLog("PackActionHelper#performClick，下载子包");
            subscribeCallback.onSucceed();
        }
    }

    public void onResume() {
        BBLogUtil.homeLog("onResume");
        // A change in either direction, e.g. false at construction and true now, updates the
        // snapshot and triggers a full refresh.
        if (vipSubscribed != AppGlobal.isSubscribeVip()) {
            BBLogUtil.homeLog("onResume，帐号状态发生变化");
            vipSubscribed = AppGlobal.isSubscribeVip();
            if (callback != null) {
                callback.refreshAllData();
            }
        }
        BBLogUtil.homeLog("onResume，isPaid=" + vipSubscribed);
        if (subscribeSucceeded) {
            if (subscribeCallback != null) {
                openGameDelayed(pendingItemInfo);
            }
            // Reset whether or not a callback was stored, so one success opens the pending item on
            // one resume only.
            subscribeSucceeded = false;
        }else {
            // Without a recorded success the stored callback is discarded, so a success reported
            // after this resume will not open the pending item.
            subscribeCallback = null;
        }
    }

    public void setCallback(PackActionCallback callback) {
        this.callback = callback;
    }

    public PackActionHelper(PackActionCallback callback) {
        this.callback = callback;
    }

    /**
     * 包相关事件回调
     */
    public static abstract class PackActionCallback {

        /**
         * 刷新全部数据
         */
        public void refreshAllData() {}
    }

    /**
     * A null item is replaced by an empty one so the report fields below can still be read from
     * it.
     */
    public static void toSubscribeForGame(Context context, String source, ItemOpenInfo itemInfo, IGameSubscribeSucceed callback) {
        if (itemInfo == null) {
            itemInfo = new ItemOpenInfo();
        }
        pendingItemInfo = itemInfo;
        subscribeCallback = callback;
        UnlockByRewardConfigBean unlockByRewardConfigBean = UnlockByRewardManager.INSTANCE.getMCurrentUnlockByRewardConfigBean();
        // With no reward config the type defaults to "rewardAd", so isRewardAd is true; any other
        // configured type gives false.
        boolean isRewardAd = (unlockByRewardConfigBean != null ? unlockByRewardConfigBean.getUnlockType() : "rewardAd").equals("rewardAd");
        String fromHqyVipSource = PayEventHelper.INSTANCE.fromToHqyVipSource("锁定子包", source);
        PayEventHelper.SourceData sourceData = new PayEventHelper.SourceData("锁定子包", fromHqyVipSource);
        // Column and classify names are attached only when fromToHqyVipSource returns the default
        // label itself.
        if ("锁定子包".equals(fromHqyVipSource)) {
            sourceData.setSource2(itemInfo.getColumnName());
            sourceData.setSource3(itemInfo.getClassifyName());
        }
        sourceData.setPackageKey(itemInfo.getPackageKey());
        sourceData.setTitle(itemInfo.getLocalReportTitle());
        // Pay, restore and reward success all just set the flag; opening waits for the next
        // onResume. A reward success is also reported to UnlockByRewardManager first.
        SubscribePao.INSTANCE.toSubscribe(App.get().getCurAct(), new SubscribeSourceRouteBean("首页", "子包入口"), sourceData, isRewardAd, new SubscribeActionListener() {
            @Override
            public void onPaySuccess() {
                subscribeSucceeded = true;
            }

            @Override
            public void onRestoreSuccess() {
                subscribeSucceeded = true;
            }

            @Override
            public void onRewardSuccess() {
                UnlockByRewardManager.INSTANCE.rewardSucceed();
                subscribeSucceeded = true;
            }
        });
    }

    /**
     * Same flow as toSubscribeForGame, but with the locked-video label, the video entry route, and
     * the video id added to the report.
     */
    public static void toSubscribeVideo(Context context, String source, ItemOpenInfo itemInfo, IGameSubscribeSucceed callback) {
        if (itemInfo == null) {
            itemInfo = new ItemOpenInfo();
        }
        pendingItemInfo = itemInfo;
        subscribeCallback = callback;

        UnlockByRewardConfigBean unlockByRewardConfigBean = UnlockByRewardManager.INSTANCE.getMCurrentUnlockByRewardConfigBean();
        boolean isRewardAd = (unlockByRewardConfigBean != null ? unlockByRewardConfigBean.getUnlockType() : "rewardAd").equals("rewardAd");
        String fromHqyVipSource = PayEventHelper.INSTANCE.fromToHqyVipSource("首页锁定视频", source);
        PayEventHelper.SourceData sourceData = new PayEventHelper.SourceData("首页锁定视频", fromHqyVipSource);
        if ("首页锁定视频".equals(fromHqyVipSource)) {
            sourceData.setSource2(itemInfo.getColumnName());
            sourceData.setSource3(itemInfo.getClassifyName());
        }
        sourceData.setPackageKey(itemInfo.getPackageKey());
        sourceData.setId(itemInfo.getVideoId());
        sourceData.setTitle(itemInfo.getLocalReportTitle());
        SubscribePao.INSTANCE.toSubscribe(App.get().getCurAct(), new SubscribeSourceRouteBean("首页", "视频入口"), sourceData, isRewardAd, new SubscribeActionListener() {
            @Override
            public void onPaySuccess() {
                subscribeSucceeded = true;
            }

            @Override
            public void onRestoreSuccess() {
                subscribeSucceeded = true;
            }

            @Override
            public void onRewardSuccess() {
                UnlockByRewardManager.INSTANCE.rewardSucceed();
                subscribeSucceeded = true;
            }
        });
    }

    public interface IGameSubscribeSucceed {
        void onSucceed();
    }
}
