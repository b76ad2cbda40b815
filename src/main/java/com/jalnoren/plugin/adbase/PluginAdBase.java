/*
 * Acts as the ad module registered under AppModuleName.AdBase, and serves as its own IAdBase
 * implementation. After SDK init it activates the ad strategy and then splits by process. The main
 * process builds the debug page, while other processes initialise the ad SDK and register
 * RequestAdBroadcastReceiver, so that removeAllBanner in the main process can clear their banners
 * too. Banner calls and activity lifecycle events are forwarded to AdManager.banner and
 * BannerManager, and foreground and background changes go to JalnoRenAdStrategy. While a home page
 * exists it keeps one account listener that re-requests the ad config on login. The splash methods
 * and the whole "废弃" section are empty or return false, 0 or null.
 */
package com.jalnoren.plugin.adbase;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.jalnoren.base.constants.AppModuleName;
import com.jalnoren.base.template.AppModule;
import com.jalnoren.bean.ADMediaBean;
import com.jalnoren.managers.AppAdManager;
import com.jalnoren.plugin.adbase.banner.overseas.BannerManager;
import com.jalnoren.plugin.adbase.core.AppActivateManager;
import com.jalnoren.plugins.ad.AdManager;
import com.jalnoren.plugins.interfaces.BBADSplashActionListener;
import com.jalnoren.plugins.interfaces.IADPollingRequestListener;
import com.jalnoren.plugins.interfaces.IAdBase;
import com.jalnoren.plugins.interfaces.IAdVipBannerLoadListener;
import com.jalnoren.plugins.interfaces.IWeMediaCallback;
import com.ralbetec.jalnoren.account.base.AccountCallback;
import com.ralbetec.jalnoren.account.base.interfaces.IAccountListener;
import com.ralbetec.jalnoren.ad.strategy.api.JalnoRenAdStrategy;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.baseservice.interfaces.IBBActivityLifecycle;
import com.ralbetec.jalnoren.baseservice.interfaces.IBBHomePageLifecycle;

import java.util.List;

/**
 * 描述：广告基础组件
 */
public class PluginAdBase extends AppModule<IAdBase> implements IAdBase,
        IBBHomePageLifecycle, IBBActivityLifecycle {

    private static final String TAG = "JalnoRenAd";

    public PluginAdBase(Context context) {
        super(context);
    }

    @Override
    public void afterSDKInit() {
        // The base class runs its own post-init step first; strategy activation then happens in
        // every process, before the process-specific branch.
        super.afterSDKInit();
        // 激活相关广告策略
        AppActivateManager.INSTANCE.activate();

        // Only non-main processes register the receiver. The main process therefore never handles
        // its own removal broadcast and clears its banners directly in removeAllBanner.
        if (BBHelper.isMainProcess()) {
            // 主进程
            OverseasDebugHelper.INSTANCE.createDebugSystemPage();
        } else {
            // 副进程
            AdOverSeasBaseManager.INSTANCE.initAdSDK();
            // 注册广播，用于接收主进程的广告消息
            RequestAdBroadcastReceiver.register();
        }
    }

    @Override
    public void onAppForeground() {
        super.onAppForeground();
        // Forwards after the base-class handling; onAppBackground mirrors this.
        JalnoRenAdStrategy.onForeground();
    }

    @Override
    public void onAppBackground() {
        super.onAppBackground();
        JalnoRenAdStrategy.onBackground();
    }

    @Override
    protected IAdBase getModuleImpl() {
        // Module lookup yields this same object as the IAdBase implementation.
        return this;
    }

    @Override
    public String getModuleName() {
        return AppModuleName.AdBase;
    }

    @Override
    public String desc() {
        return "广告基础组件";
    }

    @Override
    public void initSDK() {
        // Only injects the ad; initAdSDK is called separately in afterSDKInit, and only outside
        // the main process.
        AdOverSeasBaseManager.INSTANCE.injectAd();
    }

    @Override
    protected boolean autoRegister() {
        // Returning true opts this module into the base class's automatic registration.
        return true;
    }

    /**
     * =========================== 闪屏广告 per ===========================
     */
    @Override
    public void showSplash(ViewGroup bannerView, final BBADSplashActionListener listener) {
    }

    @Override
    public boolean isSplashLoaded() {
        // The splash methods here do nothing. This one returns false and the hot-load timeout is
        // 0, so callers going through this interface never see a loaded splash.
        return false;
    }

    @Override
    public void splashOnPause(Activity activity) {
    }

    @Override
    public void splashOnResume(Activity activity) {
    }

    @Override
    public void splashOnDestroy(Activity activity) {
    }

    @Override
    public long getHotLoadSplashLoadTimeOut() {
        return 0L;
    }

    @Override
    public void loadSplash(IADPollingRequestListener listener) {
    }

    /**
     * =========================== 闪屏广告 end ===========================
     */

    /**
     * =========================== Banner广告 per ===========================
     */
    @Override
    public void showBanner(String activityName) {
        // The activity name is the key that removeBanner must later be given to remove this
        // banner.
        AdManager.banner.showBanner(activityName);
    }

    @Override
    public void removeBanner(String sign) {
        AdManager.banner.removeBanner(sign);
    }

    @Override
    public void removeAllBanner() {
        // Only the main process broadcasts, and the send itself is posted as a task. Other
        // processes clear their banners when it arrives, while this process clears its own on the
        // next line.
        if (BBHelper.isMainProcess()) {
            RequestAdBroadcastReceiver.sendBroadcastForRemoveBanner();
        }
        AdManager.banner.removeAllBanner();
    }
    /**
     * =========================== Banner广告 end ===========================
     */


    @Override
    public boolean isAdCanLoad(int adType) {
        // Delegates with false as the second argument for every ad type.
        return AdOverSeasBaseManager.INSTANCE.isAdCanLoad(adType, false);
    }

    /**
     * =========================== 生命周期 per ===========================
     */
    @Override
    public void onHomePageCreate(final Activity activity, Bundle bundle) {
        // Runs on every home-page creation, whether or not a listener already exists.
        AppAdManager.get().startUp();
        // The null check keeps a single listener registered even if the home page is created again
        // without a destroy in between.
        if (mIAccountListener == null) {
            mIAccountListener = new IAccountListener() {
                @Override
                public void loginStateChange(boolean old, boolean newState) {
                    // 登录后，需要先更新广告配置文件
                    if (newState) {
                        AdOverSeasBaseManager.INSTANCE.requestAdConfig(false);
                    }
                }
            };
            AccountCallback.INSTANCE.addAccountListener(mIAccountListener);
        }
    }

    @Override
    public void onHomePageDestroy(Activity activity) {
        // Unregisters the listener and clears the field so that the next onHomePageCreate
        // registers a fresh one.
        if (mIAccountListener != null) {
            AccountCallback.INSTANCE.removeAccountListener(mIAccountListener);
            mIAccountListener = null;
        }
    }

    /**
     * Holds the account listener from onHomePageCreate until onHomePageDestroy.
     */
    private IAccountListener mIAccountListener;

    @Override
    public void onActivityResumed(Activity activity) {
        // Resume and pause skip a null activity; onActivityDestroyed below forwards without that
        // check and then calls the base class.
        if (activity != null) {
            BannerManager.INSTANCE.onResume(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (activity != null) {
            BannerManager.INSTANCE.onPause(activity);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        BannerManager.INSTANCE.onDestroy(activity);
        super.onActivityDestroyed(activity);
    }
    /** =========================== 生命周期 end ===========================*/

    /**
     * =========================== 暂时废弃使用 per ===========================
     */

    @Override
    public void updatePersonalData(boolean isAllowed) {
    }

    /**
     * Like updatePersonalData above, each method from here to the end has an empty body or returns
     * false or null, so vip, rest, insert, shutdown and we-media requests made through this module
     * have no effect.
     */
    @Override
    public void loadVipActivityEntry() {

    }

    @Override
    public void showVipActivityEntry(Activity activity, ViewGroup container) {

    }

    @Override
    public void closeVipActivityEntry() {

    }

    @Override
    public boolean isVipActivityEntryLoaded() {
        return false;
    }


    @Override
    public void closeRest(Activity activity, boolean fore) {

    }

    @Override
    public void loadAdRest() {

    }

    @Override
    public void restOnResume(Activity activity) {

    }

    @Override
    public void restOnPause(Activity activity) {

    }

    @Override
    public boolean isAdRestLoaded() {
        return false;
    }


    @Override
    public void showAdRest(ViewGroup parentCenter, IWeMediaCallback callback) {

    }

    @Override
    public void showAdWelcomeInsert(Activity activity) {

    }

    @Override
    public boolean isAdWelcomeInsertLoaded() {
        return false;
    }

    @Override
    public void welcomeInsertOnResume(Activity activity) {

    }

    @Override
    public void welcomeInsertOnPause(Activity activity) {

    }

    @Override
    public void welcomeInsertReleaseAudio() {

    }

    @Override
    public void loadVipBanner() {

    }

    @Override
    public void showVipBanner(Activity activity, IAdVipBannerLoadListener callback) {

    }

    @Override
    public void closeVipBanner() {

    }

    @Override
    public boolean isVipBannerLoad() {
        return false;
    }

    @Override
    public boolean isCanLoadBanner() {
        return false;
    }

    @Override
    public void loadShutdown() {

    }

    @Override
    public void closeShutdown(Context context, boolean fore) {

    }

    @Override
    public boolean isShutdownLoaded() {
        return false;
    }

    @Override
    public void loadAdWelcomeActivity() {

    }

    @Override
    public void showAdWelcomeActivity(Activity activity, ViewGroup parentCenter) {

    }

    @Override
    public boolean isLoadAdWelcomeActivity() {
        return false;
    }

    @Override
    public ADMediaBean getShutdownAdInfo() {
        // Callers must expect null for the shutdown ad info and view.
        return null;
    }

    @Override
    public View getShutdownView(List<? extends View> views, List<? extends View> eye_views) {
        return null;
    }

    @Override
    public void loadAdParentCenterInsert(IWeMediaCallback callback) {

    }

    @Override
    public void showAdParentCenterInsert(ViewGroup parentCenter) {

    }

    @Override
    public boolean isAdParentCenterInsertCanLoad() {
        return false;
    }

    @Override
    public void parentCenterInsertReleaseAudio() {

    }

    @Override
    public void parentCenterInsertOnResume(Activity activity) {

    }

    @Override
    public void parentCenterInsertOnPause(Activity activity) {

    }

    @Override
    public void closeParentCenterInsert(Context context) {

    }

    @Override
    public void closeAdWelcomeInsert(Activity activity) {

    }

    @Override
    public void showWeMedia(int weMediaType, ViewGroup container) {

    }

    @Override
    public void loadWeMedia(int weMediaType, IWeMediaCallback callback) {

    }

    @Override
    public boolean isWeMediaLoaded(int weMediaType) {
        // Reports every we-media type as not loaded.
        return false;
    }
    /** =========================== 暂时废弃使用 end ===========================*/

}
