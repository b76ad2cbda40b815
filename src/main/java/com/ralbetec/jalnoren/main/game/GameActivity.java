/*
 * Runs one game session: the AppGameConfig JSON from the intent is parsed, a loading view covers
 * the screen and a once-per-second timer closes the page if the engine never reports gameStart in
 * time. Engine callbacks in statusHandler set hasInit, completed and gameStartMillis, and these
 * drive the back key, failure reports and the play time reported on exit. Lifecycle steps are
 * forwarded to GameUtil and analytics on ThreadManager tasks, a bus event with action 201 closes
 * the page, and destruction or either destroy timeout ends the process with System.exit(0).
 */
package com.ralbetec.jalnoren.main.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatDelegate;

import com.jalnoren.app.App;
import com.jalnoren.base.ConstTag;
import com.jalnoren.bbmodule.system.route.routetable.GameRouteTable;
import com.jalnoren.gamecore.analytics.WorldCommonAnalyticsManager;
import com.jalnoren.gamecore.bean.WorldActionRxBean;
import com.jalnoren.managers.CrashExtraInfoManager;
import com.jalnoren.plugins.pao.RecordPao;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.BBLogUtil;
import com.jalnoren.utils.GameSpUtil;
import com.jalnoren.utils.UIUtil;
import com.google.gson.Gson;
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.baseservice.template.BaseGameActivity;
import com.ralbetec.jalnoren.engine.template.SimpleGameStatusHandler;
import com.ralbetec.jalnoren.utils.RxBus;

import java.util.concurrent.TimeUnit;

import jonathanfinerty.once.Once;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class GameActivity extends BaseGameActivity {

    /**
     * Intent extras read in onCreate: night mode flag, recommend id, the AppGameConfig JSON, and
     * the main process id checked in finish.
     */
    public static final String KEY_IS_NIGHT_MODE = "KEY_IS_NIGHT_MODE";
    public static final String KEY_RECOMMEND_ID = "KEY_RECOMMEND_ID";
    public static final String KEY_START_GAME_CONFIG = "KEY_START_GAME_CONFIG";
    public static final String KEY_MAIN_PROCESS_ID = "KEY_MAIN_PROCESS_ID";
    private static final String LOG_TAG = "game_tag";
    /**
     * Copied from gameConfig in onCreate; an empty value makes the background lifecycle tasks skip
     * their analytics.
     */
    String gameIdent;
    /**
     * Stays 0 until gameStart runs, and each gameStart call resets it.
     */
    long gameStartMillis;
    String classifyId;
    AppGameConfig gameConfig;
    String recommendId;
    String startGameConfig;
    private WorldGameLoadingView loadingView;
    // 该标志位用于处理游戏初始化失败的情况
    private boolean hasInit = false;
    /**
     * Defaults to 0 when the extra is missing; finish passes it to the restart check.
     */
    private int mainProcessId;

    /**
     * 游戏加载超时
     */
    Subscription timerSubscription;
    /**
     * Makes the load timeout fire its report and close only once.
     */
    private boolean timeLimitHit = false;
    private long elapsedSeconds;

    /**
     * Guards gameCompleted so completion is reported once, and is passed to onGameExit.
     */
    private boolean completed;

    /*===========================游戏状态回调监听===============================*/

    private SimpleGameStatusHandler statusHandler = new SimpleGameStatusHandler() {
        @Override
        public void engineStart() {
            super.engineStart();
            logDebug("游戏回调：engineStart");
            // 记录节目加载过程中各阶段的开始或者结束时间以及错误日志
            WorldCommonAnalyticsManager.recordGameEngineStartTime(false, "", "");
            CrashExtraInfoManager.INSTANCE.setExtraInfo("appState", "引擎启动完成");
        }

        @Override
        public void gameStart() {
            logDebug("游戏回调：gameStart");
            // A callback that arrives with no parsed config does nothing.
            if (gameConfig == null) {
                return;
            }
            CrashExtraInfoManager.INSTANCE.setExtraInfo("appState", "游戏加载完成");
            WorldCommonAnalyticsManager.recordGameStartTime(false, "", "");
            gameStartMillis = System.currentTimeMillis();
            // Only the first gameStart reports the open, starts silent downloads and hides the
            // loading view; later calls just refresh the timestamps.
            if (!hasInit) {
                // 节目加载成功
                GameUtil.gameOpenSucceed(gameConfig.ident, gameConfig.isSubPack ? gameConfig.scene : null);
                // 启动静默下载任务
                GameUtil.startSilentDownload();
                // 隐藏加载页
                if (loadingView != null) {
                    loadingView.dismiss();
                }
            }
            // Once set, the back key works again, the load timer stops counting toward a timeout,
            // and gameError no longer reports an open failure.
            hasInit = true;
        }

        @Override
        public void gameCompleted() {
            logDebug("游戏回调：gameCompleted");
            if (completed) {
                return;
            }
            if (gameConfig != null) {
                // 统计节目完成
                GameRouteTable.gameCompleted(gameConfig.ident);

                // 游戏完成事件
                AnalysisManager.recordEvent("0811169E-25DC-6237-0A49-C6F7BEB4DEBF", gameConfig.classifyName, gameConfig.localReportTitle);
                completed = true;
            }
        }

        @Override
        public void gameError() {
            logDebug("游戏回调：gameError, hasInit: " + hasInit);
            // An error before the first gameStart counts as a failed open; afterwards only the
            // base handling runs.
            if (!hasInit) {
                // 加载失败
                GameUtil.gameOpenFailed(gameConfig.ident);
            }
            super.gameError();
        }

        @Override
        public void gamePause() {
            logDebug("游戏回调：gamePause");
            // Opens the pause page, whose RESULT_OK under request code 16 closes the game in
            // onActivityResult.
            showPauseScene();
        }

        @Override
        protected void exit() {
            logDebug("游戏回调：exit");
            finish();
        }
    };
    private Observable<WorldActionRxBean> actionObservable;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key is swallowed until the game has started, so loading cannot be left this
        // way.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (!hasInit) {
                return true;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public void finish() {
        // 结束计时器
        cancelTimer();
        // Reporting or restart-check failures are printed, so super.finish and the fade transition
        // still run.
        try {
            if (gameConfig != null) {
                // The reported play time is measured from the moment gameStart ran, or is 0 if it never ran.
                GameUtil.onGameExit(gameIdent, classifyId, gameStartMillis > 0 ? (System.currentTimeMillis() - gameStartMillis) : 0L, completed);
            }
            // Uses the process id passed in the intent to decide whether the main app process must
            // be restarted.
            boolean restartResult = ApkUtil.checkIsRestartMainProcess(mainProcessId);
            ConstTag.INSTANCE.log("【异常处理】", "主进程是否重启，isRestart:" + restartResult);
            if (restartResult) {
                ApkUtil.restartApp();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected int getEngineType() {
        // packType 2 or 3 selects engine 2; any other type, or no config, selects engine 1.
        if (gameConfig != null && (gameConfig.packType == 2 || gameConfig.packType == 3)) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    protected float getGameRatio() {
        // Read from app metadata key "MAX_RATATION", 0 when absent.
        return App.getMetaData().getFloat("MAX_RATATION", 0);
    }

    @Override
    protected boolean isScreenVertical() {
        return false;
    }

    @Override
    protected boolean registerAudioFocusChangeListener() {
        return true;
    }

    @Override
    protected int getScreenHeight() {
        return App.getPhoneConf().getHeight();
    }

    @Override
    protected int getScreenWidth() {
        return App.getPhoneConf().getWidth();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 16 matches the pause page opened in showPauseScene.
        if (requestCode == 16 && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CrashExtraInfoManager.INSTANCE.setExtraInfo("appState", "GameActivity_onCreate");

        // 设置外观主题
        AppCompatDelegate.setDefaultNightMode(getIntent().getBooleanExtra(KEY_IS_NIGHT_MODE, false)
                ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);

        // 启动参数初始化
        recommendId = getIntent().getStringExtra(KEY_RECOMMEND_ID);
        startGameConfig = getIntent().getStringExtra(KEY_START_GAME_CONFIG);
        mainProcessId = getIntent().getIntExtra(KEY_MAIN_PROCESS_ID, 0);
        ConstTag.INSTANCE.log("【异常处理】", "2222 主进程id:" + mainProcessId);
        // The raw JSON is also saved under "startGameConfig" in GameSpUtil.
        GameSpUtil.getInstance().putString("startGameConfig", startGameConfig);
        BBLogUtil.gameLog("gameConfig:" + startGameConfig);
        // An empty extra leaves gameConfig null, which ends the activity just below.
        if (!TextUtils.isEmpty(startGameConfig)) {
            gameConfig = new Gson().fromJson(startGameConfig, AppGameConfig.class);
        }

        super.onCreate(savedInstanceState);
        hasInit = false;

        timeLimitHit = false;
        elapsedSeconds = 0;
        // 非法参数
        if (gameConfig == null) {
            finish();
            return;
        }

        // 打印调试信息
        if (gameConfig.packType == 2 || gameConfig.packType == 3) {
            // unity
            LogUtil.e(LOG_TAG, "启动Unity子包：" + gameIdent);
        } else {
            // cocos2dx
            LogUtil.e(LOG_TAG, "启动Cocos2dx子包：" + gameIdent);
        }

        // 游戏相关参数
        gameIdent = gameConfig.ident;
        classifyId = gameConfig.classifyId;
        LogUtil.addTags("Json", "Test595").log(GameUtil.getPackInfo(gameIdent));

        // The loading view fills the screen until the first gameStart dismisses it.
        if (!hasInit) {
            loadingView = new WorldGameLoadingView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            this.addContentView(loadingView, layoutParams);
            loadingView.show(gameConfig.title, gameConfig.localReportTitle, gameIdent);
        }

        // Must run after the null check, since the timer reads gameConfig.packType.
        startTimer();

        registerActionBus();

        // SDK 对节目的监听
        ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                GameUtil.onGameCreate(gameIdent, classifyId);

                if (TextUtils.isEmpty(gameIdent)) {
                    return;
                }

                // 点亮节目
                AnalysisManager.recordEvent("96B8D082-0017-CBB4-82B6-1ADB8DD76DD2", gameConfig.classifyName, gameConfig.localReportTitle);
                AiolosAnalysisManager.getInstance().viewActivating(gameConfig.classifyName + "_" + gameConfig.title);
            }
        });

        ThreadManager.delay(new Runnable() {
            @Override
            public void run() {
                LogUtil.e(LOG_TAG, "GameActivity1 ThreadManager.delay ****************");
            }
        }, 1000);

        // 游戏状态回调监听
        statusHandler.register(startGameConfig);
        CrashExtraInfoManager.INSTANCE.setExtraInfo("appState", "GameActivity_onCreate_end");
    }

    @Override
    protected void onDestroy() {
        // Cleanup errors are printed so recording cleanup, super.onDestroy and the process exit
        // still happen.
        try {
            CrashExtraInfoManager.INSTANCE.setExtraInfo("appState", "GameActivity_onDestroy");
            CrashExtraInfoManager.INSTANCE.clearPackInfo();
            unregisterActionBus();
            // 结束计时器
            cancelTimer();
            statusHandler.unRegister();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 停止游戏录屏
        RecordPao.clearRecord();
        super.onDestroy();

        // The process ends here, as it also does in onDestroyTimeOut and
        // onSurfaceViewDestroyTimeOut.
        System.exit(0);
    }

    @Override
    protected void onDestroyTimeOut() {
        super.onDestroyTimeOut();
        System.exit(0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        CrashExtraInfoManager.INSTANCE.setExtraInfo("appState", "GameActivity_onPause");
        // Lifecycle reports run on ThreadManager tasks, not on the UI thread.
        ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                GameUtil.onGamePause(gameIdent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        CrashExtraInfoManager.INSTANCE.setExtraInfo("appState", "GameActivity_onResume");
        ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                GameUtil.onGameResume(gameIdent, classifyId);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        CrashExtraInfoManager.INSTANCE.setExtraInfo("appState", "GameActivity_onStart");
        ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                GameUtil.onGameStart(gameIdent);

                // startEvent here and endEvent in onStop share one event id, so the pair spans the
                // visible time of the page.
                if (TextUtils.isEmpty(gameIdent)) {
                    return;
                }
                // 节目打开
                AiolosAnalysisManager.getInstance().startEvent(
                        "2DC0AAC0-CAFF-A39A-B628-47F66BE922AF",
                        gameConfig.classifyName,
                        gameConfig.localReportTitle
                );
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        CrashExtraInfoManager.INSTANCE.setExtraInfo("appState", "GameActivity_onStop");
        ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                GameUtil.onGameStop(gameIdent);

                if (TextUtils.isEmpty(gameIdent)) {
                    return;
                }

                // 停留时长
                AiolosAnalysisManager.getInstance().endEvent(
                        "2DC0AAC0-CAFF-A39A-B628-47F66BE922AF"
                );
            }
        });
    }

    @Override
    protected void onSurfaceViewDestroyTimeOut() {
        super.onSurfaceViewDestroyTimeOut();
        System.exit(0);
    }

    /**
     * 展示暂停页面
     */
    public void showPauseScene() {
        if (Once.beenDone(300L, "ScenePause.Show")) {//300毫秒内已经展示过，直接返回
            return;
        }
        Once.markDone("ScenePause.Dismiss");
        LogUtil.e(LOG_TAG, "PluginScenePause showPauseScene");

        // Started through UIUtil with request code 16, which onActivityResult handles.
        Intent gamePauseIntent = new Intent(App.get(), GamePauseActivity.class);
        UIUtil.startActivityForResult(gamePauseIntent, 16);
    }

    /*===========================limitation of game load time===============================*/

    private void cancelTimer() {
        // Nulling the subscription makes later calls no-ops, since both finish and onDestroy call
        // this.
        try {
            if (timerSubscription != null) {
                timerSubscription.unsubscribe();
                timerSubscription = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unregisterActionBus() {
        // Nulling the field allows registerActionBus to register again later.
        if (actionObservable != null) {
            RxBus.get().unregister(WorldActionRxBean.TAG, actionObservable);
            actionObservable = null;
        }
    }

    private long lastTimeMillis = 0;

    /**
     * The limit is 15 s for packType 1 and 20 s otherwise, plus 5 or 10 s on devices needing
     * limited memory: for example packType 3 on such a device gets 20 + 10 = 30 s.
     */
    private void startTimer() {

        if (timerSubscription != null) {
            timerSubscription.unsubscribe();
        }

        final boolean isNormalPack = gameConfig.packType == 1;
        int timeLimitSeconds = isNormalPack ? 15 : 20;
        if (UIUtil.needLimitMemoryUsage()) {
            timeLimitSeconds += isNormalPack ? 5 : 10;
            LogUtil.e(LOG_TAG, "是低端设备");
        }
        final int TIME_LIMIT = timeLimitSeconds;
        LogUtil.e(LOG_TAG, "计时器限制时长为：" + TIME_LIMIT);
        logDebug("开始倒计时，加载时间限制为：" + TIME_LIMIT);
        // The interval emits 0 at once and then one higher value each second, so tick N arrives
        // about N seconds after the start.
        timerSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long integer) {
                        logDebug("计时器：" + integer + "秒");
                        if (integer != elapsedSeconds) {
                            elapsedSeconds = integer;
                        }

                        // 限制节目加载时长
                        if (!timeLimitHit && integer >= TIME_LIMIT && !hasInit) {
                            logDebug("达到倒计时限制，关闭游戏页面");
                            timeLimitHit = true;
                            // 统计节目加载超时
                            GameUtil.gameOpenFailed(gameConfig.ident);
                            // 关闭节目
                            UIUtil.postTaskDelay(GameActivity.this::finish, 1000);
                        }
                    }
                });
    }

    /*===========================limitation of game load time===============================*/

    private void registerActionBus() {
        // Registers only once per activity; unregisterActionBus clears the field.
        if (actionObservable != null) {
            return;
        }
        actionObservable = RxBus.get().register(WorldActionRxBean.TAG, WorldActionRxBean.class);
        actionObservable.observeOn(AndroidSchedulers.mainThread());
        actionObservable.subscribe(new Subscriber<WorldActionRxBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(WorldActionRxBean bean) {
                LogUtil.e(LOG_TAG, "收到回调");
                if (bean == null) {
                    return;
                }
                int code = bean.action;
                // Only action 201 is handled; any other action code is ignored.
                switch (code) {
                    // APP_LAUNCH_EXIST
                    case 201:
                        logDebug("收到 APP_LAUNCH_EXIST 回调，关闭页面");
                        finish();
                        break;
                }
            }
        });

    }

    private void addDebugFinishButton() {
        if (!BBHelper.isDebug()) {
            return;
        }

        RelativeLayout relativeLayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams rlTest = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        relativeLayout.setLayoutParams(rlTest);

        Button btnFinish = new Button(this);
        btnFinish.setText("快速完成");
        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThreadManager.delay(new Runnable() {
                    @Override
                    public void run() {
                        ApkUtil.killMySelf();
                    }
                }, 5000);
            }
        });

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        btnFinish.setLayoutParams(lp);
        relativeLayout.addView(btnFinish);

        addContentView(relativeLayout, rlTest);
    }

    /**
     * Messages are written only in debug builds.
     */
    private void logDebug(String msg) {
        if (BBHelper.isDebug()) {
            BBLogUtil.d(LOG_TAG, msg);
        }
    }
}
