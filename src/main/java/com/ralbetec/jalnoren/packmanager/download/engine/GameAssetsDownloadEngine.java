/*
 * Runs sub-pack downloads through GameAssetsManager and mirrors its per-key download states into
 * PackDownloadInfo records. The singleton loads two key-to-MD5 maps from assets when it is built.
 * checkDataImpl then asks GameAssetsManager which of those keys exist, moving state from INIT to
 * CHECKING to SUCCESS and sorting keys into hasInitPackList or checkFailedPackList. download,
 * pause, the two-argument cancel and support all refuse until state is SUCCESS, and only keys in
 * hasInitPackList get an available MD5. Manager callbacks are queued on a dedicated handler
 * thread, mapped to pack states, saved and announced through PackDownloadManage.
 */
package com.ralbetec.jalnoren.packmanager.download.engine;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.base.template.HandlerThreadManager;
import com.ralbetec.jalnoren.gameassets.base.GameAssetsManager;
import com.ralbetec.jalnoren.gameassets.base.model.DynamicBaseInfo;
import com.ralbetec.jalnoren.gameassets.base.model.DynamicDownloadInfo;
import com.ralbetec.jalnoren.gameassets.base.template.IGACheckListListener;
import com.ralbetec.jalnoren.gameassets.base.template.OnStateUpdateListener;
import com.ralbetec.jalnoren.packmanager.CustomConfig;
import com.ralbetec.jalnoren.packmanager.PackHelper;
import com.ralbetec.jalnoren.packmanager.data.CommonResult;
import com.ralbetec.jalnoren.packmanager.data.LocalPackInfo;
import com.ralbetec.jalnoren.packmanager.data.PackDataManager;
import com.ralbetec.jalnoren.packmanager.data.PackDownloadError;
import com.ralbetec.jalnoren.packmanager.data.PackInfo;
import com.ralbetec.jalnoren.packmanager.download.PackDownloadDataManager;
import com.ralbetec.jalnoren.packmanager.download.PackDownloadInfo;
import com.ralbetec.jalnoren.packmanager.download.PackDownloadManage;
import com.ralbetec.jalnoren.packmanager.fileinfo.PackFileManager;
import com.ralbetec.jalnoren.packmanager.template.IPackDownloadEngine;
import com.ralbetec.jalnoren.utils.AssetsUtil;
import com.ralbetec.jalnoren.utils.FileUtils;
import com.ralbetec.jalnoren.utils.HandlerUtil;
import com.ralbetec.jalnoren.utils.ToastUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 游戏Bundle下载引擎
 */
public class GameAssetsDownloadEngine implements IPackDownloadEngine {

    /**
     * Asset file holding a JSON object of pack key to MD5, read once in initMD5; its keys form one
     * of the two key sets this engine checks, refreshes and downloads.
     */
    private static final String BUNDLE_MD5_PATH = "world_main/bundle/game_md5.json";
    /**
     * Same format as the first file; a key listed here makes isFastFollowPack true and is paused
     * by stopAllFastFollow.
     */
    private static final String BUNDLE_MD5_PATH_FAST_FOLLOW = "world_main/bundle/game_md5_fast_follow.json";

    private static final String DYNAMIC_VERSION_CODE = "dynamic_version_code";
    /**
     * Eagerly built singleton, so initMD5 and the listener registration run when the class is
     * initialized, before any caller can use the engine.
     */
    private static GameAssetsDownloadEngine instance = new GameAssetsDownloadEngine();
    //游戏Bundle列表
    private Map<String, String> bundleSelfPackMd5List = new HashMap<>();
    /**
     * Replaced wholesale by the parsed map in initMD5; getBundleMd5 consults it only after the
     * first map misses, and its keys are checked together with the first map's keys.
     */
    private Map<String, String> fastFollowMd5List = new HashMap<>();
    //已经初始化数据的包名列表
    private List<String> hasInitPackList = new ArrayList<>();
    //检测失败的包名列表
    private List<String> checkFailedPackList = new ArrayList<>();
    //校验状态
    @State
    private int state = State.INIT;
    //本地数据是否初始化成功
    private boolean isLocalDataInit = false;
    /**
     * Set by setEnable; isEnable also requires CustomConfig to have finished initializing.
     */
    private boolean enable = false;
    /**
     * Guards GameAssetsManager.init so it runs only on the first setEnable(true).
     */
    private boolean isGameAssetsManagerInit = false;
    /**
     * One-shot latch: once stopAllFastFollow has run, later calls do nothing, even for downloads
     * started afterwards.
     */
    private boolean hasStopAllFastFollow = false;

    /**
     * Single handler thread on which every queued update runs updateImpl, so record writes from
     * callbacks are applied one at a time, in the order they were posted.
     */
    private HandlerThreadManager mGameAssetsThreadManager = new HandlerThreadManager() {
        @Override
        protected String getThreadTag() {
            return "GameAssetsUpdate";
        }
    };

    /**
     * Loads the MD5 maps first, then routes every GameAssetsManager callback into this engine for
     * the lifetime of the singleton.
     */
    private GameAssetsDownloadEngine() {
        initMD5();
        //监听下载状态更新
        GameAssetsManager.get().setOnStateUpdateListener(new OnStateUpdateListener() {
            @Override
            public void onSuccess(String key, String bundleRootPath, DynamicDownloadInfo downloadInfo) {
                // A null info is dropped; the key argument is not used, downloadInfo.key is what
                // identifies the record.
                if (downloadInfo == null) {
                    return;
                }
                // Only hands off to the handler thread; no bookkeeping happens on the callback
                // thread.
                update(downloadInfo.key, downloadInfo);
            }

            @Override
            public void onStateUpdate(String key, DynamicDownloadInfo downloadInfo) {
                if (downloadInfo == null) {
                    return;
                }
                update(downloadInfo.key, downloadInfo);
            }

            @Override
            public void onFailed(String key, int errorCode, String errorMsg) {
                // Failures skip the handler thread: the stored record is marked state 10 with the
                // error and saved right here, and if no record exists for the key the failure is
                // only logged.
                LogUtil.e("Test666", "Bundle下载，" + key + "下载异常：" + errorCode + "/" + errorMsg);
                try {
                    PackDownloadInfo downloadInfo = PackDownloadDataManager.getInstance().getDownloadInfo(key);
                    if (downloadInfo != null) {
                        downloadInfo.setState(10);
                        downloadInfo.setError(new PackDownloadError("Bundle下载异常", errorCode, errorMsg));
                        downloadInfo.save();
                        postUpdate(key);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static GameAssetsDownloadEngine getInstance() {
        return instance;
    }

    //初始化
    private void initMD5() {
        try {
            String assetsBundleMd5 = new String(AssetsUtil.readFormAssets(BUNDLE_MD5_PATH));
            if (!TextUtils.isEmpty(assetsBundleMd5)) {
                // Gson reads the JSON object into a map with string keys; getBundleMd5 hands its
                // values back as strings, which holds for string values in the JSON.
                Map map = new Gson().fromJson(assetsBundleMd5, Map.class);
                bundleSelfPackMd5List = map;
                LogUtil.e("Test666", "Bundle下载：初始化MD5:" + (map == null ? 0 : map.size()) + ":" + assetsBundleMd5);
            }
            String fastFollowBundleMd5 = new String(AssetsUtil.readFormAssets(BUNDLE_MD5_PATH_FAST_FOLLOW));
            if (!TextUtils.isEmpty(fastFollowBundleMd5)) {
                Map map = new Gson().fromJson(fastFollowBundleMd5, Map.class);
                this.fastFollowMd5List = map;
                LogUtil.e("Test666", "Bundle下载：初始化FastFollow MD5:" + (map==null?0:map.size()) + ":" + fastFollowBundleMd5);
            }
            if (bundleSelfPackMd5List == null || bundleSelfPackMd5List.size() == 0) {
                if (fastFollowMd5List != null) {
                    fastFollowMd5List.size();
                }
                return;
            }
        } catch (Exception e) {
        }
    }

    /**
     * True only for keys of the second asset map, whether or not their check succeeded.
     */
    public boolean isFastFollowPack(String packName) {
        if (fastFollowMd5List==null) {
            return false;
        }
        return fastFollowMd5List.containsKey(packName);
    }

    //是否启用
    private boolean isEnable() {
        return enable && CustomConfig.getInstance().hasInit();
    }

    //是否支持gameassets
    private boolean isSupport() {
        // Both the config switch and GameAssetsManager must allow it; download, pause, the
        // two-argument cancel and support use this test, while refreshLocalPack asks only the
        // manager.
        if (!CustomConfig.getInstance().getGameAssetsSwitch()) {
            return false;
        }
        return GameAssetsManager.get().isSupport();
    }

    //数据进度
    private void updateBaseDownloadInfo(PackDownloadInfo packDownloadInfo, DynamicDownloadInfo downloadInfo) {
        // Taken before the size is overwritten so the growth can be credited below.
        long oldDownloadSize = packDownloadInfo.getDownloadSize();

        int newProgress = downloadInfo.progress;
        packDownloadInfo.setProgress(newProgress);
        packDownloadInfo.setDownloadSize(downloadInfo.downloadSize);

        //GameAssets状态映射为子包下载状态
        int newState;
        // Mapping: source 0 or 1 gives 0, 3 gives 1, 5 gives 3 with the root path set to rootPath
        // joined with key, 6 or 7 gives 2, any other value gives 10 with the source error code and
        // message. For example state 6 with downloadSize 5000, after a stored 3000, ends as state
        // 2 with increaseBytes(2000).
        switch (downloadInfo.state) {
            case 0:
            case 1:
                newState = 0;
                break;
            case 3:
                newState = 1;
                break;
            case 5:
                packDownloadInfo.setRootPath(FileUtils.concat(downloadInfo.rootPath, downloadInfo.key));
                newState = 3;
                break;
            case 6:
            case 7:
                newState = 2;
                break;
            default:
                packDownloadInfo.setError(new PackDownloadError("Bundle下载异常", downloadInfo.errorCode, downloadInfo.errorMsg));
                newState = 10;
                break;
        }
        // State 3 is kept only if the local pack record accepts the new info; otherwise the record
        // is reset and marked 10.
        if (newState == 3) {
            LocalPackInfo currentLocalPackInfo = PackDataManager.getInstance().getLocalPackInfo(packDownloadInfo.getKey());
            String oldRootPath = currentLocalPackInfo == null ? null : currentLocalPackInfo.getRootPath();
            if (PackDataManager.getInstance().updateLocalGameInfo(packDownloadInfo)) {
                packDownloadInfo.setState(3);
                // The old directory is deleted on a worker thread only when the new root path does
                // not contain it as a substring: old "/a/pack" with new "/b/pack" deletes
                // "/a/pack", while a new path nested under the old one keeps it.
                if (oldRootPath != null && !TextUtils.isEmpty(oldRootPath) && !packDownloadInfo.getRootPath().contains(oldRootPath)) {
                    //清理子包信息
                    ThreadManager.run(new Runnable() {
                        @Override
                        public void run() {
                            //删除旧目录
                            PackHelper.deleteFile(oldRootPath);
                        }
                    });
                }
            } else {
                packDownloadInfo.reset();
                packDownloadInfo.setState(10);
                // An error that is already on the record is kept; a generic one is added only when
                // none is set.
                if (packDownloadInfo.getError() == null) {
                    packDownloadInfo.setError(new PackDownloadError("子包更新异常", 0, "子包数据更新异常"));
                }
            }
        } else {
            packDownloadInfo.setState(newState);
            // Only growth is counted: a size that drops, for example a download restarting from
            // zero, neither adds nor removes bytes.
            if (downloadInfo.downloadSize > oldDownloadSize) {
                packDownloadInfo.increaseBytes(downloadInfo.downloadSize - oldDownloadSize);
            }
        }
        // Saved and announced on every call, whether or not anything changed.
        packDownloadInfo.save();
        postUpdate(packDownloadInfo.getKey());
    }

    //发起异步刷新下载进度
    private void update(String key, DynamicDownloadInfo downloadInfo) {
        // Runs later on the GameAssetsUpdate thread, using the same info object the callback
        // passed in.
        mGameAssetsThreadManager.post(new Runnable() {
            @Override
            public void run() {
                updateImpl(key, downloadInfo);
            }
        });
    }

    //刷新下载进度
    private void updateImpl(String key, DynamicDownloadInfo downloadInfo) {
        // A null info is fetched again from the manager by key; if it is still null there is
        // nothing to record.
        if (downloadInfo == null) {
            downloadInfo = GameAssetsManager.get().getDownloadInfo(key);
        }
        if (downloadInfo == null) {
            return;
        }
        //当前下载信息
        PackDownloadInfo currentDownloadInfo = PackDownloadDataManager.getInstance().getDownloadInfo(key);
        // A key with no record yet gets one built from its pack metadata, stamped with the asset
        // MD5, type 1 (as getDownloadType returns) and notices off. Keys unknown to
        // PackDataManager are ignored.
        if (currentDownloadInfo == null) {
            PackInfo packInfo = PackDataManager.getInstance().getPackInfo(key);
            if (packInfo != null) {
                currentDownloadInfo = PackDownloadDataManager.getInstance().createDownloadInfo(key, packInfo, null);
                currentDownloadInfo.setMd5(getBundleMd5(key));
                currentDownloadInfo.setDownloadType(1);
                currentDownloadInfo.setOpenNotice(false);
            }
        }
        if (currentDownloadInfo == null) {
            return;
        }
        try {
            LogUtil.e("Test666", "Bundle下载，进度更新：", downloadInfo);
            int oldProgress = currentDownloadInfo.getProgress();
            int oldState = currentDownloadInfo.getState();
            updateBaseDownloadInfo(currentDownloadInfo, downloadInfo);
            int newProgress = currentDownloadInfo.getProgress();
            int newState = currentDownloadInfo.getState();
            // updateBaseDownloadInfo has already saved and posted once, so a change in progress or
            // state here leads to a second save and a second notification.
            if (oldProgress != newProgress || oldState != newState) {
                currentDownloadInfo.save();
                postUpdate(key);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //更新UI
    private void postUpdate(String key) {
        // Notifies the pack download manager that the record for this key changed, which refreshes
        // what listeners show.
        PackDownloadManage.getInstance().onDownloadUpdate(key);
    }


    /**
     * 停止并清理子包数据
     */
    public void cancel(String packName) {
        // Unlike the two-argument form, this stops and clears on the caller's thread with no
        // support or check-state gate.
        LogUtil.e("Test666", "Bundle下载：删除子包！！！" + packName);
        GameAssetsManager.get().stopNClear(packName);
    }

    /**
     * 删除数据
     */
    @Override
    public void cancel(String packName, PackDownloadInfo packDownloadInfo) {
        // Quietly does nothing when unsupported, given an empty name or before a successful check;
        // the stop-and-clear then runs on a worker thread and its exceptions are only printed.
        if (!isSupport()) {
            LogUtil.e("Test666", "Bundle下载：初始化MD5:未校验数据" + packName);
            return;
        }
        if (TextUtils.isEmpty(packName)) {
            LogUtil.e("Test666", "Bundle下载：初始化MD5:未校验数据" + packName);
            return;
        }
        if (this.state != State.SUCCESS) {
            LogUtil.e("Test666", "Bundle下载：子包Key未校验！！！" + packName);
            return;
        }
        ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                try {
                    LogUtil.e("Test666", "Bundle下载：删除子包！！！" + packName);
                    GameAssetsManager.get().stopNClear(packName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean pause(PackDownloadInfo packDownloadInfo) {
        if (!isSupport()) {
            return false;
        }
        if (packDownloadInfo == null) {
            return false;
        }
        try {
            String packName = packDownloadInfo.getKey();
            pause(packName);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean pause(String key) {
        if (!isSupport()) {
            return false;
        }
        // Stopping needs a finished key check, the same gate as download.
        if (state != State.SUCCESS) {
            LogUtil.e("Test666", "Bundle下载：子包Key未校验！！！" + key);
            return false;
        }
        try {
            GameAssetsManager.get().stop(key);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 启动gameassets相关任务
     */
    public void onMainActivityCreate() {
        //检测失败包名
        checkFailedData();
        //刷新缓存数据
        refreshLocalPack();
    }

    /**
     * 检测失败的那部分
     */
    private void checkFailedData() {
        // Retries only keys that failed an earlier check; each one that now succeeds moves into
        // hasInitPackList. This path does not change state, and a failed retry leaves the failed
        // list as it is.
        if (!isEnable()) {
            LogUtil.e("Test666", "Bundle下载，checkData：未启用 请先调用 setEnable开启");
            return;
        }
        if (checkFailedPackList == null || checkFailedPackList.size() == 0) {
            return;
        }
        LogUtil.e("Test666", "checkFailedData:校验GP上的子包是否存在：" + checkFailedPackList);
        try {
            GameAssetsManager.get().checkKeyListState(checkFailedPackList, new IGACheckListListener() {

                @Override
                public void onSuccess(List<DynamicBaseInfo> successList) {
                    try {
                        if (successList != null) {
                            for (DynamicBaseInfo item : successList) {
                                String key = item.key;
                                if (TextUtils.isEmpty(key)) {
                                    return;
                                }
                                LogUtil.e("Test666", "Bundle下载，checkFailedData:Bundle校验成功的子包：" + key);
                                checkFailedPackList.remove(key);
                                // Removed before adding so a key appears in hasInitPackList once,
                                // however many checks report it.
                                hasInitPackList.remove(key);
                                hasInitPackList.add(key);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(Throwable error) {
                    LogUtil.e("Test666", "Bundle下载，checkFailedData:子包校验异常-" + error.getMessage() , checkFailedPackList);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 本地数据初始化之后回调
     */
    public void onLocalDataInit() {
        // Unblocks refreshLocalPack, which returns early until this flag is set.
        isLocalDataInit = true;
        refreshLocalPack();
    }

    /**
     * 刷新本地缓存数据
     */
    public void refreshLocalPack() {
        if (!isEnable()) {
            LogUtil.e("Test666", "Bundle下载，checkData：未启用 请先调用 setEnable开启");
            return;
        }
        if (!GameAssetsManager.get().isSupport()) {
            LogUtil.e("Test666", "refreshLocalPack：不支持GameAssets功能");
            return;
        }
        if (!isLocalDataInit) {
            LogUtil.e("Test666", "refreshLocalPack：本地数据未初始化");
            return;
        }
        LogUtil.e("Test666", "refreshLocalPack：刷新本地Bundle数据");
        ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                // Walks keys from both maps on a worker thread. An installed key whose local
                // record is not up to date, but whose asset MD5 equals the MD5 PackFileManager
                // reports for it, is treated as a finished background download and sent through
                // refreshDownloadState. Other installed keys and missing keys are only logged.
                List<String> keyList = new ArrayList<>();
                if (bundleSelfPackMd5List != null && bundleSelfPackMd5List.size() > 0) {
                    keyList.addAll(bundleSelfPackMd5List.keySet());
                }
                if (fastFollowMd5List != null && fastFollowMd5List.size() > 0) {
                    keyList.addAll(fastFollowMd5List.keySet());
                }
                for (String key : keyList) {
                    if (GameAssetsManager.get().isInstall(key)) {
                        LogUtil.e("Test666", "Bundle 已下载完成：" + key);
                        LocalPackInfo packInfo = PackDataManager.getInstance().getLocalPackInfo(key);
                        if (packInfo != null && packInfo.isUpToDate()) {
                            //本地已是最新
                        } else {
                            if (TextUtils.equals(getBundleMd5(key), PackFileManager.getInstance().getPackMd5(key))) {
                                LogUtil.e("Test666", "Bundle 后台下载完成 更新本地数据：" + key);
                                //后台下载完成 刷新状态
                                refreshDownloadState(key);
                                continue;
                            }
                        }
                    } else {
                        LogUtil.e("Test666", "Bundle 未下载：" + key);
                    }
                }
            }
        });
    }

    /**
     * Sets the flag, initializes GameAssetsManager once, then starts the key check and refresh
     * only while state is INIT, that is before any check or after a failed one.
     */
    public void setEnable(boolean enable) {
        LogUtil.e("Test666", "setEnable : " + enable);
        this.enable = enable;
        if (enable && !isGameAssetsManagerInit) {
            LogUtil.e("Test666", "setEnable : 初始化GameAssets");
            GameAssetsManager.get().init();
            isGameAssetsManagerInit = true;
        }
        if (!isEnable()) {
            return;
        }
        if (state != State.INIT) {
            return;
        }
        checkData();
        refreshLocalPack();
    }

    /**
     * 刷新本地
     */
    @Override
    public void refreshDownloadState(String packageName) {
        // Queues the manager's current info for the key exactly as a callback would; a key with no
        // info does nothing.
        DynamicDownloadInfo info = GameAssetsManager.get().getDownloadInfo(packageName);
        if (info == null) {
            return;
        }
        update(packageName, info);
    }

    /**
     * Pre-check on the caller's thread before handing off; checkDataImpl repeats both tests under
     * its lock because several calls can be queued before state leaves INIT.
     */
    public void checkData() {
        if (!isEnable()) {
            if (!CustomConfig.getInstance().hasInit()) {
                LogUtil.e("Test666", "Bundle下载，checkData 未触发：PackManager 未初始化");
            } else if (!enable) {
                LogUtil.e("Test666", "Bundle下载，checkData 未触发：请先调用 setEnable开启");
            }
            return;
        }
        if (state != State.INIT) {
            return;
        }
        ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                checkDataImpl();
            }
        });
    }

    /**
     * 校验GP上的子包是否存在
     */
    public synchronized void checkDataImpl() {
        LogUtil.e("Test666", "Bundle下载，checkData：state = " + state);
        if (!isEnable()) {
            if (!CustomConfig.getInstance().hasInit()) {
                LogUtil.e("Test666", "Bundle下载，checkData 未触发：PackManager 未初始化");
            } else if (!enable) {
                LogUtil.e("Test666", "Bundle下载，checkData 未触发：请先调用 setEnable开启");
            }
            return;
        }
        if (state != State.INIT) {
            return;
        }
        // Set before the asynchronous check so that overlapping calls return at once instead of
        // checking twice.
        state = State.CHECKING;
        // Shared with the callback: keys reported as present are removed, and what remains is
        // recorded as failed. Example: keys [a, b, c] with success [a, c] adds a and c to
        // hasInitPackList, records b as failed and sets state to SUCCESS.
        final List<String> keyList = new ArrayList<>();
        if (bundleSelfPackMd5List != null && bundleSelfPackMd5List.size() > 0) {
            keyList.addAll(bundleSelfPackMd5List.keySet());
        }
        if (fastFollowMd5List != null && fastFollowMd5List.size() > 0) {
            keyList.addAll(fastFollowMd5List.keySet());
        }
        if (keyList.isEmpty()) {
            return;
        }
        LogUtil.e("Test666", "校验GP上的子包是否存在");
        try {
            GameAssetsManager.get().checkKeyListState(keyList, new IGACheckListListener() {
                @Override
                public void onSuccess(List<DynamicBaseInfo> successList) {
                    try {
                        if (successList != null) {
                            for (DynamicBaseInfo item : successList) {
                                String key = item.key;
                                if (TextUtils.isEmpty(key)) {
                                    return;
                                }
                                LogUtil.e("Test666", "Bundle下载，Bundle校验成功的子包：" + key);
                                checkFailedPackList.remove(key);
                                hasInitPackList.remove(key);
                                hasInitPackList.add(key);
                                keyList.remove(key);
                            }
                        }
                        if (!keyList.isEmpty()) {
                            checkFailedPackList.removeAll(keyList);
                            checkFailedPackList.addAll(keyList);
                            LogUtil.e("Test666", "Bundle下载，Bundle校验失败的子包：", keyList);
                        }
                        state = State.SUCCESS;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(Throwable error) {
                    LogUtil.e("Test666", "Bundle下载，子包校验异常-" + error.getMessage() , keyList);
                    // A failed check drops state back to INIT so a later checkData or setEnable
                    // can try again, unless an earlier check already succeeded; every key that was
                    // asked about is recorded as failed.
                    if (state != State.SUCCESS) {
                        state = State.INIT;
                    }
                    if (!keyList.isEmpty()) {
                        checkFailedPackList.removeAll(keyList);
                        checkFailedPackList.addAll(keyList);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Needs support, a successful check and a key that passed it. A true result means the download
     * was issued, not that it finished; progress and the final state arrive later through the
     * listener.
     */
    @Override
    public CommonResult download(PackDownloadInfo packDownloadInfo) {
        if (packDownloadInfo == null) {
            return new CommonResult(false, "参数异常");
        }
        String key = packDownloadInfo.getKey();
        LogUtil.e("Test666", "Bundle下载：触发" + key);
        if (!isSupport()) {
            LogUtil.e("Test666", "Bundle下载：不支持" + key);
            return new CommonResult(false, "Bundle下载：不支持");
        }
        if (this.state != State.SUCCESS) {
            LogUtil.e("Test666", "Bundle下载：子包Key未校验！！！" + key);
            return new CommonResult(false, "Bundle下载：子包Key未校验");
        }
        String md5 = getAvailableBundleMd5(key);
        if (TextUtils.isEmpty(md5)) {
            LogUtil.e("Test666", "Bundle下载：找不到MD5值" + key);
            return new CommonResult(false, "Bundle下载：找不到MD5值");
        }
        LogUtil.e("Test666", "Bundle下载：开始下载" + key);
        new GameDownloadTask(packDownloadInfo).start();
        return new CommonResult(true);
    }

    @Override
    public void removeDownloadCache(PackDownloadInfo packDownloadInfo) {
        if (packDownloadInfo == null) {
            return;
        }
        // Removing the cache is the same as the gated two-argument cancel, which stops and clears
        // the key in GameAssetsManager.
        cancel(packDownloadInfo.getKey(), packDownloadInfo);
    }

    /**
     * A pack is handled here only if it has metadata, the engine is supported, the check has
     * succeeded and the MD5s match; both debug branches compute the same result and differ only in
     * the log line.
     */
    @Override
    public boolean support(String packName) {
        PackInfo packInfo = PackDataManager.getInstance().getPackInfo(packName);
        if (packInfo == null || !isSupport()) {
            LogUtil.e("Test666", "Bundle下载：不支持：" + isSupport());
            return false;
        }
        if (this.state != State.SUCCESS) {
            LogUtil.e("Test666", "Bundle下载：子包Key未校验！！！");
            return false;
        }
        String availableMd5 = getAvailableBundleMd5(packName);
        boolean isSameMd5 = false;
        if (TextUtils.isEmpty(availableMd5)) {
            isSameMd5 = false;
        } else {
            if (!BBHelper.isDebug() || CustomConfig.GAME_ASSETS_MD5_CHECK_SWITCH) {
                // && binds tighter than ||, so this reads as (asset MD5 present and pack MD5
                // empty) or the two are equal. Asset "x" with pack "" gives true; asset "x" with
                // pack "y" gives false.
                isSameMd5 = !TextUtils.isEmpty(availableMd5) && TextUtils.isEmpty(packInfo.getMd5())
                        || TextUtils.equals(availableMd5, packInfo.getMd5());
            } else {
                LogUtil.e("Test666", "Bundle下载：测试模式不校验MD5值");
                isSameMd5 = !TextUtils.isEmpty(availableMd5) && TextUtils.isEmpty(packInfo.getMd5())
                        || TextUtils.equals(availableMd5, packInfo.getMd5());
            }
        }
        checkData();
        LogUtil.e("Test666", "Bundle下载：" + packName + "MD5比较：" + availableMd5 + "/" + packInfo.getMd5());
        return isSameMd5;
    }

    @Override
    public int getDownloadType() {
        // Type 1, the same value stamped on records created in updateImpl.
        return 1;
    }

    public String getAvailableBundleMd5(String packName) {
        // Null for any key that has not passed a check, even when an MD5 for it is listed in the
        // assets.
        return hasInitPackList.contains(packName) ? getBundleMd5(packName) : null;
    }

    public String getBundleMd5(String packName) {
        // When a key is in both maps, the first map's MD5 wins.
        if (bundleSelfPackMd5List != null && bundleSelfPackMd5List.containsKey(packName)) {
            return bundleSelfPackMd5List.get(packName);
        } else if (fastFollowMd5List != null && fastFollowMd5List.containsKey(packName)) {
            return fastFollowMd5List.get(packName);
        } else {
            return null;
        }
    }

    public void stopAllFastFollow() {
        if (hasStopAllFastFollow) {
            return;
        }
        hasStopAllFastFollow = true;
        // Pauses every key of the second map; pause has no effect while unsupported or unchecked,
        // yet the latch is already set, so a later call will not try again.
        for (String packName : fastFollowMd5List.keySet()) {
            pause(packName);
        }
    }

    public boolean isInstall(String packName) {
        return GameAssetsManager.get().isInstall(packName);
    }

    /**
     * Source-only marker for the int constants the state field may hold.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface State {
        int INIT = 0;
        int CHECKING = 1;
        int SUCCESS = 2;
    }

    /**
     * Wraps one download request and keeps its record so that a failure thrown by the manager can
     * be written into it.
     */
    private class GameDownloadTask {
        String key;
        PackDownloadInfo packDownloadInfo;

        public GameDownloadTask(PackDownloadInfo packDownloadInfo) {
            this.key = packDownloadInfo.getKey();
            this.packDownloadInfo = packDownloadInfo;
        }

        public void start() {
            try {
                // Starts the manager's download; in debug builds a toast follows one second later
                // on the handler utility.
                GameAssetsManager.get().download(key).execute();
                if (BBHelper.isDebug()) {
                    HandlerUtil.postTaskDelay(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToastShort("开始Bundle下载：" + key);
                        }
                    }, 1000L);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A throw marks the record 10 with the exception message, then saves and announces
                // it, the same way the listener's onFailed does.
                packDownloadInfo.setState(10);
                packDownloadInfo.setError(new PackDownloadError("代码异常", 0, e.getMessage()));
                packDownloadInfo.save();
                postUpdate(key);
            }
        }

    }
}
