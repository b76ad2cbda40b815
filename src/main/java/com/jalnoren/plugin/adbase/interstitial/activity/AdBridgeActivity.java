/*
 * Bridges a host screen to an interstitial ad. toActivity starts this activity, optionally with a
 * loading view. onCreate schedules delayShowAd after 3000 ms with loading, or 100 ms without. That
 * runnable marks the ad as shown, asks InterstitialHelper to show it and arms a 2000 ms fallback.
 * When the ad reports onFinish, or the page resumes after the ad, dealFinish either shows the
 * loading view again for 3000 ms before finishing or finishes at once, depending on the
 * loading-end setting. Delayed work goes through HandlerUtil, and finish cancels every pending
 * runnable.
 */
package com.jalnoren.plugin.adbase.interstitial.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.jalnoren.base.AppGlobal;
import com.jalnoren.base.BaseAppActivity;
import com.jalnoren.plugin.adbase.interstitial.InterstitialHelper;
import com.jalnoren.plugin.adbase.interstitial.InterstitialPageListener;
import com.jalnoren.utils.BBLogUtil;
import com.jalnoren.widget.loading.BBLoadingLayout;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.utils.HandlerUtil;

/**
 * 广告桥接界面
 */
public class AdBridgeActivity extends BaseAppActivity implements InterstitialPageListener {

    /**
     * 广告是否已触发展示，用于接收插屏关闭后的回调
     */
    private boolean isAdShowed = false;
    /**
     * 出现错误，启动防止底层卡死逻辑，此时loading页可以被点击关闭
     */
    private boolean isAdError = false;
    /**
     * Non-null only when the intent asked for loading; hideLoadingRunnable sets it back to null,
     * after which dealFinish skips the end animation and delaySafeAction finishes the page
     * directly.
     */
    private BBLoadingLayout loadingLayout;
    /**
     * 展示loading时，触发广告前的等待时长
     */
    private static final long LOADING_DELAY_TIME = 3000L;
    /**
     * 接收是否需要展示loading
     */
    private static final String INTENT_KEY_IS_SHOW_LOADING = "is_show_loading";

    /**
     * 广告出错兜底
     */
    private final Runnable delaySafeAction = () -> {
        BBLogUtil.ad("Interstitial 触发防止错误逻辑，可以通过点击和返回键关闭loading页面");
        // Runs 2000 ms after delayShowAd unless onPause or dealFinish cancels it first, so with
        // loading it fires about 5000 ms after onCreate. With no loading view the page finishes at
        // once; otherwise the flag lets the click listener and onBackPressed close the page.
        isAdError = true;
        if (loadingLayout == null) {
            finish();
        }
    };

    /**
     * 隐藏loading的操作
     */
    private final Runnable hideLoadingRunnable = () -> {
        // The field is cleared before hiding so later code treats the loading view as gone, while
        // the local copy still hides the old view.
        BBLoadingLayout tempLoadingLayout = loadingLayout;
        loadingLayout = null;
        if (tempLoadingLayout != null) {
            tempLoadingLayout.setVisibility(View.GONE);
        }
    };

    /**
     * 触发广告逻辑
     * -
     * 启动2s安全兜底
     */
    private final Runnable delayShowAd = () -> {
        // Set before showing so that the onResume after the ad's own screen, or onFinish, goes
        // into the close path of dealFinish.
        isAdShowed = true;
        InterstitialHelper.INSTANCE.showByBridge(this, this);
        // 风险兜底，启动一个兜底的逻辑，最大允许用户操作关闭界面
        HandlerUtil.postTaskDelay(delaySafeAction, 2_000L);
        // 不展示结束动画
        if (!AppGlobal.adOverseasConfig.getInterstitialEnableLoadingEnd()) {
            BBLogUtil.ad("Interstitial firebase设置不展示结束Loading");
            // With no end animation wanted, the loading view is dropped 500 ms after the ad is
            // requested, so dealFinish will not show it again.
            HandlerUtil.postTaskDelay(hideLoadingRunnable, 500L);
        }
    };

    /**
     * 广告关闭动画结束，关闭页面
     */
    private final Runnable delayFinish = this::finish;

    /**
     * 跳转到当前活动/界面
     *
     * @param activity 传入的活动
     *                 -
     *                 如果为空，采用全局context
     * @param isShowLoading 是否需要展示loading
     */
    public static void toActivity(Activity activity, Boolean isShowLoading) {
        Context context = activity;
        // Without an activity the app context starts the page, which needs FLAG_ACTIVITY_NEW_TASK.
        if (context == null) {
            context = BBHelper.getAppContext();
        }
        Intent intent = new Intent(context, AdBridgeActivity.class);
        intent.putExtra(INTENT_KEY_IS_SHOW_LOADING, isShowLoading);
        if (activity == null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * 处理结束动画逻辑
     */
    private void dealFinish() {
        if (isAdShowed) {
            BBLogUtil.ad("Interstitial loading 广告关闭");

            // The ad has come back, so the fallback timer is no longer needed.
            HandlerUtil.cancel(delaySafeAction);
            BBLoadingLayout tempLoadingLayout = loadingLayout;
            boolean tempIsShowLoadingEnd = AppGlobal.adOverseasConfig.getInterstitialEnableLoadingEnd();
            // Example: a loading view with the setting true is shown again and the page finishes
            // after 3000 ms; any other combination hides the view, if there is one, and finishes
            // now.
            if (tempLoadingLayout != null && tempIsShowLoadingEnd) {
                BBLogUtil.ad("Interstitial loading 展示 广告关闭动画");

                // 展示结束动画
                tempLoadingLayout.setVisibility(View.VISIBLE);
                HandlerUtil.postTaskDelay(delayFinish, 3_000L);
            } else {
                BBLogUtil.ad(
                        "Interstitial loading 不展示 广告关闭动画 配置为" + tempIsShowLoadingEnd
                                + " layout is " + tempLoadingLayout);
                if (tempLoadingLayout != null) {
                    tempLoadingLayout.setVisibility(View.GONE);
                }
                finish();
            }

            // Reset so a later onResume or a second onFinish does not run the close path again.
            isAdShowed = false;
        }
    }

    @Override
    public void finish() {
        // Removes every pending runnable so none fires after the page starts closing.
        HandlerUtil.cancel(delayShowAd);
        HandlerUtil.cancel(delaySafeAction);
        HandlerUtil.cancel(delayFinish);
        HandlerUtil.cancel(hideLoadingRunnable);
        super.finish();
    }

    @Override
    protected View initContentView() {
        View view = null;
        Intent intent = getIntent();
        if (intent != null) {
            // The extra defaults to false, so a missing extra or a null intent gives the
            // transparent placeholder instead of a loading view.
            if (intent.getBooleanExtra(INTENT_KEY_IS_SHOW_LOADING, false)) {
                loadingLayout = new BBLoadingLayout(this);
                view = loadingLayout;
                view.setVisibility(View.VISIBLE);
            }
        }
        if (view == null) {
            // 没传递loading参数
            view = new View(this);
            view.setBackgroundColor(Color.TRANSPARENT);
        }
        // Taps on either view are ignored until delaySafeAction has set isAdError.
        view.setOnClickListener(v -> {
            if (isAdError) {
                BBLogUtil.ad("Interstitial loading onClick");

                finish();
            }
        });
        return view;
    }

    @Override
    public void onBackPressed() {
        // Back presses are dropped while the ad flow runs and pass through only after the fallback
        // has fired.
        if (isAdError) {
            BBLogUtil.ad("Interstitial loading onBackPressed");
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BBLogUtil.ad("Interstitial loading，2s后展示广告");
        HandlerUtil.cancel(delayShowAd);
        // Without loading the ad is requested after 100 ms; with loading it waits
        // LOADING_DELAY_TIME, 3000 ms, so the loading view is seen first.
        if (loadingLayout == null) {
            // 无loading，直接触发广告逻辑
            HandlerUtil.postTaskDelay(delayShowAd, 100L);
        } else {
            loadingLayout.setVisibility(View.VISIBLE);
            HandlerUtil.postTaskDelay(delayShowAd, LOADING_DELAY_TIME);
        }
    }

    @Override
    public void onFinish() {
        dealFinish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A pause, such as the ad's own screen covering this page, hides the loading view and
        // cancels the fallback timer.
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
        BBLogUtil.ad("Interstitial loading onPause 广告展示");
        HandlerUtil.cancel(delaySafeAction);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back after the ad screen runs the close path; on the first resume isAdShowed is
        // still false, so nothing happens.
        dealFinish();
    }
}
