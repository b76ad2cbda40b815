/*
 * Records analytics events for the verification page (shown, passed, wrong click, locked) through
 * AnalysisManager. Each callback ignores its analyticType argument and passes a fixed type, plus
 * the requestCode and kind, to the private recordEvent. That method picks the event key from the
 * type and a label from kind and requestCode, and drops the event when no label applies. One
 * shared instance is reached through get().
 */
package com.ralbetec.jalnoren.verify.hqy.imp;

import android.util.Log;

import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.verify.base.listener.AnalyticListener;

/**
 * @desc 密码页各种验证事件埋点
 */
public class AnalyticListenerImp implements AnalyticListener {

    public static final String TAG = "AnalyticListenerImp";

    /**
     * Event keys sent to AnalysisManager, chosen by the switch in recordEvent(int, int, int).
     */
    public static final String LOCK = "ca04d314-a695-4f5f-a922-8a2520124c7f";//锁定
    public static final String SHOW = "c7c25bf4-890d-4c67-8fc5-b3e17a5d6223";//展示验证密码
    public static final String CLICK_ERROR = "d5edd295-8816-478b-97cf-23af493c698d";//点击错误
    public static final String SUCCESS = "c5b59949-d58a-402d-b3fd-05021b0e5855";//点击成功

    /**
     * These type values select the event key in the switch of recordEvent(int, int, int).
     */
    public @interface AnalyticType {
        int TYPE_SHOW = 0;
        int TYPE_SUCCESS = 1;
        int TYPE_CLICK_ERROR = 2;
        int TYPE_LOCK = 3;
    }

    public String from;

    public void setFrom(String from){
        this.from = from;
    }

    @Override
    public void viewActivating(String key) {
        AnalysisManager.aiolos().viewActivating(key);
    }

    public static volatile AnalyticListenerImp instance = null;

    /**
     * Double-checked locking: the volatile field makes the fully built instance visible to other
     * threads, and the lock runs only while the field is still null.
     */
    public static AnalyticListenerImp get(){
        if (instance == null){
            synchronized (AnalyticListenerImp.class) {
                if (instance == null){
                    instance = new AnalyticListenerImp();
                }
            }
        }
        return instance;
    }

    /**
     * @param analyticType 埋点类型
     * @desc 密码页各种验证事件埋点
     */
    private void recordEvent(int analyticType, int requestCode, int kind) {
        Log.e(TAG, "recordEvent() called with: analyticType = [" + analyticType + "], requestCode = [" + requestCode + "], kind = [" + kind + "]");

        String key = "";
        String var = "";
        switch (analyticType) {
            case AnalyticType.TYPE_CLICK_ERROR:
                key = CLICK_ERROR;
                break;
            case AnalyticType.TYPE_LOCK:
                key = LOCK;
                break;
            case AnalyticType.TYPE_SHOW:
                key = SHOW;
                break;
            case AnalyticType.TYPE_SUCCESS:
                key = SUCCESS;
                break;
        }

        // Only kind 1 looks at requestCode: 272, 273 and 274 each get their own label, and any
        // other code returns without recording. Kinds 3 and 4 share the traffic label, and every
        // other kind records nothing. For example, onLock(x, 273, 1) records key LOCK with the
        // welcome-page label.
        if (kind == 1) {
            if (requestCode == 274) {
                var = "关闭休息";
            } else if (requestCode == 272) {
                var = "休息界面家长中心";
            } else if (requestCode == 273) {
                var = "欢迎页面家长中心";
            } else {
                return;
            }
        } else if (kind == 3 || kind == 4) {
            var = "流量验证";
        } else {
            return;
        }
        recordEvent(key, var);
    }

    /**
     * @desc 记录事件
     */
    private void recordEvent(String key, String var) {
        Log.i(TAG, "recordEvent() called with: key = [" + key + "], var1 = [" + var + "]");
        AnalysisManager.recordEvent(key, var, "");
    }

    /**
     * The analyticType argument is ignored here and in the other recording callbacks; the event
     * type comes from the method.
     */
    @Override
    public void onVerifySuccess(int analyticType, int requestCode, int kind) {
        recordEvent(AnalyticType.TYPE_SUCCESS, requestCode, kind);
    }

    @Override
    public void onCancel(int analyticType, int requestCode, int kind) {
    }

    @Override
    public void onVerifyShow(int analyticType, int requestCode, int kind) {
        recordEvent(AnalyticType.TYPE_SHOW, requestCode, kind);
    }

    @Override
    public void onClickError(int analyticType, int requestCode, int kind) {
        recordEvent(AnalyticType.TYPE_CLICK_ERROR, requestCode, kind);
    }

    @Override
    public void onLock(int analyticType, int requestCode, int kind) {
        recordEvent(AnalyticType.TYPE_LOCK, requestCode, kind);
    }

    @Override
    public void onClickRight(int analyticType, int requestCode, int kind) {

    }

    @Override
    public void trafficVerifySuccess() {

    }
}
