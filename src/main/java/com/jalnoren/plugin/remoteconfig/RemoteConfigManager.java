/*
 * Wraps the Firebase Remote Config client behind a singleton that is created eagerly. initConfig
 * must run first: it sets the minimum fetch interval and the in-app XML defaults, and it stores
 * the client in a static field that fetchAndActivate and every getter depend on. A successful
 * fetchAndActivate marks the manager as fetched and copies each remote value into the shared
 * AppGlobal config objects, then saves them. It then posts an RxBus update, notifies the single
 * listener and, for new installs, records a one-time startup event. All getters prefix keys with
 * the project name, and in debug builds they also add a test suffix.
 */
package com.jalnoren.plugin.remoteconfig;

import android.text.TextUtils;

import com.jalnoren.app.App;
import com.jalnoren.base.AppGlobal;
import com.jalnoren.bean.FirebaseAdConfig;
import com.jalnoren.bean.FirebaseNetConfig;
import com.jalnoren.gamecore.analytics.WorldCommonAnalyticsManager;
import com.jalnoren.utils.WorldSPUtil;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.utils.RxBus;

import jonathanfinerty.once.Once;

public class RemoteConfigManager {
    public static final String TAG = "RemoteConfig";
    private static final String PROJECT_PREFIX = "scienceworld";
    /**
     * Null until initConfig runs. The getters return null while it is null, and fetchAndActivate
     * dereferences it directly, so calling fetchAndActivate first throws NullPointerException.
     */
    static FirebaseRemoteConfig firebaseRemoteConfig;
    private static RemoteConfigManager INSTANCE = new RemoteConfigManager();
    /**
     * Only one listener is held at a time; setListener overwrites any earlier one.
     */
    private RemoteConfigListener callback;

    /**
     * Set to true only after a successful fetch and never set back to false in this class.
     */
    private boolean fetched = false;

    public static RemoteConfigManager getInstance() {
        return INSTANCE;
    }

    /**
     * 应用所有配置
     */
    private void applyAllConfigs() {
        // Order matters where writes overlap: the individual switches applied after
        // applyCommonConfig overwrite any field of the same name that its bulk update may set.
        // applyUnlockAllGame and applyOverseasAdConfigs each save their own objects along the way.
        applyAdConfig();
        applyCommonConfig();
        applyUnlockAllGame();
        applyRateGuideSwitch();
        applyExpireTipsSwitch();
        applyGameAssetsSwitch();
        applyGameCleanSwitch();
        applyGameAutoStart();
        applyRecommendSwitch();
        applyGameExitDialog();
        applyOverseasAdConfigs();
        applyBuglySwitch();
        //保存数据
        AppGlobal.commonNetConfig.save();
    }

    public boolean isFetched() {
        return fetched;
    }

    public void initConfig() {
        // The interval is in seconds. A stored 0 counts as unset and becomes 3600, and debug
        // builds always use 60. Example: a stored 0 in release gives 3600, while a stored 7200 in
        // debug gives 60.
        long cacheExpiration = AppGlobal.commonNetConfig.remoteConfig_update_interval;
        if (cacheExpiration == 0) {
            cacheExpiration = 3600;
        }
        if (App.get().debug) {
            cacheExpiration = 60;
        }
        // Stores the client for the getters, then applies the interval and loads the bundled XML
        // defaults. The getters return those defaults for any key that has no activated remote
        // value.
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings config = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(cacheExpiration)
                .build();

        //设置请求模式
        firebaseRemoteConfig.setConfigSettingsAsync(config);
        //加载本地配置
        firebaseRemoteConfig.setDefaultsAsync(R.xml.world_remote_config);//local xml 配置
    }

    public void fetchAndActivate() {

        //开始拉取并激活
        firebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Task<Boolean> task) {
                        if (task.isSuccessful()) {
                            // Set before the configs are applied. applyAllConfigs then runs even
                            // when the task result is false, meaning nothing new was activated, so
                            // every successful fetch rewrites the AppGlobal configs.
                            fetched = true;

                            // boolean 代表是否有新数据
                            boolean updated = task.getResult();

                            //应用所有
                            applyAllConfigs();

                            // Posted after the configs are applied and saved, so RxBus subscribers
                            // to REMOTE_CONFIG_UPDATE read the updated values.
                            RxBus.get().post("REMOTE_CONFIG_UPDATE", true);

                            LogUtil.printBorder()
                                    .e(TAG, "remoteConfig 获取成功！：", "数据是否有更新：" + updated
                                            , JsonUtil.toJsonFormat(AppGlobal.commonNetConfig)
                                            , "广告开关："
                                            , JsonUtil.toJsonFormat(AppGlobal.adConfig));

                            //回调
                            if (callback != null) {
                                callback.onFetched(true);
                            }

                            //启动打点
                            if (WorldSPUtil.isNewInstallUser()) {
                                // Checking beenDone and then calling markDone makes this event go
                                // out at most once per tag for a new-install user. Its value is
                                // the Once count for common_app_start_time, sent as text.
                                if (!Once.beenDone("DF023111F_5A25_344A_BCC0_0F3F077004D7")) {
                                    Once.markDone("DF023111F_5A25_344A_BCC0_0F3F077004D7");
                                    AnalysisManager.recordEvent("DF023111F_5A25_344A_BCC0_0F3F077004D7", "" + Once.getCount("common_app_start_time"));
                                }
                            }
                        } else {
                            //拉取失败
                            LogUtil.e(TAG, "remoteConfig 获取失败！");

                            // A failed fetch leaves fetched and all the configs unchanged; only
                            // the listener hears false.
                            if (callback != null) {
                                callback.onFetched(false);
                            }
                        }
                    }
                });
    }

    //插屏间隔
    private void applyInterstitialInterval() {
        try {
            String key = "interstitial_interval_seconds_show";
            // The Long is unboxed here, which needs initConfig to have run. applyAllConfigs is
            // reached only after a successful fetch, so it always has.
            long interstitial_interval_seconds = getLong(key);
            LogUtil.e(TAG, key + key + "：" + interstitial_interval_seconds);
            AppGlobal.adOverseasConfig.updateInterstitialInterval(interstitial_interval_seconds);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

    }

    /**
     * Each boolean switch follows the same pattern: read the prefixed key, log it and copy it into
     * a commonNetConfig field, with persisting done once at the end of applyAllConfigs.
     */
    private void applyExpireTipsSwitch() {
        try {
            String key = "world_expire_tips_switch";
            boolean value = getBoolean(key);
            LogUtil.e(TAG, "remoteConfig 更新数据 "+key+"：" + value);
            AppGlobal.commonNetConfig.expireTipsSwitch = value;
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    //插屏广告配置
    private void applyInterstitialConfig() {
        try {
            String key = "interstitial_config";
            String value = getString(key);
            LogUtil.e(TAG, key + key + "：" + value);

            AppGlobal.adOverseasConfig.updateInterstitialConfig(value);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

    }

        //游戏内插屏广告配置
    private void applyPackInterstitialConfig() {
        try {
            String key = "pack_interstitial_config";
            String value = getString(key);
            LogUtil.e(TAG, key + key + "：" + value);

            AppGlobal.adOverseasConfig.updatePackInterstitialConfig(value);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

    }

    //评分引导开关
    private void applyRateGuideSwitch() {
        try {
            String key = "world_rate_guide_switch";
            boolean value = getBoolean(key);
            LogUtil.e(TAG, "remoteConfig 更新数据 " + key + "：" + value);
            AppGlobal.commonNetConfig.rateGuideSwitch = value;
            // Records an analytics event labelled with the on or off text for the switch state.
            AnalysisManager.recordEvent("SC0BEE37F_7328_955F_E649_0DDE81B1C8A8", value ? "开启" : "关闭");
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    //游戏资源Bundle下载
    private void applyGameAssetsSwitch() {
        try {
            String key = "world_game_assets_switch";
            boolean value = getBoolean(key);
            LogUtil.e(TAG, "remoteConfig 更新数据 " + key + "：" + value);
            AppGlobal.commonNetConfig.gameAssetsSwitch = value;
            // The event label names the asset source the switch selects: the bundle download when
            // true, the app's own CDN when false.
            AnalysisManager.recordEvent(WorldCommonAnalyticsManager.GAME_ASSETS_SWITCH_REQUEST_SUCCESS, value ? "bundle下载" : "自有CDN");
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    //推荐开关
    private void applyRecommendSwitch() {
        try {
            String key = "world_recommend_switch";
            boolean value = getBoolean(key);
            LogUtil.e(TAG, "remoteConfig 更新数据 " + key + "：" + value);
            AppGlobal.commonNetConfig.recommendSwitch = value;
            AnalysisManager.recordEvent(WorldCommonAnalyticsManager.NEW_RE_FIREBASE_SWITCH_GET_RESULT, value ? "开启" : "关闭");
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    //是否关闭广告线程 Handler
    private void applyAdThreadHandler() {
        try {
            String key = "switch_ad_thread_handler";
            boolean value = getBoolean(key);
            LogUtil.e(TAG, key + key + "：" + value);
            AppGlobal.adOverseasConfig.updateDisableAdThreadHandler(value);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

    }

    //游戏自动start
    private void applyGameAutoStart() {
        try {
            String key = "world_game_auto_start";
            boolean value = getBoolean(key);
            LogUtil.e(TAG, "remoteConfig 更新数据 " + key + "：" + value);
            AppGlobal.commonNetConfig.worldGameAutoStart = value;
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * All four overseas ad values are written first, and adOverseasConfig is then saved once after
     * them.
     */
    private void applyOverseasAdConfigs() {
        applyInterstitialInterval();
        applyAdThreadHandler();
        applyPackInterstitialConfig();
        applyInterstitialConfig();
        AppGlobal.adOverseasConfig.save();
    }

    //Bugly 开关
    private void applyBuglySwitch() {
        try {
            String key = "bugly_switch";
            // This switch is kept as a string, not a boolean. This method catches any exception,
            // whereas the other appliers catch only JSON syntax errors.
            String value = getString(key);
            LogUtil.e(TAG, "remoteConfig 更新数据 " + key + "：" + value);
            AppGlobal.commonNetConfig.buglySwitch = value;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //游戏清理缓存
    private void applyGameCleanSwitch() {
        try {
            String key = "world_game_clean_switch";
            boolean value = getBoolean(key);
            LogUtil.e(TAG, "remoteConfig 更新数据 " + key + "：" + value);
            AppGlobal.commonNetConfig.worldGameCleanSwitch = value;
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }
    //解锁所有game
    private void applyUnlockAllGame() {
        try {
            String key = "world_abtest_unlock_all_game";
            boolean value = getBoolean(key);
            LogUtil.e(TAG, "remoteConfig 更新数据 " + key + "：" + value);
            AppGlobal.commonNetConfig.unLockAllGame = value;
            // Saved here at once as well as at the end of applyAllConfigs. The analytics event is
            // recorded only when the switch is on.
            AppGlobal.commonNetConfig.save();
            if (value) {
                AnalysisManager.recordEvent("9fcdee6e-3260-4384-880e-12c1acdcee8c");
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    //通用配置
    private void applyCommonConfig() {
        try {
            String key = "world_common_config";
            String value = getString(key);
            LogUtil.e(TAG, "remoteConfig 更新数据 " + key + "：" + value);
            // An absent key gives an empty string from Remote Config, so parsing is skipped and
            // commonNetConfig keeps its current values. Malformed JSON is caught below and
            // likewise changes nothing.
            if (!TextUtils.isEmpty(value)) {
                FirebaseNetConfig firebaseNetConfig = new Gson().fromJson(value, FirebaseNetConfig.class);
                AppGlobal.commonNetConfig.update(firebaseNetConfig);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    private void applyGameExitDialog() {
        try {
            String key = "world_game_exit_dialog";
            boolean value = getBoolean(key);
            LogUtil.e(TAG, "remoteConfig 更新数据 " + key + "：" + value);
            AppGlobal.commonNetConfig.worldGameExitDialog = value;
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }



    //广告配置开关
    private void applyAdConfig() {
        try {
            String key = "world_ad_config";
            String value = getString(key);
            LogUtil.e(TAG, "remoteConfig 更新数据 " + key + "：" + value);
            if (!TextUtils.isEmpty(value)) {
                FirebaseAdConfig firebaseAdConfig = new Gson().fromJson(value, FirebaseAdConfig.class);
                // Guards against a null parse result, so update never receives null.
                if (firebaseAdConfig!=null) {
                    //更新广告开关
                    AppGlobal.adConfig.update(firebaseAdConfig);
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }


    private String prefixedKey(String key) {
        // Example: the key bugly_switch becomes scienceworld_bugly_switch, or
        // scienceworld_bugly_switch_test when App.get().debug is true.
        String key2 = PROJECT_PREFIX + "_" + key;
        if (App.get().debug) {
            key2 += "_test";
        }
        return key2;
    }

    /**
     * Returns null before initConfig, so callers that unbox the result need initialisation first;
     * getLong, getString and getBoolean behave the same way.
     */
    public Double getDouble(String key) {
        if (firebaseRemoteConfig == null) {
            return null;
        }
        return firebaseRemoteConfig.getDouble(prefixedKey(key));
    }

    public Long getLong(String key) {
        if (firebaseRemoteConfig == null) {
            return null;
        }

        return firebaseRemoteConfig.getLong(prefixedKey(key));
    }

    public String getString(String key) {
        if (firebaseRemoteConfig == null) {
            return null;
        }
        return firebaseRemoteConfig.getString(prefixedKey(key));
    }

    public Boolean getBoolean(String key) {
        if (firebaseRemoteConfig == null) {
            return null;
        }
        return firebaseRemoteConfig.getBoolean(prefixedKey(key));
    }

    //如果已经拉取成功，立即回调
    public void setListener(RemoteConfigListener listener) {
        // If a fetch has already succeeded, the new listener is called with true at once, on the
        // calling thread.
        this.callback = listener;
        if (isFetched()) {
            this.callback.onFetched(true);
        }
    }
}
