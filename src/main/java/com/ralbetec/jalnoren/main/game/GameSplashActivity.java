/*
 * Launch screen for a game process that skips any splash image and shows the loading overlay right
 * away, then opens the game page once the SDK is ready. onCreate saves and parses the start config
 * from the launching intent and, when it parses, shows the overlay. onResume stamps a start time
 * and waits for SDK initialization, either at once or through a callback. The launch is posted
 * with a delay so it comes no sooner than about one second after onResume. onStop finishes this
 * screen only after the target activity has been started, and subclasses pick the target by
 * overriding getTargetActivityClass.
 */
package com.ralbetec.jalnoren.main.game;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.jalnoren.managers.CrashExtraInfoManager;
import com.jalnoren.utils.BBLogUtil;
import com.jalnoren.utils.GameSpUtil;
import com.google.gson.Gson;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;
import com.ralbetec.jalnoren.baseservice.template.BaseActivity;
import com.ralbetec.jalnoren.utils.HandlerUtil;

/**
 * 子包启动的时候，自己的启动页
 * 没有闪屏，直接进Loading
 */
public class GameSplashActivity extends BaseActivity {

    /**
     * Uptime baseline taken in onResume; startNextActivity subtracts it to find how much of the
     * one-second wait is left.
     */
    private long startTimeMillis;

    private WorldGameLoadingView loadingView;
    private boolean nextStarted = false;


    /**
     * 等待sdk初始化完成
     */
    private void waitForSdkInit() {
        AppModuleManager.get().initSDK();
        // If initSDK already completed, no callback is registered and the launch is scheduled
        // directly.
        if (AppModuleManager.get().hasInitSDK()) {
            startNextActivity();
            return;
        }
        AppModuleManager.get().addInitSDKCallback(new AppModuleManager.InitSDKCallback() {
            @Override
            public void beforeSDKInit() {

            }

            @Override
            public void afterSDKInit() {
                startNextActivity();
            }
        });
    }

    private void startNextActivity() {
        // 从onResume起算，等满约1s才跳转到游戏页
        long diff = SystemClock.uptimeMillis() - startTimeMillis;
        long targetDelayDuration = 1000;
        long minDelayDuration = 20;
        // 定义间隔时长，最少20ms，最多1s
        long delayDuration = Math.min(Math.max(minDelayDuration, targetDelayDuration - diff), targetDelayDuration);
        CrashExtraInfoManager.INSTANCE.setExtraInfo("appState", "游戏进程初始化完成");

        HandlerUtil.postTaskDelay(runOnUiThread, delayDuration);
    }

    private Runnable runOnUiThread = new Runnable() {
        @Override
        public void run() {
            try {
                Intent intent = new Intent();
                intent.setClass(BBHelper.getAppContext(), getTargetActivityClass());
                // The intent is started from the application context rather than this activity,
                // which requires a new-task flag.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Copies every extra from the launching intent, including the start config, to the
                // game page.
                intent.putExtras(getIntent());
                BBHelper.getAppContext().startActivity(intent);
                // 去掉转场动画
                GameSplashActivity.this.overridePendingTransition(0, 0);
                // Set only after a successful start; if startActivity throws, the flag stays false
                // and onStop will not finish this screen.
                nextStarted = true;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //保存游戏信息
        String configJson = getIntent().getStringExtra("KEY_START_GAME_CONFIG");
        // Stored even when empty, so the saved value always reflects the most recent launch.
        GameSpUtil.getInstance().putString("startGameConfig", configJson);
        BBLogUtil.gameLog("gameConfig:" + configJson);
        AppGameConfig config = null;
        if (!TextUtils.isEmpty(configJson)) {
            config = new Gson().fromJson(configJson, AppGameConfig.class);
        }

        super.onCreate(savedInstanceState);
        // With a missing or empty config, no overlay is added and the screen stays blank until the
        // game page opens.
        if (config != null) {
            loadingView = new WorldGameLoadingView(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            addContentView(loadingView, lp);
            //展示玩游戏loading
            loadingView.showBySplash(config.title, config.localReportTitle, config.ident);
            try {
                CrashExtraInfoManager.INSTANCE.refreshAppState();
                CrashExtraInfoManager.INSTANCE.setExtraInfo("PackName", config.ident);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        startTimeMillis = SystemClock.uptimeMillis();
        waitForSdkInit();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the app before the launch does not close the splash, so returning resumes it and
        // retries the launch.
        if (nextStarted) {
            finish();
        }
    }

    /**
     * 用于继承实现差异化跳转
     */
    protected Class<?> getTargetActivityClass() {
        return GameActivity.class;
    }
}
