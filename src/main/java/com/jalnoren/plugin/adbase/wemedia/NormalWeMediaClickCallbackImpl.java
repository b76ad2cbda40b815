/*
 * Handles clicks on we-media ads for one WeMediaData. actionState stores the continue and cancel
 * runnables it receives, then picks a path by action code. Market, install and open run the
 * continue runnable at once. Download first checks the network and may ask for traffic
 * verification, and the in-progress state only shows a toast. doWeMediaNext and doWeMediaCancel
 * run the runnables stored by the latest actionState, so WeMediaClickCallbackManager can resume or
 * cancel a click later.
 */
package com.jalnoren.plugin.adbase.wemedia;

import com.jalnoren.app.App;
import com.jalnoren.bean.WeMediaData;
import com.jalnoren.listeners.IWeMediaClickCallback;
import com.jalnoren.managers.UserManager;
import com.jalnoren.utils.ToastUtil;
import com.jalnoren.utils.VerifyBuilderUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.utils.NetUtil;
import com.ralbetec.jalnoren.verify.base.VerifyManager;

import java.util.Map;

/**
 * 自媒体所有场景点击回调实现类
 */
public class NormalWeMediaClickCallbackImpl implements IWeMediaClickCallback {

    /**
     * 自媒体
     */
    private WeMediaData mWeMediaData;
    /**
     * 继续方法
     */
    private Runnable mNextRunnable;
    /**
     * 取消方法
     */
    private Runnable mCancelRunnable;

    /**
     * weMediaData must be non-null for the download path, which reads its places value.
     */
    public NormalWeMediaClickCallbackImpl(WeMediaData weMediaData) {
        this.mWeMediaData = weMediaData;
    }

    /**
     * 下载app
     */
    private void downloadApp() {
        // With no active network neither runnable runs; the click stops after the toast.
        if (!NetUtil.isNetActive()) {
            ToastUtil.toastShort("网络不给力，请检查网络设置");
            return;
        }
        // Places "16" skips traffic verification and continues on any network type.
        if ("16".equals(mWeMediaData.getPlaces())) {//位置16不用验证
            doWeMediaNext();
        } else {
            //未使用流量，或未开启流量验证
            if (!NetUtil.isUseTraffic() || !UserManager.getSwitchTrafficVerify()) {
                doWeMediaNext();
            } else {
                // The dialog is forced to show on the current activity; success records the
                // verification and continues, failure runs the cancel runnable.
                VerifyBuilderUtil.INSTANCE.build(VerifyManager.verifyDownloadApk()).setForceShow(true)
                        .addSuccessListener(result -> {
                            UserManager.trafficVerifySuccess();
                            // 执行逻辑放到这里
                            doWeMediaNext();
                        })
                        .addFailListener(result -> {
                            doWeMediaCancel();
                        }).show(App.get().getCurrentAct());
            }
        }
    }

    /**
     * 正在下载
     */
    private void downloadIng() {
        ToastUtil.showToastShort("下载中...");
    }

    /**
     * 跳转市场
     */
    private void turnToMarket() {
        doWeMediaNext();
    }

    @Override
    public void actionState(int actionState, Map<String, String> map,
                            Runnable runnable, Runnable runnable1) {
        // Each call replaces the stored pair, so later doWeMediaNext or doWeMediaCancel calls act
        // on the most recent click.
        this.mNextRunnable = runnable;
        this.mCancelRunnable = runnable1;
        // 1跳转市场，2安装，3打开，4下载，5下载中
        switch (actionState) {
            case 1:
                LogUtil.e("WeMediaClickCallbackImpl", "跳转市场");
                turnToMarket();
                break;
            case 2:
                LogUtil.e("WeMediaClickCallbackImpl", "安装app");
                doWeMediaNext();
                break;
            case 3:
                LogUtil.e("WeMediaClickCallbackImpl", "打开app");
                doWeMediaNext();
                break;
            case 4:
                LogUtil.e("WeMediaClickCallbackImpl", "下载");
                downloadApp();
                break;
            case 5:
                LogUtil.e("WeMediaClickCallbackImpl", "下载中");
                downloadIng();
                break;
            default:
                break;
        }
    }


    @Override
    public boolean filterCallback() {
        return false;
    }

    /**
     * 自媒体取消
     */
    public void doWeMediaCancel() {
        // Before the first actionState both runnables are null, so these calls do nothing.
        if (mCancelRunnable != null) {
            mCancelRunnable.run();
        }
    }

    /**
     * 自媒体下一步
     */
    public void doWeMediaNext() {
        if (mNextRunnable != null) {
            mNextRunnable.run();
        }
    }

}
