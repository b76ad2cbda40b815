/*
 * Shows a native interstitial ad as a full activity. initView inflates the layout and asks
 * InterstitialHelper to show the ad, with this activity as the page listener. Pause, resume and
 * destroy are passed on to the helper. When the helper reports onFinish, or the user presses back,
 * the activity finishes and tells the helper about the close only once.
 */
package com.jalnoren.plugin.adbase.interstitial;

import android.view.View;

import com.jalnoren.base.BaseAppActivity;
import com.jalnoren.plugin.adbase.R;

/**
 * 原生插页广告
 */
public class NativeInterstitialActivity extends BaseAppActivity implements InterstitialPageListener {

    /**
     * Set on the first callAdClose, so a back press followed by finish calls
     * InterstitialHelper.close only once.
     */
    boolean isCallAdClose;

    /**
     * 回调广告关闭
     */
    private void callAdClose() {
        if (isCallAdClose) {
            return;
        }
        isCallAdClose = true;
        InterstitialHelper.INSTANCE.close(this);
    }

    @Override
    public void finish() {
        InterstitialHelper.INSTANCE.showLog("NativeInterstitialActivity finish");
        callAdClose();
        super.finish();
    }

    @Override
    protected View initContentView() {
        return View.inflate(this, R.layout.adbase_native_interstitial_view, null);
    }

    @Override
    protected void initView() {
        super.initView();
        // 展示广告
        InterstitialHelper.INSTANCE.show(this, this);
    }

    @Override
    public void onBackPressed() {
        callAdClose();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        InterstitialHelper.INSTANCE.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onFinish() {
        InterstitialHelper.INSTANCE.showLog("NativeInterstitialActivity onFinish");
        // 广告展示结束，关闭当前界面
        finish();
    }

    @Override
    public void onPause() {
        InterstitialHelper.INSTANCE.onPause(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        InterstitialHelper.INSTANCE.onResume(this);
    }
}
