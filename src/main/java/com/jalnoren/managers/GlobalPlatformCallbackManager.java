/*
 * Connects platform features to web-view code by posting on RxBus topics. Parent verification and
 * the subscription check post a Gson-serialized AsynchronousCallbackResultBean that carries the
 * caller's callback name and a boolean result. The offline and loading requests post plain
 * booleans. The single instance is created lazily by get().
 */
package com.jalnoren.managers;

import android.text.TextUtils;

import com.jalnoren.app.App;
import com.jalnoren.bean.AsynchronousCallbackResultBean;
import com.jalnoren.plugins.pao.MemberCenterPao;
import com.jalnoren.utils.BBLogUtil;
import com.google.gson.Gson;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.utils.HandlerUtil;
import com.ralbetec.jalnoren.utils.RxBus;
import com.ralbetec.jalnoren.verify.base.VerifyManager;

import io.reactivex.functions.Consumer;

/**
 * @Description: 基础平台相关回调逻辑
 */
public class GlobalPlatformCallbackManager {
    private static final String TAG = "GlobalPlatformCallbackManager";

    private static GlobalPlatformCallbackManager INSTANCE;

    public static GlobalPlatformCallbackManager get() {
        if (INSTANCE == null) {
            INSTANCE = new GlobalPlatformCallbackManager();
        }

        return INSTANCE;
    }

    /**
     * 家长验证
     */
    public void parentCheck(String title, final String callbackName) {
        // Uses request code 277 with voice off and shows on App's current activity; success and
        // failure both go to sendVerifyResult with the same callback name.
        VerifyManager.verifyParent()
                .setRequestCode(277)
                .setRequestVoice(false)
                .setTitle(title)
                .addSuccessListener(verifyCallbackSuccess -> sendVerifyResult(callbackName, true))
                .addFailListener(verifyCallbackFail -> sendVerifyResult(callbackName, false))
                .show(App.get().getCurrentAct());
    }

    private void sendVerifyResult(String callbackName, boolean isSuccess) {
        // An empty or null callback name is logged as an error, and nothing is posted.
        if (TextUtils.isEmpty(callbackName)) {
            LogUtil.e(TAG, "callbackName is null");
            return;
        }

        AsynchronousCallbackResultBean result = new AsynchronousCallbackResultBean();
        result.setCallMethodName(callbackName);
        result.setResult(isSuccess);

        // Posted on "WEBVIEW_PARENT_VERIFY" as a JSON string rather than as the bean object.
        RxBus.get().post("WEBVIEW_PARENT_VERIFY", new Gson().toJson(result));
    }

    /**
     * 显示离线页面
     */
    public void showOffline() {
        RxBus.get().post("WEBVIEW_SHOW_OFFLINE", true);
    }

    /**
     * 显示loading
     */
    public void showLoading() {
        RxBus.get().post("WEBVIEW_LOADING_LOGIC", true);
    }

    /**
     * 隐藏loading
     */
    public void hideLoading() {
        // Shares its topic with showLoading; the boolean tells the receiver whether to show (true)
        // or hide (false).
        RxBus.get().post("WEBVIEW_LOADING_LOGIC", false);
    }

    /**
     * 判断是否开通或有订阅
     */
    public void checkHasSub(final String callbackName) {
        // The result may arrive off the main thread, so posting is moved to the UI thread; unlike
        // sendVerifyResult, this posts even when callbackName is empty.
        MemberCenterPao.checkHasSub(new Consumer<Boolean>() {
            @Override
            public void accept(final Boolean result) throws Exception {
                // 切换到主线程分发结果
                HandlerUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AsynchronousCallbackResultBean mResultBean = new AsynchronousCallbackResultBean();
                        mResultBean.setCallMethodName(callbackName);
                        mResultBean.setResult(result);
                        RxBus.get().post("WEBVIEW_CHECK_HAS_SUB", new Gson().toJson(mResultBean));
                    }
                });
            }
        });
    }

    /**
     * Writes only in debug builds.
     */
    private void log(String text) {
        if (BBHelper.isDebug()) {
            BBLogUtil.d(TAG, text);
        }
    }
}
