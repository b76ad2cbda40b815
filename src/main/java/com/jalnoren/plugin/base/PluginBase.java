/*
 * Holds the host app's base services and hooks them into the module lifecycle, the home-page
 * lifecycle, activity results and permission results. Init runs in stages: initSDK sets up
 * installers, UI animation and sound defaults, the native-game protocol handler and a preload hook
 * that copies game resources; onApplicationCreate sets default state and start markers;
 * afterSDKInit sends device-info events, registers debug domain switches and a remote-config
 * callback. Much of this work runs only when the process is the main one, checked through App or
 * BBHelper. The static isForeground flag is shared state that the process foreground and
 * background callbacks keep up to date.
 */
package com.jalnoren.plugin.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.jalnoren.R;
import com.jalnoren.app.App;
import com.jalnoren.base.AppGlobal;
import com.jalnoren.base.ConstTag;
import com.jalnoren.base.constants.AppModuleName;
import com.jalnoren.base.template.AppModule;
import com.jalnoren.gamecore.manager.ViVoProcessManager;
import com.jalnoren.managers.AnalyticsManager;
import com.jalnoren.managers.AppSwitchManager;
import com.jalnoren.managers.JalnorenPayManager;
import com.jalnoren.managers.BaseServiceManager;
import com.jalnoren.managers.CopyResourceManager;
import com.jalnoren.managers.CrashExtraInfoManager;
import com.jalnoren.managers.DeviceInfoManager;
import com.jalnoren.managers.GetInstallAppListLogic;
import com.jalnoren.managers.MainViewActivatingManager;
import com.jalnoren.managers.ProductControlManager;
import com.jalnoren.managers.RequestPermissionManager;
import com.jalnoren.managers.SaveImageToAlbumManager;
import com.jalnoren.managers.SchemeManager;
import com.jalnoren.utils.ExtendReflectUtil;
import com.jalnoren.utils.MediaPlayerUtil;
import com.jalnoren.utils.SoundUtil;
import com.jalnoren.utils.UIUtil;
import com.jalnoren.utils.WorldSPUtil;
import com.jalnoren.utils.downloadutils.InstallUtil;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.baseservice.BBAppHelper;
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager;
import com.ralbetec.jalnoren.baseservice.interfaces.IBBActivityResult;
import com.ralbetec.jalnoren.baseservice.interfaces.IBBHomePageLifecycle;
import com.ralbetec.jalnoren.baseservice.interfaces.IRequestPermissionsResult;
import com.ralbetec.jalnoren.baseservice.manager.PreLoadManager;
import com.ralbetec.jalnoren.baseservice.module.IConfigManager;
import com.ralbetec.jalnoren.baseservice.net.BBDomain;
import com.ralbetec.jalnoren.baseservice.net.BBNetWorkHelper;
import com.ralbetec.jalnoren.download.DownloadManager;
import com.ralbetec.jalnoren.ds.base.DebugSystemManager;
import com.ralbetec.jalnoren.ds.base.controller.ControllerRadioButton;
import com.ralbetec.jalnoren.engine.EngineMessageManager;
import com.ralbetec.jalnoren.engine.template.IProtocolHandler;
import com.ralbetec.jalnoren.utils.BBAnimatorUtil;
import com.ralbetec.jalnoren.utils.BBSoundUtil;
import com.ralbetec.jalnoren.utils.ToastUtil;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.LinkedHashMap;
import java.util.List;

import jonathanfinerty.once.Once;

/**
 * 也叫BaseService，这个模块是用来存放主程中一些基础逻辑
 */
public class PluginBase extends AppModule implements IBBHomePageLifecycle, IBBActivityResult, IRequestPermissionsResult {

    /**
     * Set true in onProcessForeground and false in onProcessBackground; it stays false until the
     * first foreground callback.
     */
    public static boolean isForeground = false;

    public PluginBase(Context context) {
        super(context);
    }

    @Override
    public void initSDK() {
        super.initSDK();
        // Install and device-info managers start only in the main process; the later lifecycle
        // calls to DeviceInfoManager run in every process.
        if (App.get().isMainProcess()) {
            InstallUtil.get().init();
            DeviceInfoManager.get().init();
        }

        // 配置按钮全局缩放动画
        BBAnimatorUtil.setScaleConfig(0.85f, 200L);
        BBSoundUtil.get().setClickSoundResId(R.raw.click_sound_effect);

        ProductControlManager.INSTANCE.init();

        //打开native游戏的代码定制化
        EngineMessageManager.setProtocolHandler(new IProtocolHandler() {
            @Override
            public String dispatchProtocol(String name) {
                // The second argument sent to openProtocol depends only on the u3d flag: "2" when
                // it is set, "1" otherwise.
                if (App.get().u3d) {
                    return ExtendReflectUtil.openProtocol(name, "2");
                } else {
                    return ExtendReflectUtil.openProtocol(name, "1");
                }
            }
        });

        // The preload hook is added only in the main process, so resource copying never starts
        // from other processes.
        if (BBHelper.isMainProcess()){
            // 增加预加载回调，用于拷贝游戏资源
            PreLoadManager.getInstance().addPreLoadCallback(new PreLoadManager.PreLoadCallback() {
                @Override
                public void onPreLoad() {
                    // 拷贝游戏资源
                    CrashExtraInfoManager.INSTANCE.setExtraInfo("appState", "拷贝游戏资源");
                    // The crash extra info is set first, so a crash during the copy is reported
                    // with that app state.
                    CopyResourceManager.getInstance().startToCopyResource();
                }
            });
        }
    }

    @Override
    public void onApplicationCreate() {
        // Runs in every process; everything below it in this method is limited to the main
        // process.
        BaseServiceManager.get().setDefaultState();
        if (App.get().isMainProcess()) {//仅仅在主进程执行
            Once.markDone("common_app_start_time");
            AppGlobal.initSet();
            WorldSPUtil.onApplicationCreate();
            GetInstallAppListLogic.get().setGlobalEnableToGetInstallAppList();
        }
    }

    @Override
    public void afterSDKInit() {
        super.afterSDKInit();
        LogUtil.d("PluginBaseService afterSDKInit");
        if (App.get().isMainProcess()) {//仅仅在主进程执行
            DebugHelper.initDebugSwitch();
            sendEventOnAppStart();
            // 显示开发TAG
            ConstTag.INSTANCE.showLogTag();
            initDebug();
            // 获取远程开关后处理开关数据
            ConfigManager.getInstance().addRequestCallback(new IConfigManager.RequestCallback() {
                @Override
                public void onResult(boolean b) {
                    LogUtil.i("PluginBaseService", "获取全局配置开关");
                    AppSwitchManager.get().processSwitchData();
                }
            });
            //删除下载缓存资源
            DownloadManager.clearCache();
        }
        // Sits outside the main-process block, so the launch event is sent from every process that
        // reaches afterSDKInit.
        AnalyticsManager.sendLaunchEvent();
    }

    @Override
    public void onHomePageResume(Activity activity) {
        MainViewActivatingManager.onGameResume();
        MediaPlayerUtil.getInstance().onResume();
        // Purchases are queried on each home-page resume, not only the first one.
        JalnorenPayManager.INSTANCE.queryPurchasesAsync();
    }

    @Override
    public void onHomePagePause(Activity activity) {
        MediaPlayerUtil.getInstance().onPause();
    }

    @Override
    public void onHomePageCreate(Activity activity, Bundle savedInstanceState) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        AnalyticsManager.get().sendInfo();
        BaseServiceManager.get().removeRubbish();
        AnalyticsManager.sendHomePageCreateEvent();
    }

    /**
     * Maps a domain state to a radio index whose order matches the insertion order of the maps in
     * getRadioDatas: RELEASE 0, PRE 1, DEBUG 2, DEV 3. Any other value, null included, falls back
     * to 2 in a debug app and 0 otherwise; for example "UNDEFINED" gives 0 in a release app.
     */
    private int getDomainStateIndex(String domainState) {
        int defaultState = 0;
        if (TextUtils.equals(domainState, "RELEASE")) {
            defaultState = 0;
        } else if (TextUtils.equals(domainState, "PRE")) {
            defaultState = 1;
        } else if (TextUtils.equals(domainState, "DEBUG")) {
            defaultState = 2;
        } else if (TextUtils.equals(domainState, "DEV")) {
            defaultState = 3;
        } else {
            defaultState = BBHelper.isDebugApp() ? 2 : 0;
        }

        return defaultState;
    }

    @Override
    public void onHomePageDestroy(Activity activity) {
        MediaPlayerUtil.getInstance().onDestory();
        DeviceInfoManager.get().onDestory();
    }

    @Override
    public void onHomePageShow(boolean isShow) {
        SchemeManager.get().onWelcomeScene();
    }

    @Override
    public void onProcessForeground() {
        super.onAppForeground();
        // The log tags each call with the process name, because this callback fires per process
        // while onAppForeground is limited to the main one here.
        LogUtil.d("PluginBaseService", "onProcessForeground", BBHelper.getProcessName());
        CrashExtraInfoManager.INSTANCE.onAppForeground();
        isForeground = true;
        DeviceInfoManager.get().onForeground();

    }

    @Override
    public void onProcessBackground() {
        super.onAppBackground();
        LogUtil.d("PluginBaseService", "onProcessBackground", BBHelper.getProcessName());
        CrashExtraInfoManager.INSTANCE.onAppBackground();
        isForeground = false;
        // Sound effects are released whenever the process goes to the background.
        SoundUtil.get().releaseEffect();
        DeviceInfoManager.get().onBackground();
    }

    @Override
    public void onAppForeground() {
        super.onAppForeground();
        LogUtil.d("PluginBaseService", "onAppForeground");
        // The ViVo process manager starts and stops only from the main process, in onAppForeground
        // and onAppBackground.
        if (BBHelper.isMainProcess()) {
            ViVoProcessManager.get().onStart();
        }
    }

    @Override
    public void onAppBackground() {
        super.onAppBackground();
        LogUtil.d("PluginBaseService", "onAppBackground");
        if (BBHelper.isMainProcess()) {
            ViVoProcessManager.get().onStop();
        }
    }

    /**
     * 设备信息统计
     */
    private void sendEventOnAppStart() {
        // Every event sits inside one try, so an exception logs a stack trace, skips the rest of
        // the events and does not leave afterSDKInit.
        try {
            AnalysisManager.recordEvent("S235A6C52_E371_91AA_916F_322CF1AB98CA", BBAppHelper.getAppConfig().abi);
            //运行内存
            float ram = BBAppHelper.getAppConfig().ram;
            // Multiplies ram by 1024*1024 and divides by 10^9. For example ram 3800 gives
            // 3800*1048576/1e9 ≈ 3.98, which the "#" pattern with HALF_UP rounds to "4", recorded
            // as "4g".
            float ramGigabytes = ram * 1024f * 1024f / 1000000000f;
            DecimalFormat df = new DecimalFormat("#");
            df.setRoundingMode(RoundingMode.HALF_UP);
            AnalysisManager.recordEvent("P7E304125_C5A5_D005_C3D1_6B25A39BEC98", df.format(ramGigabytes) + "g");

            //CPU频率
            float cpuFreq = BBAppHelper.getAppConfig().cpuMaxFreqKHz;
            // The "#.0" pattern keeps one decimal place and drops a leading zero: 1.25 becomes
            // "1.3" under HALF_UP, and 0.5 becomes ".5". The raw cpuMaxFreqKHz value is formatted
            // without scaling before "GHZ" is appended.
            DecimalFormat dfCpu = new DecimalFormat("#.0");
            dfCpu.setRoundingMode(RoundingMode.HALF_UP);
            AnalysisManager.recordEvent("K89068DD9_54AD_8792_795E_E70029A5540A", dfCpu.format(cpuFreq) + "GHZ");
            // 是否需要限制内存占用
            AnalysisManager.recordEvent("EC51CE878_C409_D47F_5E23_EE77C9C5DE01", UIUtil.needLimitMemoryUsage() ? "1" : "0");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String desc() {
        return "BaseService组件";
    }

    @Override
    protected Object getModuleImpl() {
        return this;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Only request code 8420 is handled; results for every other code are ignored here.
        if (requestCode == 8420) {
            InstallUtil.get().analytics4InstallCancel();
        }
    }

    @Override
    public String getModuleName() {
        return AppModuleName.BaseService;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Both handlers receive every permission result, whatever the request code.
        RequestPermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SaveImageToAlbumManager.get().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void initDebug() {
        // The global switch reads and writes the shared domain state in BBNetWorkHelper; the
        // toasts state that a change takes effect after a restart.
        DebugSystemManager.getInstance().addController(new ControllerRadioButton("统一域名控制", "可控制所有域名的环境（当域名单独设置了环境则不受该开关控制）") {
            @Override
            public void onReset() {
                BBNetWorkHelper.resetDomainState();
                ToastUtil.showToastShort("域名环境重置成功，重启后生效");
            }

            @Override
            public int getDefaultIndex() {
                // The default and current index both come from the same stored state, so they are
                // always equal.
                String domainState = BBNetWorkHelper.getDomainState();
                return getDomainStateIndex(domainState);
            }

            @Override
            public int getCurrentIndex() {
                String domainState = BBNetWorkHelper.getDomainState();
                return getDomainStateIndex(domainState);
            }

            @Override
            public LinkedHashMap<String, String> getRadioDatas() {
                // A LinkedHashMap keeps insertion order, so the radio positions match the indexes
                // returned by getDomainStateIndex. A new map is built on each call.
                return new LinkedHashMap<String, String>() {
                    {
                        put("RELEASE", "正式环境");
                        put("PRE", "预发布环境");
                        put("DEBUG", "测试环境");
                        put("DEV", "开发环境");
                    }
                };
            }

            @Override
            public void onChange(int currentSelectIndex, String key, String value) {
                BBNetWorkHelper.setDomainState(key);
                ToastUtil.showToastShort("域名环境修改成功，重启后生效");
            }
        });
        // One extra controller is added per domain; a null or empty list adds only the global
        // switch.
        List<BBDomain> domains = BBNetWorkHelper.getDomainList();
        if (domains != null && domains.size() > 0) {
            for (BBDomain domain : domains) {
                DebugSystemManager.getInstance().addController(new ControllerRadioButton(domain.getTitle(), domain.getUrl()) {
                    @Override
                    public void onReset() {
                        BBNetWorkHelper.setDomainState("UNDEFINED");
                    }

                    @Override
                    public int getDefaultIndex() {
                        // Each per-domain controller reads its index from that domain's own state,
                        // not from the global one.
                        return getDomainStateIndex(domain.getDomainState());
                    }

                    @Override
                    public int getCurrentIndex() {
                        return getDomainStateIndex(domain.getDomainState());
                    }

                    @Override
                    public LinkedHashMap<String, String> getRadioDatas() {
                        return new LinkedHashMap<String, String>() {
                            {
                                // The labels append each environment's URL so the choice shows the
                                // address it selects.
                                put("RELEASE", "正式环境：" + domain.getReleaseUrl());
                                put("PRE", "预发布环境：" + domain.getPreUrl());
                                put("DEBUG", "测试环境：" + domain.getDebugUrl());
                                put("DEV", "开发环境：" + domain.getDevUrl());
                            }
                        };
                    }

                    @Override
                    public void onChange(int currentSelectIndex, String key, String value) {
                        //切换域名环境
                        ToastUtil.showToastShort("域名环境修改成功，重启后生效");
                        // The chosen key is stored on this BBDomain object; the toast is shown
                        // before the state is set.
                        domain.setDomainState(key);
                    }
                });
            }
        }
    }
}
