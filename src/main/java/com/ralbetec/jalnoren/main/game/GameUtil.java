/*
 * Bridges the main app process and the game process. The main process builds a per-pack game
 * config, saves it in AppGlobal and launches a splash activity and a start-up service. Both
 * alternate between two variants on successive opens. IPC-annotated callbacks let the game side
 * report loading, resume, pause, stop, exit and open results back. Shared static state ties it
 * together: mCurrentItemOpenInfo holds the item being played, gameActivityClass the service to
 * signal on exit, StartGameCount the variant, and gameStartTime the point play duration is
 * measured from. openGame launches only after prepareGameConfig succeeds, and setGameStart(true)
 * blocks further opens until setGameStart(false).
 */
package com.ralbetec.jalnoren.main.game;

import android.content.Intent;
import android.text.TextUtils;

import com.jalnoren.app.App;
import com.jalnoren.base.AppGlobal;
import com.jalnoren.base.ConstTag;
import com.jalnoren.gamecore.analytics.WorldCommonAnalyticsManager;
import com.jalnoren.gamecore.bean.WorldRxBean;
import com.jalnoren.managers.CopyResourceManager;
import com.jalnoren.managers.NightModeManager;
import com.jalnoren.plugin.main.R;
import com.jalnoren.plugin.packmanager.PackEventHelper;
import com.jalnoren.plugin.packmanager.manager.PackagePayConfigManager;
import com.jalnoren.plugins.pao.TimerPao;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.BBLogUtil;
import com.jalnoren.utils.ToastUtil;
import com.jalnoren.utils.WorldSPUtil;
import com.google.gson.Gson;
import com.ralbetec.android.ipc.annotation.IPCAnnotation;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.main.bean.ItemOpenInfo;
import com.ralbetec.jalnoren.main.logic.paster.PasterLogic;
import com.ralbetec.jalnoren.main.manager.KnowledgeListManager;
import com.ralbetec.jalnoren.main.manager.UnlockByRewardManager;
import com.ralbetec.jalnoren.main.manager.lastplay.LastPlayManager;
import com.ralbetec.jalnoren.packmanager.PackManager;
import com.ralbetec.jalnoren.packmanager.data.DefaultPackManager;
import com.ralbetec.jalnoren.packmanager.data.LocalPackInfo;
import com.ralbetec.jalnoren.packmanager.data.PackDataManager;
import com.ralbetec.jalnoren.packmanager.data.PackInfo;
import com.ralbetec.jalnoren.utils.RxBus;

import jonathanfinerty.once.Once;

/**
 * 游戏工具类
 */
public class GameUtil {
    /**
     * Log tag used by the open-failure messages further down.
     */
    public static final String TAG = "game_tag";

    // 当前打开游戏的打开事件对象
    public static ItemOpenInfo mCurrentItemOpenInfo;

    /**
     * Start-up service class of the launched game, kept so exitGame can signal it; null before any
     * launch and after setGameStart(false), in which case exitGame does nothing.
     */
    private static Class gameActivityClass;
    /**
     * Its parity picks the variant pair: 0 gives GameStartUpService, GameSplashActivity and
     * ":world_game"; 1 gives the Sub classes and ":world_game_sub"; 2 returns to the first.
     * openGame increments it after building the config, so config.startGameCount carries the value
     * before the increment.
     */
    public static int StartGameCount = 0;

    private static Class<?> getGameStartUpClass() {
        return StartGameCount % 2 == 0 ? GameStartUpService.class
                : GameStartUpSubServer.class;
    }

    private static Class<?> getGameSplashClass() {
        return StartGameCount % 2 == 0 ? GameSplashActivity.class
                : GameSplashSubActivity.class;
    }

    /**
     * Appends a suffix of the same parity to the app's package name, so it pairs with the classes
     * chosen by the two methods above.
     */
    private static String getGameProcessName() {
        return StartGameCount % 2 == 0
                ? App.get().getPackageName() + ":world_game"
                : App.get().getPackageName() + ":world_game_sub";
    }

    /**
     * 游戏是否已经开始
     */
    public static boolean isGameStart() {
        // Any positive stored state counts as started; setGameStart only ever writes 1 or 0.
        return AppGlobal.getInt("GLOBAL_GAME_STATE") > 0;
    }

    public static void setGameStart(boolean isStart) {
        // By default a stop also clears the interstitial-ad flag.
        setGameStart(isStart, true);
    }

    /**
     * 设置游戏开始标志
     */
    public static void setGameStart(boolean isStart, boolean isCloseAd) {
        // Starting only raises the interstitial flag; the else branch resets the per-game state.
        if (isStart) {
            AppGlobal.setBoolean("IS_SHOW_INTERSTITIAL_AD", true);
        } else {
            if (mCurrentItemOpenInfo != null) {
                // Blanks the key but keeps the object, so isGameOpening and onAppForeground stop
                // matching the game while the report callbacks can still read the item's other
                // fields.
                mCurrentItemOpenInfo.setPackageKey("");
            }
            gameActivityClass = null;
            // Tells listeners on the world-activity tag to run their resume handling now that the
            // game is over.
            WorldRxBean event = new WorldRxBean();
            event.action = "rxbus_main_on_resume";
            RxBus.get().post("rxbus_tag_world_activity", event);

            // Callers passing false leave the interstitial flag set after the game stops.
            if (isCloseAd) {
                AppGlobal.setBoolean("IS_SHOW_INTERSTITIAL_AD", false);
            }
        }
        // State and time are written after the branch; a start stamps GLOBAL_GAME_START_TIME and a
        // stop GLOBAL_GAME_END_TIME, leaving the other key untouched.
        AppGlobal.setInt("GLOBAL_GAME_STATE", isStart ? 1 : 0);
        AppGlobal.setLong(isStart ? "GLOBAL_GAME_START_TIME" : "GLOBAL_GAME_END_TIME",
                System.currentTimeMillis());
    }

    /**
     * 预初始化游戏进程
     */
    public static void startGameApplication() {
        try {
            // Only the main process pre-starts the game service; elsewhere the call does nothing.
            if (App.get().isMainProcess()) {
                // Uses the same parity that the next openGame will launch, so the pre-started
                // service matches the coming open.
                Class<?> cls = getGameStartUpClass();
                // Once.beenDone(THIS_APP_SESSION, ...) returns true if the mark was set in this
                // session, so the service is not started again while its start is still marked.
                if (Once.beenDone(Once.THIS_APP_SESSION, cls.getName())) {
                    return;
                }
                LogUtil.e("===world====", "提前启动游戏进程");
                Intent service = new Intent();
                service.setClass(App.get(), cls);
                App.get().startService(service);

                // Marks this class as pre-started for the session; openGame clears the mark when
                // it launches the class, allowing a later preload.
                Once.clearAndMarkDone(cls.getName());
            }
        } catch (Exception e) {
            // Failures are printed and swallowed, so callers never see an exception.
            e.printStackTrace();
        }
    }

    /**
     * 通知游戏进程退出游戏
     */
    public static void exitGame() {
        if (gameActivityClass != null) {
            Intent intent = new Intent();
            intent.setClass(App.get(), gameActivityClass);
            // The exit request travels as a "GameAction" extra on a service start to the start-up
            // class remembered by openGame.
            intent.putExtra("GameAction", "exit");
            App.get().startService(intent);
        }
    }

    /**
     * 生成并保存打开游戏时的配置信息
     * @return 是否生成成功
     */
    private static boolean prepareGameConfig(ItemOpenInfo info) {
        // A null item gives false, so openGame stops without launching.
        if (info == null) {
            return false;
        }
        AppGameConfig config = null;
        // An installed, available pack is tried first; if it yields no config, a default pack with
        // the same key is the fallback.
        String pkgKey = info.getPackageKey();
        //检查是否已经安装了
        if (isInstall(pkgKey)) {
            //创建游戏配置信息
            LocalPackInfo packInfo = PackDataManager.getInstance().getLocalPackInfo(pkgKey);
            if (packInfo != null) {
                // An installed pack that reports itself unavailable is removed in the background,
                // and config stays null so the default-pack path below is tried.
                if (packInfo.isAvailable()) {
                    config = new AppGameConfig(packInfo, info.getSceneParam());
                    config.classifyId = info.getClassifyID();
                    config.classifyName = info.getClassifyName();
                    config.localReportTitle = info.getLocalReportTitle();
                    config.title = info.getTitle();
                    config.startGameCount = StartGameCount;
                    // 是否激励播放
                    config.isRewarded = PackManager.getInstance().isReward(pkgKey);
                    config.titleImagePath = info.getTitleImageLocalPath();
                    config.titleAudioPath = info.getTitleAudioLocalPath();
                    // 添加点击item进入游戏的贴纸相关信息
                    config.stickerInfo = info.getPasterInfoForGame();
                    // 尾页激励相关
                    config.handleEndReward(info.isRewardPage());
                } else {
                    //子包不可用，删除之
                    PackManager.getInstance().removePackAsync(pkgKey);
                    // The toast appears only in debug builds; the log line below is written in
                    // every build.
                    if (App.get().debug) {
                        ToastUtil.toastShort("子包不可用：" + packInfo.getErrorMsg());
                    }
                    LogUtil.e("WorldGame", "子包不可用：" + packInfo.getErrorMsg());
                }
            }
        }
        if (config == null) {
            //没有获取到游戏配置时，使用默认包的信息作为配置
            boolean isDefaultPack = PackManager.getInstance().isDefaultPack(pkgKey);
            if (isDefaultPack) {
                //如果是默认包，则使用默认的配置信息
                LocalPackInfo defaultInfo = DefaultPackManager
                        .getInstance().getDefaultPackInfo(pkgKey);
                if (defaultInfo != null) {
                    config = new AppGameConfig();
                    config.ident = pkgKey;
                    // 第一次打开就设置
                    config.first = (WorldSPUtil.getOpenTime(pkgKey) == 0) ? 1 : 0;
                    config.startGameCount = StartGameCount;
                    config.classifyId = info.getClassifyID();
                    config.classifyName = info.getClassifyName();
                    config.isDefault = true;
                    // Type and language come from the bundled default-pack info, since no
                    // installed pack supplied them.
                    config.packType = defaultInfo.getPackType();
                    config.language = defaultInfo.getRecentlyLanguage();
                    config.titleImagePath = info.getTitleImageLocalPath();
                    config.titleAudioPath = info.getTitleAudioLocalPath();
                    config.handleEndReward(info.isRewardPage());
                    // 默认子包需要设置title和desc
                    PackInfo pack = PackManager.getInstance().getPackInfo(pkgKey);
                    // Title and description are taken from the pack list entry only when one
                    // exists.
                    if (pack != null) {
                        config.title = pack.getName();
                        config.desc = pack.getDesc();
                    }
                }
            }
        }
        // A config from either path is stored as JSON under the pack key, and the reward key is
        // consumed only here, on success.
        if (config != null) {
            //保存游戏配置到本地
            AppGlobal.setGameConfig(pkgKey, new Gson().toJson(config));
            PackManager.getInstance().consumeRewardKey(pkgKey);
            return true;
        }
        // Neither path produced a config, so nothing is saved or consumed.
        return false;
    }

    /**
     * 打开游戏，默认从首页打开
     * @param info    数据对象
     */
    public static void openGame(final ItemOpenInfo info) {
        // 100 is the home-page source value that openGame handles.
        openGame(info, 100);
    }

    /**
     * 打开游戏
     * @param info      数据对象
     * @param coverIndex   打开来源：100 首页，200 贴纸书
     */
    public static void openGame(final ItemOpenInfo info, final int coverIndex) {
        if (info == null) {
            return;
        }
        // Calls within 2000 ms of the last accepted call are dropped, and each accepted call
        // re-marks the time. For example, taps at 0 and 1500 ms open once, and a tap at 2500 ms is
        // accepted again. The mark is set before the background checks, so even an open rejected
        // later still starts the window.
        if (Once.beenDone(2000L, "WorldGame.OpenGame")) {
            //防止连点的问题
            return;
        }
        Once.clearAndMarkDone("WorldGame.OpenGame");

        // The rest runs on a worker thread, so the call returns before anything is built or
        // launched; any exception inside is printed and the open quietly stops.
        ThreadManager.run(() -> {
            try {
                String pkgKey = info.getPackageKey();
                // Refuses a second launch while GLOBAL_GAME_STATE is still positive.
                if (isGameStart()) {
                    //游戏已经开始
                    return;
                }
                if (TextUtils.isEmpty(pkgKey)) {
                    return;
                }
                // Fails when neither an available installed pack nor a default pack exists for the
                // key.
                if (!prepareGameConfig(info)) {
                    BBLogUtil.gameLog("打开游戏失败" + pkgKey);
                    return;
                }
                // 记录事件
                AnalysisManager.recordEvent("CD4E17DB7_57D6_1022_F28E_9F6B924725F9",
                        info.isAuto() ? "下载完成自动打开" : "用户手动点击打开");
                PackEventHelper.packageOpenType(info.isAuto());
                // Set only after the config succeeded; the game-process callbacks read this item
                // for their reports until the next successful open replaces it.
                mCurrentItemOpenInfo = info;
                // 记录子包图片和名称
                LocalPackInfo localPackInfo = PackDataManager.getInstance().getLocalPackInfo(pkgKey);
                // Default packs without local info skip storing the image URL and title.
                if (null != localPackInfo) {
                    localPackInfo.put("KEY_SUBPACKAGE_IMAGE_URL_H", info.getImageUrlH());
                    localPackInfo.put("KEY_SUBPACKAGE_NAME", info.getTitle());
                }
                // Runs after prepareGameConfig, so the first-open flag was computed from the
                // previous value.
                WorldSPUtil.updateOpenTime(pkgKey);
                BBLogUtil.gameLog("记录游戏打开时间");
                PackManager.getInstance().onGameOpen(info.getType(), info.getClassifyID(), pkgKey,
                        info.getSceneParam());

                CopyResourceManager.getInstance().stopCopy();

                //启动新的进程
                gameActivityClass = getGameStartUpClass();
                Intent service = new Intent();
                service.setClass(App.get(), getGameSplashClass());
                // Required because the activity is started from the application context, not from
                // an activity.
                service.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                service.putExtra("KEY_START_GAME_CONFIG", AppGlobal.getGameConfig());
                service.putExtra("KEY_IS_NIGHT_MODE", NightModeManager.get().isEnableNightMode());
                service.putExtra("KEY_MAIN_PROCESS_ID", App.get().processId);
                ConstTag.INSTANCE.log("【异常处理】",
                        "1111 主进程id:" + App.get().processId);

                //记录推荐点击的关键字
                if (!ApkUtil.isInternationalApp()) {
                    // Outside the international build, a stored recommendation key equal to this
                    // pack adds the recommend id to the intent. The key is then cleared, so the id
                    // goes with one open only.
                    String recommendKey = AppGlobal.getString("GLOBAL_RECOMMEND_DATA_KEY",null);
                    if (TextUtils.equals(recommendKey, pkgKey)) {
                        String recommendId = AppGlobal.getString("GLOBAL_RECOMMEND_DATA_ID",null);
                        service.putExtra("KEY_RECOMMEND_ID", recommendId);
                        AppGlobal.setString("GLOBAL_RECOMMEND_DATA_KEY",null);
                    }
                }

                // Clears the preload mark of the variant being launched before the parity flips.
                // For example, at count 0 the GameStartUpService mark is cleared, the count
                // becomes 1, and the next preload targets GameStartUpSubServer.
                Once.clearDone(getGameStartUpClass().getName());
                StartGameCount ++;
                App.get().startActivity(service);
                // Applies the fade transition to whichever activity is currently in front.
                App.get().getCurrentAct().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

                AppGlobal.setString("GLOBAL_GAME_CUR_ID", pkgKey);
                // 100 records the entry, sets last-played, posts the item position and starts the
                // sticker download; 200 only notifies the sticker-book logic; other values do
                // neither.
                if (coverIndex == 100) {
                    // 如果是点击的主页
                    PackagePayConfigManager.get().recordIntoGame(pkgKey);
                    LastPlayManager.INSTANCE.setNewPlay(info);
                    WorldRxBean event = new WorldRxBean();
                    event.action = "rxbus_enter_game";
                    event.itemIndex = info.getPosition();
                    RxBus.get().post("rxbus_tag_world_activity", event);

                    //下载贴纸
                    PasterLogic.INSTANCE.downloadPaster(info.getPasterID(), null);

                } else if (coverIndex == 200){
                    // 如果是点击的贴纸书里面的游戏
                    PasterLogic.INSTANCE.inPasterBook();
                }
                // 更新游戏正在启动标志
                setGameStart(true);
                // Only items with an area data id are reported to the reward-unlock manager.
                if (!TextUtils.isEmpty(info.getAreaDataID())){
                    UnlockByRewardManager.INSTANCE.enterPackage(info.getAreaDataID());
                }

                // 引擎的启动时间
                String pkgType = WorldCommonAnalyticsManager.getPackTypeStrWithIdent(pkgKey);
                // Engine-start and start times are both recorded with the pack type resolved from
                // the key.
                WorldCommonAnalyticsManager.recordGameEngineStartTime(true,pkgType,pkgKey);
                // 启动时间
                WorldCommonAnalyticsManager.recordGameStartTime(true,pkgType,pkgKey);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 拼接条目的上报名称：栏目id_分类名_上报标题
     */
    private static String getItemReportName(ItemOpenInfo info) {
        // A null item gets a fixed placeholder name.
        if (info == null) {
            return "未定义";
        }
        try {
            // Builds columnId_classifyName_reportTitle; if any getter throws, the package key is
            // returned instead.
            return info.getColumnID() + "_" + info.getClassifyName(true) + "_" + info.getLocalReportTitle();
        } catch (Exception e) {
            e.printStackTrace();
            return info.getPackageKey();
        }
    }

    /**
     * 判断打开的游戏信息是否是某个游戏
     */
    public static boolean isGameOpening(String folderName) {
        // False until an item has been opened; after that, keys are compared with
        // TextUtils.equals.
        if (mCurrentItemOpenInfo == null) {
            return false;
        }
        return TextUtils.equals(mCurrentItemOpenInfo.getPackageKey(), folderName);
    }

    public static void onAppForeground() {
        // Restarts the duration clock on return to the foreground while a game key is set, so the
        // exit report measures from that return.
        if (mCurrentItemOpenInfo != null && !TextUtils.isEmpty(mCurrentItemOpenInfo.getPackageKey())) {
            gameStartTime = System.currentTimeMillis();
        }
    }

    /**
     * 游戏开始加载
     */
    @IPCAnnotation
    public static void onGameCreate(String packageKey, String itemIdent) {

    }

    /**
     * 游戏开始显示
     */
    @IPCAnnotation
    public static void onGameStart(String packageKey) {
        // Sets the point onGameExit subtracts from the exit time to get the play duration.
        gameStartTime = System.currentTimeMillis();
    }

    /**
     * 游戏开始恢复
     */
    @IPCAnnotation
    public static void onGameResume(String packageKey, String itemIdent) {
        // Starts the timer on a worker thread; any exception from it is printed and ignored.
        ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                try {
                    TimerPao.startTime();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 游戏结束暂停
     */
    @IPCAnnotation
    public static void onGamePause(String packageKey) {
        // Stops the timer that onGameResume started, also off the calling thread.
        ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                try {
                    TimerPao.stopTime();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 游戏结束
     */
    @IPCAnnotation
    public static void onGameStop(String packageKey) {
        // The progress refresh is posted only while the app is in the foreground; otherwise the
        // stop is ignored here.
        if (BBHelper.isAppOnForeground()) {
            ThreadManager.run(new Runnable() {
                @Override
                public void run() {
                    WorldRxBean event = new WorldRxBean();
                    event.action = "PackAction_REFRESH_ITEM_PROGRESS";
                    event.value = packageKey;
                    RxBus.get().post("rxbus_tag_world_activity", event);
                }
            });
        }
    }

    /**
     * 游戏结束销毁
     */
    @IPCAnnotation
    public static void onGameDestroy(String packageKey, String itemIdent, long startTime) {

    }

    /**
     * Starts at 0 and is set by onGameStart and onAppForeground; onGameExit measures duration from
     * it.
     */
    private static long gameStartTime = 0L;

    /**
     * 退出游戏
     */
    @IPCAnnotation
    public static void onGameExit(String packageKey, final String exitType, final long startTime, final boolean isShowingAd) {
        // The current item's fields are read on the calling thread, before the report is queued,
        // so the background report uses the values held at exit time.
        final String columnName = mCurrentItemOpenInfo == null ? "未知" : mCurrentItemOpenInfo.getColumnName();
        final String classifyName = mCurrentItemOpenInfo == null ? "未知" : mCurrentItemOpenInfo.getClassifyName();
        final boolean isAuto = mCurrentItemOpenInfo != null && mCurrentItemOpenInfo.isAuto();
        final ItemOpenInfo openInfo = mCurrentItemOpenInfo;
        // An empty package key skips both the home-page record and the exit report.
        if (!TextUtils.isEmpty(packageKey)) {
            PackagePayConfigManager.get().recordBackToHomePage(packageKey);

            //退出游戏上报
            ThreadManager.run(new Runnable() {
                @Override
                public void run() {
                    AnalysisManager.recordEvent("C2923E808_FA6B_7D89_4C1D_8E79E2F4BE0E", "分类_" + exitType, packageKey);
                    // The duration is measured from gameStartTime, not from startTime, which only
                    // gates the report; the open info captured above is used and the report is
                    // skipped when none is held.
                    if (startTime > 0 && openInfo != null) {
                        long gameEndTime = System.currentTimeMillis();
                        // For example, gameStartTime 10000 and an exit at 70000 give a duration of
                        // 60000 ms.
                        long duration = gameEndTime - gameStartTime;
                        PackEventHelper.gameExit(columnName, classifyName, packageKey, openInfo.getLocalReportTitle(),
                                gameStartTime, duration, isAuto, openInfo.getFrom(), openInfo.getPayType(),
                                openInfo.getTagType() ,isShowingAd);
                    }
                }
            });


        }
    }

    /**
     * 游戏加载
     */
    @IPCAnnotation
    public static void gameLoadingDismiss(String packageKey, String from, long loadingTime, long startTime) {
        // Forwards the loading figures unchanged; no state in this class is touched.
        PackEventHelper.gameLoading(packageKey, from, loadingTime, startTime);
    }

    /**
     * Has no body, so a delete request arriving here has no effect.
     */
    @IPCAnnotation
    public static void deleteGame(final String packageKey) {
    }

    /**
     * Also has no body; the call does nothing in this process.
     */
    @IPCAnnotation
    public static void startSilentDownload() {
    }

    /**
     * 游戏打开失败
     */
    @IPCAnnotation
    public static void gameOpenFailed(final String packageKey) {
        ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                try {
                    // The first failure only sets a mark; a second failure in the same session
                    // removes the pack and clears the mark so counting starts over.
                    if (Once.beenDone(Once.THIS_APP_SESSION, "world.game.open.failed." + packageKey)) {
                        //2次失败删除相应游戏
                        LogUtil.e(GameUtil.TAG, "游戏打开失败2次：" + packageKey);
                        Once.clearDone("world.game.open.failed." + packageKey);
                        PackManager.getInstance().removePackAsync(packageKey);
                    } else {
                        LogUtil.e(GameUtil.TAG, "游戏打开失败1次：" + packageKey);
                        Once.markDone("world.game.open.failed." + packageKey);
                    }
                    // The failure result is recorded on every failure, first or second.
                    AnalysisManager.recordEvent(WorldCommonAnalyticsManager.GAME_OPEN_RESULT, "失败");
                    // The detailed failure event needs a held open item and always gives a timeout
                    // as the reason.
                    if (mCurrentItemOpenInfo != null) {
                        PackEventHelper.openGameFailed(mCurrentItemOpenInfo.getColumnName(), mCurrentItemOpenInfo.getClassifyName(),
                                PackManager.getInstance().getLocalPackInfo(packageKey), "加载超时", mCurrentItemOpenInfo.getFrom(),
                                mCurrentItemOpenInfo.getPayType(), mCurrentItemOpenInfo.getTagType());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 游戏打开成功
     */
    @IPCAnnotation
    public static void gameOpenSucceed(final String packageKey, final String openFrom) {
        ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                try {
                    // Clears the success mark for the pack, then records the success result and
                    // updates the knowledge list with the open source.
                    Once.clearDone("world.game.open.success." + packageKey);
                    PackDataManager.getInstance().getLocalPackInfo(packageKey);
                    AnalysisManager.recordEvent(WorldCommonAnalyticsManager.GAME_OPEN_RESULT, "成功");
                    KnowledgeListManager.getInstance().updateGameOpen(packageKey,openFrom);
                    //子包相关信息埋点
                    if (mCurrentItemOpenInfo != null) {
                        // Uses the held item's key and details rather than the packageKey
                        // argument.
                        PackEventHelper.openGameSuccess(mCurrentItemOpenInfo.getColumnName(), mCurrentItemOpenInfo.getClassifyName(), mCurrentItemOpenInfo.getPackageKey(),
                                mCurrentItemOpenInfo.getLocalReportTitle(), mCurrentItemOpenInfo.isAuto(), mCurrentItemOpenInfo.getFrom(), mCurrentItemOpenInfo.getPayType(),
                                mCurrentItemOpenInfo.getTagType());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 是否显示游戏退出提示框
     */
    @IPCAnnotation
    public static boolean getGameExitDialogConfig() {
        // Reads the network-config flag on every call, so a config update changes later answers.
        return AppGlobal.commonNetConfig.worldGameExitDialog;
    }

    /**
     * 得到包信息
     */
    @IPCAnnotation
    public static PackInfo getPackInfo(String packageKey) {
        // Delegates to PackManager so the game side can read pack data through the IPC-annotated
        // call.
        return PackManager.getInstance().getPackInfo(packageKey);
    }

    /**
     * 包是否安装
     */
    @IPCAnnotation
    public static boolean isInstall(String pkgKey) {
        // Also used by prepareGameConfig to decide whether the installed-pack path is tried.
        return PackManager.getInstance().isInstall(pkgKey);
    }
}
