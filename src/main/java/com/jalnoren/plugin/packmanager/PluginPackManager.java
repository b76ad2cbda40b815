/*
 * Connects the app's sub-pack downloads to the rest of the app: it registers as an app module,
 * sets up the download library and PackManager, and becomes PackManager's state callback. initSDK
 * does the synchronous setup. afterSDKInit then, on a worker thread, applies the configured hide
 * list, initialises pack data and reports the packs already on the device. After that, every
 * download lifecycle event arrives in the callback methods, which log it, record analytics, show
 * toasts or sounds, and forward it on RxBus. The two onDownloadStartIntercept overloads decide per
 * stage whether a batch or single download may start, needs traffic verification or storage
 * cleanup, or is interrupted.
 */
package com.jalnoren.plugin.packmanager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.jalnoren.app.App;
import com.jalnoren.base.AppGlobal;
import com.jalnoren.base.template.AppModule;
import com.jalnoren.gamecore.bean.WorldRxBean;
import com.jalnoren.gamecore.manager.WorldCleanManager;
import com.jalnoren.managers.HomeDefaultPackManager;
import com.jalnoren.managers.SoundManager;
import com.jalnoren.managers.UserManager;
import com.jalnoren.plugin.base.PluginBase;
import com.jalnoren.plugin.packmanager.data.DisablePackBean;
import com.jalnoren.plugin.packmanager.data.HomeDefaultPackData;
import com.jalnoren.plugin.packmanager.manager.PackagePayConfigManager;
import com.jalnoren.plugin.packmanager.packmanager.HomePackManager;
import com.jalnoren.plugin.packmanager.packmanager.PasterBookPackManager;
import com.jalnoren.plugin.packmanager.u2d.U2DDefaultPackLoader;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.BBLogUtil;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.SdUtil;
import com.jalnoren.utils.ToastUtil;
import com.jalnoren.utils.UIUtil;
import com.ralbetec.jalnoren.account.base.AccountManager;
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager;
import com.ralbetec.jalnoren.baseservice.interfaces.IBBHomePageLifecycle;
import com.ralbetec.jalnoren.packmanager.CustomConfig;
import com.ralbetec.jalnoren.packmanager.PackHelper;
import com.ralbetec.jalnoren.download.okdownload.BBOkDownload;
import com.ralbetec.jalnoren.packmanager.PackManager;
import com.ralbetec.jalnoren.packmanager.data.DefaultPackManager;
import com.ralbetec.jalnoren.packmanager.data.LocalPackInfo;
import com.ralbetec.jalnoren.packmanager.data.PackDataManager;
import com.ralbetec.jalnoren.packmanager.download.BatchDownloadBuilder;
import com.ralbetec.jalnoren.packmanager.download.DownloadBuilder;
import com.ralbetec.jalnoren.packmanager.download.PackDownloadInfo;
import com.ralbetec.jalnoren.packmanager.template.IPackStateCallback;
import com.ralbetec.jalnoren.utils.RxBus;
import com.ralbetec.jalnoren.verify.base.VerifyManager;

import java.util.List;
import java.util.Map;

/**
 * 子包管理模块：处理子包下载状态回调与下载拦截
 */
public class PluginPackManager extends AppModule implements IPackStateCallback, IBBHomePageLifecycle {
    /**
     * 日志标签
     */
    public static final String TAG = "PluginPackManager";

    public PluginPackManager(Context context) {
        super(context);
    }

    /**
     * The module object itself serves as the implementation that getModuleImpl hands back.
     */
    @Override
    protected Object getModuleImpl() {
        return this;
    }

    @Override
    public String getModuleName() {
        return "PackManager";
    }

    /**
     * Registration is tied to BBHelper.isMainProcess(), so the module only auto-registers in the
     * main process.
     */
    @Override protected boolean autoRegister() {
        return BBHelper.isMainProcess();
    }

    @Override
    public String desc() {
        return "子包管理";
    }

    @Override
    public void initSDK() {
        super.initSDK();
        // The download library's task factory (okdownload) is committed before any pack download.
        BBOkDownload.init().commit();

        // U2D support is enabled with the app's version code. unLockAll follows
        // AppGlobal.isSubscribeVip(), so while the user holds a VIP subscription the callback
        // reports every pack as unlocked.
        PackManager.init()
                .setSupportU2D(true, BBHelper.getVersionCode())
                .setSwitchCallback(new CustomConfig.PackSwitchCallback() {
                    @Override
                    public boolean unLockAll() {
                        //全部解锁
                        return AppGlobal.isSubscribeVip();
                    }
                });
        // This must run before any download is started, because from here on every download event
        // for every pack is delivered to the onDownload* methods of this module.
        PackManager.getInstance().setPackStateCallback(this);

        // The U2D default-pack loader is added only when HomeDefaultPackManager reports that a
        // default pack exists. Otherwise DefaultPackManager gets no loader from this module.
        if (HomeDefaultPackManager.INSTANCE.getHasDefaultPack()) {
            DefaultPackManager.getInstance().addLoader(new U2DDefaultPackLoader());
        }

        //首页子包管理
        PackDataManager.getInstance().addDataManager(HomePackManager.getInstance());
        //贴纸书子包管理
        PackDataManager.getInstance().addDataManager(PasterBookPackManager.getInstance());

    }

    /**
     * The activity and bundle are not used. Each home-page creation triggers another load of the
     * pack pay configuration.
     */
    @Override
    public void onHomePageCreate(Activity activity, Bundle savedInstanceState) {
        /** 获取包的付费配置 */
        PackagePayConfigManager.get().loadData();
    }

    @Override
    public void afterSDKInit() {
        super.afterSDKInit();
        // The whole block runs through ThreadManager.run, so config reading, data init and
        // reporting happen off the caller's thread. The hide keys are registered before
        // PackManager.initData() runs, and the local-pack report comes after it.
        ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                //隐藏子包
                List<DisablePackBean> disablePackBeans = ConfigManager.getInstance().getAllConfig("matrix_PackManager_Hide", DisablePackBean.class);
                // A null or empty config list skips hiding entirely. Null entries, and entries
                // whose type is not TYPE_HIDE, are ignored, and their packageIdent is never added
                // as a disable key.
                if (disablePackBeans != null && disablePackBeans.size() > 0) {
                    for (DisablePackBean disablePackBean : disablePackBeans) {
                        if (disablePackBean != null && disablePackBean.type == DisablePackBean.TYPE_HIDE) {
                            LogUtil.e("PackManager", "添加需要隐藏子包：" + disablePackBean.packageIdent);
                            PackHelper.addDisableKey(disablePackBean.packageIdent);
                        }
                    }
                }
                PackManager.getInstance().initData();
                //上报本地已有包
                List<LocalPackInfo> localPackInfos = PackManager.getInstance().getLocalPackInfo(true);
                if (localPackInfos != null && localPackInfos.size() > 0) {
                    // size is the total count as text, and the same value goes with every event.
                    // For example, with 3 local packs, three events are recorded, each carrying
                    // "3" and that pack's key.
                    String size = localPackInfos.size() + "";
                    for (LocalPackInfo info : localPackInfos) {
                        AnalysisManager.recordEvent("67f3f8d8-5783-483d-8ed9-c66a07a7dc23", size, info.getKey());
                        PackEventHelper.postLocalPack(info);
                    }
                }

                //将默认子包的数据存入SD卡
                HomeDefaultPackData.Companion.saveDefaultDataIntoSD();
            }
        });
    }

    @Override
    public void onDownloadStartSuccess(PackDownloadInfo downloadInfo) {
    }

    /**
     * The INTO_GAME_SILENCE_DOWNLOADING extra must be present on downloadInfo, because casting a
     * null Object to boolean throws NullPointerException.
     */
    @Override
    public void onStartDownloadSuccess(PackDownloadInfo downloadInfo, boolean isShowNotice) {
        boolean intoGameSilenceDownloading = (boolean) downloadInfo.getExtra("INTO_GAME_SILENCE_DOWNLOADING");
        BBLogUtil.d("PackageABTestManager_TAG", "onStartDownloadSuccess, intoGameSilenceDownloading: " + intoGameSilenceDownloading);
        // Feedback happens only when a notice is requested and the download is not a silent
        // in-game one. In that case the sound always plays, while the VIP tip is added on top for
        // members.
        if (isShowNotice && !intoGameSilenceDownloading) {
            // The tip fires for members when the pack is paid or is a free trial. For example, a
            // member starting a non-free pack gets the rxbus_show_vip_tip bean, but a member
            // starting a plain free pack does not.
            if (AccountManager.getMemberData().isMembers()
                    && (!PackManager.getInstance().isFree(downloadInfo) || PackManager.getInstance().isFreeTry(downloadInfo))) {
                //会员情况下，下载付费子包显示会员提示toast
                WorldRxBean bean = new WorldRxBean();
                bean.action = "rxbus_show_vip_tip";
                RxBus.get().post("rxbus_tag_world_activity", bean);
            }

            SoundManager.get().playEffectOnlyWorldMainActivity(0);
        }
    }

    @Override
    public void onDownloadEnd(PackDownloadInfo downloadInfo, boolean isStartSuccess) {
    }

    /**
     * The start event opened on AiolosAnalysisManager here uses the same id that onDownloadSuccess
     * passes to endEvent, so the two calls bracket one download.
     */
    @Override
    public void onDownloadStart(PackDownloadInfo downloadInfo) {
        if (downloadInfo != null) {
            LogUtil.e(TAG, "开始下载：" + downloadInfo.getKey() + "/" + downloadInfo.getName());
        }

        // The PackDownloadInfo topic only receives the info for downloads with notices open.
        // Silent downloads are tracked through analytics and PackEventHelper alone.
        if (downloadInfo.isOpenNotice()) {
            RxBus.get().post("PackDownloadInfo", downloadInfo);
        }

        AnalysisManager.recordEvent("ED656D7FA_B725_4C0F_90E8_0CF7233307AD", downloadInfo.getKey(), NetUtil.getNetString());
        AiolosAnalysisManager.getInstance().startEvent("0e4c5216-0687-4e44-9c19-9a1bfa1d7cc9", downloadInfo.getKey(), NetUtil.getNetString());
        PackEventHelper.downloadStart(downloadInfo);
    }

    /**
     * Batch variant. It returns true on the paths that interrupt the batch or hand it to traffic
     * verification, and false on every other path.
     */
    @Override
    public boolean onDownloadStartIntercept(List<String> downloadingKeys, int stage, Map<String, Object> params, BatchDownloadBuilder builder) {
        // params must contain INTO_GAME_SILENCE_DOWNLOADING, since a missing entry would fail when
        // unboxed to boolean.
        boolean intoGameSilenceDownloading = (boolean) params.get("INTO_GAME_SILENCE_DOWNLOADING");
        BBLogUtil.d("PackageABTestManager_TAG", "onDownloadStartIntercept, intoGameSilenceDownloading: " + intoGameSilenceDownloading);
        boolean isNotice = !builder.isSilenceDownload() && !intoGameSilenceDownloading;//不允许静默下载，并且不需要静默下载
        // Free space is checked once, up front, for every stage, even those that never read the
        // result.
        boolean needClean = needClean();
        // Stage 1 only gives feedback (a toast, plus a sound when PluginBase.isForeground) and
        // returns false.
        if (stage == 1) {//正在下载
            if (isNotice) {
                ToastUtil.showToastShort(UIUtil.getString(R.string.download_downloading));
                if (PluginBase.isForeground) {
                    SoundManager.get().playEffectOnlyWorldMainActivity(1);
                }
            }
        } else if (stage == 2) {//无网络
            if (isNotice) {
                ToastUtil.showToastShort(BBHelper.getAppContext().getString(R.string.net_nonet_try));
                if (PluginBase.isForeground) {
                    SoundManager.get().playEffectOnlyWorldMainActivity(3);
                }
            }
            // The analytics event for stage 2 is recorded whether or not a notice is shown.
            AnalysisManager.recordEvent("f250ce14-0efc-40fc-8d8a-fdc3078adf90", "\u65E0\u7F51\u7EDC");
        } else if (stage == 0) {
            // For notified batches, traffic verification is checked before space. Because the
            // method returns true right after showing the dialog, the space check is not reached
            // on that path, and a successful verification calls continueDownload directly from the
            // listener.
            if (isNotice) {
                if (needTrafficVerify()) {
                    // Voice is requested and the title is set only on non-international builds.
                    // International builds pass a null title.
                    VerifyManager.verifyNetwork()
                            .setForceShow(true)
                            .setRequestVoice(!ApkUtil.isInternationalApp())
                            .setTitle(ApkUtil.isInternationalApp() ? null : "正在使用流量，如需继续请验证")
                            .setPlace("下载子包")
                            .addSuccessListener(votes -> {
                                UserManager.trafficVerifySuccess();
                                builder.continueDownload();
                            })
                            .addFailListener(votes -> {
                                builder.interrupt();
                                AnalysisManager.recordEvent("f250ce14-0efc-40fc-8d8a-fdc3078adf90", "流量验证");
                            })
                            .show(App.get().getCurAct());
                    return true;
                }
                if (needClean) {
                    cleanFailed();
                    builder.interrupt();
                    return true;
                }
            } else {//不需要提示
                // For a silent batch, low space is recorded and the batch is interrupted. No
                // toast or sound is played.
                if (needClean) {
                    AnalysisManager.recordEvent("f250ce14-0efc-40fc-8d8a-fdc3078adf90", "空间不足");
                    builder.interrupt();
                    return true;
                }
            }
        } else {
            // For any other stage, only a notified batch with low space is interrupted. A silent
            // batch at such a stage returns false even when space is low.
            if (needClean) {
                if (isNotice) {
                    cleanFailed();
                    builder.interrupt();
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onDownloadSlowly(PackDownloadInfo downloadInfo, String key) {
        //可以提示 用户下载速度太慢
        PackEventHelper.downloadSlowly(downloadInfo, key);
    }

    /**
     * Verification is needed only when the device is on mobile traffic and the user's
     * traffic-verify switch is on.
     */
    private boolean needTrafficVerify() {
        return NetUtil.isUseTraffic() && UserManager.getSwitchTrafficVerify();
    }

    private boolean needClean() {
        // The helper is passed 200 * 1024 * 1024 = 209,715,200 bytes. A result of zero or less is
        // treated as not enough room, so cleanup is required.
        long mForceCleanSize = SdUtil.getGameSDAvailableSizeByte(200 * 1024 * 1024);
        return mForceCleanSize <= 0;
    }

    /**
     * Single-pack variant. Unlike the batch one, every failing stage reports
     * PackEventHelper.startDownloadFailed. Stage 1 plays a sound but shows no toast, and stage 3's
     * toast appears only in debug builds.
     */
    @Override
    public boolean onDownloadStartIntercept(String key, int stage, Map<String, Object> params, DownloadBuilder builder) {
        boolean isNotice = !builder.isSilenceDownload();
        // The download info is read once and captured by the verification listeners, which may run
        // after this method has returned true.
        PackDownloadInfo downloadInfoCopy = builder.getDownloadInfo();
        if (stage == 1) {//超上限了
            if (isNotice) {
                if (PluginBase.isForeground) {
                    SoundManager.get().playEffectOnlyWorldMainActivity(1);
                }
            }
            PackEventHelper.startDownloadFailed(downloadInfoCopy, "正在下载");
        } else if (stage == 2) {//无网络
            if (isNotice) {
                ToastUtil.showToastShort(BBHelper.getAppContext().getString(R.string.net_nonet_try));
                if (PluginBase.isForeground) {
                    SoundManager.get().playEffectOnlyWorldMainActivity(3);
                }
            }
            AnalysisManager.recordEvent("f250ce14-0efc-40fc-8d8a-fdc3078adf90", "无网络");
            PackEventHelper.startDownloadFailed(downloadInfoCopy, "设备无网络");
        } else if (stage == 3) {
            if (BBHelper.isDebug()) {
                ToastUtil.showToastShort("参数异常！或不支持该下载！！！");
            }
            AnalysisManager.recordEvent("f250ce14-0efc-40fc-8d8a-fdc3078adf90", "参数异常");
            PackEventHelper.startDownloadFailed(downloadInfoCopy, "参数异常");
        } else if (stage == 0) {//是否使用的是流量
            boolean needClean = needClean();//是否需要清理
            if (isNotice) {//需要提示
                // The activity is captured before the dialog opens so the cleanup view can later
                // appear on it. showClean falls back to getCurAct() if it is null.
                Activity context = App.get().getCurrentAct();
                if (needTrafficVerify()) {//需要进行流量验证
                    VerifyManager.verifyNetwork()
                            .setForceShow(true)
                            .setRequestVoice(!ApkUtil.isInternationalApp())
                            .setTitle(ApkUtil.isInternationalApp() ? null : "正在使用流量，如需继续请验证")
                            .setPlace("下载子包")
                            .addSuccessListener(votes -> {
                                UserManager.trafficVerifySuccess();
                                if (needClean) {
                                    tryToShowClean(context, key, builder);
                                    return;
                                }
                                ThreadManager.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        builder.continueDownload();
                                    }
                                });
                            })
                            .addFailListener(votes -> {
                                builder.interrupt();
                                //验证失败
                                AnalysisManager.recordEvent("f250ce14-0efc-40fc-8d8a-fdc3078adf90", "流量验证");
                                PackEventHelper.startDownloadFailed(downloadInfoCopy, "家长验证失败");
                            })
                            .show(App.get().getCurAct());
                    return true;
                }
                // This branch is reached only when no traffic verification is required. In that
                // case low space leads straight to the cleanup flow.
                if (needClean) {
                    tryToShowClean(context, key, builder);
                    return true;
                }
                //流量直接开始下载
                AnalysisManager.recordEvent("L077E6C68_CE02_957F_E420_5906D418E79B", key);
            } else {//静默不提示的
                // Silent downloads never show the cleanup view. Low space is recorded, reported as
                // a start failure and interrupted.
                if (needClean) {
                    AnalysisManager.recordEvent("f250ce14-0efc-40fc-8d8a-fdc3078adf90", "空间不足");
                    PackEventHelper.startDownloadFailed(builder.getDownloadInfo(), "空间不足");
                    builder.interrupt();
                    return true;
                }
            }
            // downloadClick is reached only for stage 0 downloads that were not intercepted:
            // notified ones with no verification or cleanup needed, and silent ones with enough
            // space.
            PackEventHelper.downloadClick(downloadInfoCopy);
        }
        return false;
    }

    /**
     * If cleanup succeeds, the download continues. If it fails, the result matches
     * tryToShowClean's fallback: toast, analytics, a start-failure report and an interrupt.
     */
    private void showClean(Activity context, String key, DownloadBuilder builder) {
        WorldCleanManager.getInstance().showCleanView(context == null ? App.get().getCurAct() : context, key, new WorldCleanManager.Callback() {
            @Override
            public void onResult(boolean success) {
                if (success) {
                    if (builder != null) {
                        builder.continueDownload();
                    }
                } else {
                    cleanFailed();
                    PackEventHelper.startDownloadFailed(builder.getDownloadInfo(), "空间不足");
                    builder.interrupt();
                }
            }
        });
    }

    /**
     * 可以弹清理页时弹出，否则直接按空间不足处理
     */
    private void tryToShowClean(Activity context, String key, DownloadBuilder builder) {
        // WorldCleanManager decides whether the cleanup page may be shown at all. When it may not,
        // the download fails immediately as out of space.
        if (WorldCleanManager.getInstance().needToShow()) {
            showClean(context, key, builder);
        } else {
            cleanFailed();
            PackEventHelper.startDownloadFailed(builder.getDownloadInfo(), "空间不足");
            builder.interrupt();
        }
    }

    @Override
    public void onDownloadInfoOutOfDate(PackDownloadInfo downloadInfo) {
        // A null info is ignored, so no out-of-date event is recorded.
        if (downloadInfo == null) {
            return;
        }
        AnalysisManager.recordEvent("d051ef3f-9c5a-4624-90f4-1d9fb45d74eb", downloadInfo.getKey());
    }

    @Override
    public void onDownloadPending(PackDownloadInfo downloadInfo) {
        if (downloadInfo != null) {
            LogUtil.e(TAG, "加入下载队列：" + downloadInfo.getKey() + "/" + downloadInfo.getName());
            // Pending downloads are reported to PackEventHelper through the start-failure path,
            // labelled as over the download limit.
            PackEventHelper.startDownloadFailed(downloadInfo, "超过下载上限");
        }
        if (downloadInfo.isOpenNotice()) {
            RxBus.get().post("PackDownloadInfo", downloadInfo);
        }
    }

    @Override
    public void onDownloadFailed(PackDownloadInfo downloadInfo) {
        if (downloadInfo != null) {
            LogUtil.e(TAG, "下载失败：" + downloadInfo.getKey() + ":" + downloadInfo.getErrorMsg());
        }

        // Notified downloads show a failure toast and post the info on the PackDownloadInfo topic.
        // Silent ones instead post a SILENCE_DOWNLOAD_FAIL bean carrying the info to the world
        // activity. Analytics and PackEventHelper are updated in both cases.
        if (downloadInfo.isOpenNotice()) {
            ToastUtil.showToastShort(App.get().getString(R.string.download_failed));
            RxBus.get().post("PackDownloadInfo", downloadInfo);
        } else {
            WorldRxBean bean = new WorldRxBean();
            bean.action = "PackAction_SILENCE_DOWNLOAD_FAIL";
            bean.obj = downloadInfo;
            RxBus.get().post("rxbus_tag_world_activity", bean);
        }

        AnalysisManager.recordEvent("a4b8f326-b5f6-40b2-8c28-b67ccba86c45", downloadInfo.getErrorMsg());
        PackEventHelper.packDownloadFailed(downloadInfo);
    }

    @Override
    public void onDownloadStateUpdate(PackDownloadInfo downloadInfo) {
        if (downloadInfo != null) {
            LogUtil.e(TAG, "进度更新" + downloadInfo.getKey() + ":" + downloadInfo.getProgress());
        }
        if (downloadInfo.isOpenNotice()) {
            // Only progress below 100 is posted here. A notified download's final state reaches
            // the PackDownloadInfo topic through onDownloadSuccess.
            if (downloadInfo.getProgress() < 100) {
                LogUtil.i(TAG, "111111");
                RxBus.get().post("PackDownloadInfo", downloadInfo);
            }
        }
    }

    @Override
    public void onDownloadSuccess(PackDownloadInfo downloadInfo) {
        if (downloadInfo != null) {
            LogUtil.e(TAG, "下载成功：" + downloadInfo.getKey() + "/" + downloadInfo.getName() + "/" + downloadInfo.getProgress());
        }

        // The success path mirrors onDownloadFailed: a toast plus a topic post when notified, or a
        // SILENCE_DOWNLOAD_SUCCESS bean for silent downloads.
        if (downloadInfo.isOpenNotice()) {
            ToastUtil.showToastShort(App.get().getString(R.string.download_completed));
            RxBus.get().post("PackDownloadInfo", downloadInfo);
        } else {
            WorldRxBean bean = new WorldRxBean();
            bean.action = "PackAction_SILENCE_DOWNLOAD_SUCCESS";
            bean.obj = downloadInfo;
            RxBus.get().post("rxbus_tag_world_activity", bean);
        }
        // This closes the timed analytics event opened in onDownloadStart.
        AiolosAnalysisManager.getInstance().endEvent("0e4c5216-0687-4e44-9c19-9a1bfa1d7cc9");
        AnalysisManager.recordEvent("60cba329-2394-401d-96a0-ca17c629629d", downloadInfo.getKey(), NetUtil.getNetString());
        PackEventHelper.packDownloadCompleted(downloadInfo);
    }

    @Override
    public void onPackStateUpdate(String key) {
        // Any pack state change is forwarded to the world activity as a refresh request for the
        // item with that key.
        WorldRxBean bean = new WorldRxBean();
        bean.action = "PackAction_REFRESH_ITEM";
        bean.value = key;
        RxBus.get().post("rxbus_tag_world_activity", bean);
    }

    /**
     * Shared by both intercept paths and the cleanup callbacks. The toast and analytics event
     * always happen, but the sound plays only on non-international builds while
     * PluginBase.isForeground is true.
     */
    private void cleanFailed() {
        ToastUtil.showToastShort(App.get().getString(R.string.space_is_not_enough));
        AnalysisManager.recordEvent("f250ce14-0efc-40fc-8d8a-fdc3078adf90", "空间不足");
        if (!ApkUtil.isInternationalApp() && PluginBase.isForeground) {//空间不足提示音
            SoundManager.get().playEffectOnlyWorldMainActivity(6);
        }
    }
}
