/*
 * Keeps app-wide values in the preferences file named by CONFIG through one shared instance, and
 * defines the key strings used with it. At application start, onApplicationCreate records the
 * version the user first installed and the first start time of the running version; the
 * install-version and first-start queries read those records back. appStartTime is set only there,
 * so isFirstLoadStartUp relies on that call having run in this process. The permission flags are
 * kept through SpUtil, not this file.
 */
package com.jalnoren.utils;

import android.text.TextUtils;

import com.jalnoren.app.App;
import com.ralbetec.jalnoren.base.sp.BaseSpUtil;

import jonathanfinerty.once.Amount;
import jonathanfinerty.once.Once;

public class WorldSPUtil extends BaseSpUtil {
    private static String CONFIG = "WorldPrefsFile";
    /**
     * Created eagerly, and every static helper here goes through it.
     */
    private static WorldSPUtil instance = new WorldSPUtil();

    public static WorldSPUtil getInstance() {
        return instance;
    }

    @Override
    protected String getSpName() {
        return CONFIG;
    }

    /**
     * Holds preference key strings as constants. Some of them, such as APP_FIRST_START_TIME and
     * APP_FIRST_START_UP, get a "." and a version code appended when used.
     */
    public @interface WorldSPKey {
        String WORLD_MINE_ICON_NORMAL = "world_mine_icon_normal";
        String WORLD_MINE_ICON_SELECTED = "world_mine_icon_selected";
        String WORLD_DEVICE_TYPE = "common.world.device.level";
        /**
         * 应用的首次启动时间
         */
        String APP_FIRST_START_TIME = "global.app_install_time";
        /**
         * 获取应用是否是首次启动。
         */
        String APP_FIRST_START_UP = "global.app_first_start_up";
        /**
         * 世界那边是否已经付费
         */
        String WORLD_VIP_PAYED = "common.world.vip.payed";
        /**
         * 世界那边vip配置的状态
         */
        String WORLD_VIP_STATE = "common.world.vip.state";
        /**
         * 海外用户购买状态
         */
        String IS_WORLD_VIP = "common_is_world_vip";
        /**
         * 世界那边配置表数据
         */
        String COMMON_NET_CONFIG = "common_net_config";
        /**
         * 海外三方广告配置数据
         */
        String COMMON_AD_CONFIG = "common_ad_config";
        /**
         * 海外悬浮窗配置
         */
        String SUBS_BANNER_IMG = "subs_banner_img";
        /**
         * 海外仓库内的所有计费点
         */
        String SUBS_CN_GOODS_LIST = "subs_cn_goods_list";
        /**
         * 认证页面订阅banner 本地化开关
         */
        String VERIFY_TITLE_PAY_BANNER = "verify_title_pay_banner";
        /**
         * AB测 banner存储
         */
        String SP_KEY_AB_CLASSIFY_ID_LIST = "SP_KEY_AB_CLASSIFY_ID_LIST";
        /**
         * 记录手动下载权限的key
         */
        String SILENT_DOWNLOAD_KEY = "world_silentDownload";

        /**
         * 请求权限的key。
         */
        String REQUEST_PERMISSION = "world_request_permission";
        String REQUEST_PERMISSION_VERSION = "world_request_permission_version";


        /**
         * 广告1号位视频激励广告播放时间。
         */
        String AD_REWARD_EXPLORE_TIME = "ad_reward_explore_time";
        /**
         * 广告2号位视频激励广告播放时间。
         */
        String AD_REWARD_RECOMMEND_TIME = "ad_reward_recommend_time";
        /**
         * 广告激励配置服务端返回的数据。
         */
        String AD_REWARD_CONFIG_NET = "ad_reward_config_net";
        /**
         * 用户安装版本。
         */
        String USER_INSTALL_VERSION = "global.user_install_version";
        /**
         * 世界版本的推荐缓存数据。
         */
        String WORLD_RECOMMEND_DATA = "common.world.recommend.data";
        String WORLD_RECOMMEND_DATA_UPDATE_TIME = "world_recommend_data_update_time";
        String WORLD_RECOMMEND_DATA_WEIGHTLIST = "world_recommend_data_weightlist";
        String WORLD_RECOMMEND_DATA_CN = "common.world.recommend.data.cn";
        String WORLD_RECOMMEND_DATA_ID = "common.world.recommend.data.id";
        /**
         * 谷歌广告的展示时间
         */
        String GOOGLE_INTER_SHOW_TIME = "GOOGLE_INTER_SHOW_TIME";
        String GOOGLE_BANNER_SHOW_TIME = "GOOGLE_BANNER_SHOW_TIME";
    }

    //获取当前游戏的启动时间
    public static long getOpenTime(String patternName) {
        // Each pattern name gets its own key open_<patternName>; the result is 0 when
        // updateOpenTime was never called for that name.
        return getInstance().getLong("open_" + patternName, 0);
    }

    //更新启动时间
    public static void updateOpenTime(String patternName) {
        getInstance().putLong("open_" + patternName, System.currentTimeMillis());
    }

    /**
     * Order matters little between the two calls, but both must run before the first-start queries
     * give meaningful answers.
     */
    public static void onApplicationCreate() {
        //更新用户安装的版本
        updateUserInstallVersion();
        //更新当前版本的首次安装启动时间
        updateAppVersionFirstStartTime();
    }

    public static void updateUserInstallVersion() {
        // A stored 0 means nothing has been recorded yet. Once a non-zero version is written it is
        // never overwritten, so the first recorded version sticks across upgrades.
        int installVersion = getInstance().getInt(WorldSPKey.USER_INSTALL_VERSION, 0);
        if (installVersion == 0) {
            // If Once shows common_app_start_time done more than once, the user counts as existing
            // and is pinned to 10000600. Anyone else gets the running versionCode.
            if (Once.beenDone("common_app_start_time", Amount.moreThan(1))) {
                //老用户
                getInstance().putInt(WorldSPKey.USER_INSTALL_VERSION, 10000600);
            } else {
                //新用户
                getInstance().putInt(WorldSPKey.USER_INSTALL_VERSION, App.get().versionCode);
            }
        }
    }

    /**
     * 获取用户首次安装的版本号。
     */
    private static int getInstallVersionCode() {
        // The recording runs first, so a value exists even when onApplicationCreate has not been
        // called.
        updateUserInstallVersion();
        return getInstance().getInt(WorldSPKey.USER_INSTALL_VERSION, 0);
    }

    /**
     * 是否是新用户。
     */
    public static boolean isNewInstallUser() {
        // For example, installed as 120 and still running 120 gives true; after an upgrade to 121
        // the stored 120 no longer matches and it gives false.
        return getInstallVersionCode() == App.get().versionCode;
    }

    /**
     * 应用本次启动的时间，用于判断当前版本是否首次启动。
     */
    public static long appStartTime;

    private static void updateAppVersionFirstStartTime() {
        // This is captured on every start. The stored value below is written only once per
        // versionCode, so it equals appStartTime only during that version's first run.
        appStartTime = System.currentTimeMillis();
        //存储当前版本的启动时间
        long record = getInstance().getLong(WorldSPKey.APP_FIRST_START_TIME + "." + App.get().versionCode, 0L);
        // The key is per version, e.g. global.app_install_time.120, so each upgrade gets its own
        // first start time.
        if (record == 0L) {
            getInstance().putLong(WorldSPKey.APP_FIRST_START_TIME + "." + App.get().versionCode, appStartTime);
        }
    }

    /**
     * 获取当前版本的首次安装时间。
     */
    public static long getCurAppVersionFirstStartTime() {
        return getInstance().getLong(WorldSPKey.APP_FIRST_START_TIME + "." + App.get().versionCode, 0L);
    }

    /**
     * 获取应用某个版本的首次安装时间。
     *
     * @param appVersionCode 应用版本code 传入0首次安装版本的时间
     */
    public static long getAppVersionFirstStartTime(int appVersionCode) {
        // A value of 0 or less is replaced by the first installed version before the lookup.
        if (appVersionCode <= 0) appVersionCode = getInstallVersionCode();
        return getInstance().getLong(WorldSPKey.APP_FIRST_START_TIME + "." + appVersionCode, 0L);
    }

    /**
     * 当前版本是否是第一次启动。
     */
    public static boolean isFirstLoadStartUp(int code) {
        // This is true only when the requested version's first start was recorded in this process.
        // Before onApplicationCreate, appStartTime is 0 and matches any version with no record.
        return appStartTime == getAppVersionFirstStartTime(code);
    }

    /*
     * 标记应用该版本已不是首次启动。
     */
    public static void setFirstStartUp(int code) {
        // A code of 0 or less resolves to the install version and recurses once with it. If that
        // is still 0, nothing is written.
        if (code <= 0) {
            //传入为0 默认为首次安装版本
            if (getInstallVersionCode() > 0) {
                setFirstStartUp(getInstallVersionCode());
            }
        } else
            getInstance().putBoolean(WorldSPKey.APP_FIRST_START_UP + "." + code, false);
    }

    /**
     * 判断当前版本是否请求过权限。
     */
    public static boolean isRequestedPermissions() {
        //获取是否记录过请求权限的版本号。
        String spRequestedVersion = SpUtil.getInstance().getString(WorldSPKey.REQUEST_PERMISSION_VERSION, "");
        //没有记录，判断为没有请求。
        if (TextUtils.isEmpty(spRequestedVersion)) return false;
        //记录的版本号是否为当前版本号。
        return TextUtils.equals(spRequestedVersion, App.get().versionName);
    }

    /**
     * 之前是否请求过权限。
     */
    public static boolean isRequestedPermissionsBefore() {
        // This flag carries no version, so once set it stays true across upgrades, unlike
        // isRequestedPermissions.
        return SpUtil.getInstance().getBoolean(WorldSPKey.REQUEST_PERMISSION, false);

    }

    /**
     * 记录已经请求过权限。
     */
    public static void requestedPermissionsOnce() {
        SpUtil.getInstance().putBoolean(WorldSPKey.REQUEST_PERMISSION, true);

    }

    /**
     * 保存请求过权限的版本号。
     */
    public static void saveIsRequestedPermission() {
        // Stores versionName, which isRequestedPermissions compares as a string against the
        // running versionName.
        SpUtil.getInstance().putString(WorldSPKey.REQUEST_PERMISSION_VERSION, App.get().versionName);
    }

    @Override
    protected boolean supportIPC() {
        // Reports to BaseSpUtil that this store supports IPC.
        return true;
    }
}
