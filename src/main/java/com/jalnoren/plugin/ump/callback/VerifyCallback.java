package com.jalnoren.plugin.ump.callback;

import android.app.Activity;

/**
 * Receives the outcome of the age verify screen; isClose is true when the user dismissed it rather
 * than answering.
 */
public interface VerifyCallback {
    /***
     * 验证结果返回
     * @param activity 前台activity
     * @param isSuccess 成功与否
     * @param isClose 是否关闭
     */
    void onVerifyResult(Activity activity, boolean isSuccess, boolean isClose);

}
