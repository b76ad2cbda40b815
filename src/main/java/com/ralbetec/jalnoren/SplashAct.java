/*
 * Splash activity that shows the splash view and then runs the startup sequence. It records launch
 * data and restarts the app when this process already has a recorded id. Otherwise it leads the
 * user through the first-launch privacy agreement and an optional permission dialog, then hands
 * off to the home page or StartProcessManager. Answers from those screens come back through
 * onActivityResult, which resumes the sequence, and paths that continue end in
 * readyToMainActivity, which waits for AppModuleManager's SDK init before the delayed hand-off.
 */
package com.ralbetec.jalnoren;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.jalnoren.app.App;
import com.jalnoren.base.AppGlobal;
import com.jalnoren.managers.CrashExtraInfoManager;
import com.jalnoren.managers.WebAgreementManager;
import com.jalnoren.plugins.pao.FcmPushPao;
import com.jalnoren.plugins.pao.HomePao;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.BBLogUtil;
import com.jalnoren.utils.ExtendPermissonUtil;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.SpUtil;
import com.jalnoren.utils.UIUtil;
import com.jalnoren.utils.WorldSPUtil;
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;
import com.ralbetec.jalnoren.baseservice.BBAppHelper;
import com.ralbetec.jalnoren.baseservice.BBPermissionRequestManager;
import com.ralbetec.jalnoren.baseservice.manager.StartProcessManager;
import com.ralbetec.jalnoren.utils.HandlerUtil;
import com.ralbetec.jalnoren.utils.NotchScreenUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Iterator;
import java.util.List;

public class SplashAct extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CrashExtraInfoManager.INSTANCE.setExtraInfo("appState", "应用启动初始化SDK");
        // 开启刘海屏适配
        NotchScreenUtil.openNotchSupport(this);
        // 添加开屏页
        App.get(this);
        UIUtil.addSplashView(this);
        // init() is handed to HandlerUtil.post rather than called inline, after the splash view
        // has been added.
        HandlerUtil.post(
                new Runnable() {
                    @Override
                    public void run() {
                        init();
                    }
                }
        );
    }

    private void init() {
        // Records a startup event whose value is the current network description.
        AnalysisManager.recordEvent("16A67553E89D6A3A8E893958E6A581F2", NetUtil.getNetString());
        // 点击通知摘要进入APP
        FcmPushPao.startSplashAct(getIntent());
        // 初始化投放参数
        initLaunchAppParams();
        // 进程已记录过时重启应用
        if (App.get().processId != 0) {
            // A nonzero processId means a pid was already recorded in this App instance. In that
            // case the splash is started again and the app is restarted instead of repeating the
            // sequence below. Otherwise the current pid is stored, so a later entry in the same
            // process takes this branch.
            ApkUtil.startSplashAct();
            App.get().restart();
        } else {
            // 记录当前进程ID
            App.get().processId = android.os.Process.myPid();
            BBLogUtil.startupFlow("App.get().processId = " + App.get().processId);
            // If the start process has already completed, this splash instance simply closes
            // instead of running the flow again.
            if (StartProcessManager.getInstance().hasDone()) {
                finish();
                return;
            }
            // 首次启动时先显示隐私协议
            if (WebAgreementManager.INSTANCE.isShowFirstPrivacyAgreement()) {
                // onActivityResult treats request code 10010 as the agreement's answer and
                // continues with requestPermissions only on acceptance.
                WebAgreementManager.INSTANCE.firstToPrivacyAgreementH(this);
            } else {
                requestPermissions();
            }
        }
    }

    public void requestPermissions() {
        // When isInternationalApp is true or isOverMarshmallow is false, no permission dialog is
        // considered at all.
        if (ApkUtil.isInternationalApp() || !ExtendPermissonUtil.isOverMarshmallow()) {
            readyToMainActivity();
        } else {
            // When isShowPermissionDialog is false, startup goes straight on without checking
            // permissions.
            if (WebAgreementManager.INSTANCE.isShowPermissionDialog()) {
                requestFailPermissions();
            } else {
                readyToMainActivity();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so that the permission manager's pending requests receive their grant results
        // from this activity.
        BBPermissionRequestManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10010 carries the privacy agreement's answer and 10013 the permission dialog's outcome;
        // any other code is ignored.
        if (requestCode == 10010) {
            // Acceptance is tracked, stored as the privacy_agreement flag, and startup continues.
            // Refusal is tracked and the app exits at once.
            if (resultCode == RESULT_OK) {
                sendPrivacyAgreement("同意");
                AiolosAnalysisManager.getInstance().viewActivating("隐私政策弹窗", "我已阅读");
                SpUtil.getInstance().putBoolean("privacy_agreement", true);
                requestPermissions();
            } else {
                sendPrivacyAgreement("不同意");
                AiolosAnalysisManager.getInstance().viewActivating("隐私政策弹窗", "暂不使用");
                App.get().exitImmediately();
            }
        } else if (requestCode == 10013) {
            // The version code is saved whatever the result, marking the version in which the
            // permission dialog was shown.
            WorldSPUtil.getInstance().putInt(
                    "REQUEST_PERMISSION_DIALOG_EXPLORE_VERSION",
                    App.getAppInfo().getVersionCode()
            );

            // Only a declined dialog sets the requested-permission flag, which makes
            // requestFailPermissions go straight to readyToMainActivity on later launches. Startup
            // continues either way.
            if (resultCode != RESULT_OK) {
                WorldSPUtil.saveIsRequestedPermission();
            }
            readyToMainActivity();
        }
    }

    /**
     * Decides whether the permission dialog is worth showing. It falls back to readyToMainActivity
     * when permissions were already requested, when the manifest declares none, or when none are
     * missing.
     */
    private void requestFailPermissions() {
        List<String> manifestPermissions = ExtendPermissonUtil.getManifestPermissions(this);
        if (WorldSPUtil.isRequestedPermissions() || manifestPermissions == null ||
                manifestPermissions.isEmpty()) {
            readyToMainActivity();
            return;
        }

        List<String> failPermissions = ExtendPermissonUtil.getFailPermissions(this, manifestPermissions);
        if (failPermissions == null || failPermissions.isEmpty()) {
            readyToMainActivity();
            return;
        }

        // After an earlier request, Android reports shouldShowRequestPermissionRationale as false
        // for a denied permission that can no longer be prompted for, so such permissions are
        // dropped; a lookup that throws is treated the same way. Example: missing [CAMERA,
        // LOCATION] with the rationale true only for CAMERA leaves [CAMERA], and the dialog shows.
        // If both are false, the list empties and startup continues.
        if (WorldSPUtil.isRequestedPermissionsBefore()) {
            //之前申请过的权限
            Iterator<String> iterator = failPermissions.iterator();
            while (iterator.hasNext()) {
                String value = iterator.next();
                boolean shouldShowRequestPermissionRationale;
                try {
                    shouldShowRequestPermissionRationale = ActivityCompat
                            .shouldShowRequestPermissionRationale(this, value);
                } catch (Throwable e) {
                    e.printStackTrace();
                    shouldShowRequestPermissionRationale = false;
                }
                if (!shouldShowRequestPermissionRationale) {
                    iterator.remove();
                }
            }
        }

        if (!failPermissions.isEmpty()) {
            // When the dialog is shown, startup does not continue from this method.
            WebAgreementManager.INSTANCE.showPermissionDialog(this);
        } else {
            readyToMainActivity();
        }
    }

    /**
     * Starts SDK init, then enters readyToMainActivityImpl right away if init has already
     * finished, or otherwise from the afterSDKInit callback. delayTime is computed first and
     * captured by the callback: memory-limited devices wait 100 ms, others 20 ms.
     */
    private void readyToMainActivity() {
        // 如果内存受限，延迟更长时间
        final long delayTime = UIUtil.needLimitMemoryUsage() ? 100 : 20;
        //初始化其他模块
        AppModuleManager.get().initSDK();
        //如果SDK已经初始化好了，则可以直接更新界面等操作了，否则，通过回调来等SDK初始化好之后在操作
        if (AppModuleManager.get().hasInitSDK()) {
            //SDK已初始化，启动加载界面
            CrashExtraInfoManager.INSTANCE.setExtraInfo("appState", "SDK初始化完成，准备进入MainActivity");
            readyToMainActivityImpl(delayTime);
        } else {
            //添加初始化监听回调
            AppModuleManager.get().addInitSDKCallback(new AppModuleManager.InitSDKCallback() {
                @Override
                public void beforeSDKInit() {

                }

                @Override
                public void afterSDKInit() {
                    //在SDK初始化完成的监听接口中，启动加载界面
                    CrashExtraInfoManager.INSTANCE.setExtraInfo("appState", "SDK初始化完成，准备进入MainActivity");
                    readyToMainActivityImpl(delayTime);
                }
            });
        }
    }

    /**
     * After delayTime, chooses between opening the home page directly and running the full start
     * process. The shortcut applies only when isSplashNoAd is set and one of two cases holds: this
     * is not the first start of the current version, or it is a foreground upgrade (more than one
     * recorded version code) that goes into the default package.
     */
    private void readyToMainActivityImpl(long delayTime) {
        //延迟后进入主页或启动流程
        HandlerUtil.postTaskDelay(new Runnable() {
            @Override
            public void run() {
                if (AppGlobal.isSplashNoAd) {
                    boolean isFirstStartCurVersion = BBAppHelper.getAppStartInfo().isFirstStartCurVersion();
                    List<Long> versionCodeList = BBAppHelper.getAppStartInfo().getVersionCodeList();
                    boolean isForegroundUpgrade = versionCodeList != null && versionCodeList.size() > 1;

                    // && binds tighter than ||. Example: a first start of this version with
                    // version codes [100, 101] and isIntoDefaultPackage true opens home, while the
                    // same start with a single version code falls through to startProcess.
                    if (!isFirstStartCurVersion || isForegroundUpgrade && HomePao.INSTANCE.isIntoDefaultPackage()) {
                        HomePao.INSTANCE.openHomePage(SplashAct.this, getIntent().getExtras());
                        return;
                    }
                }

                StartProcessManager.getInstance().startProcess(SplashAct.this, getIntent().getExtras());
            }
        }, delayTime);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs once the window is attached, later than onCreate, to refresh the cut-out height.
        NotchScreenUtil.updateCutModeHeight(this);
    }

    /**
     * Stores launch parameters from the intent extra under LAUNCH_APP_PARAMS. When the intent or
     * extra is missing or empty it writes an empty string, so a value left from an earlier launch
     * is overwritten. A URL-encoded value is decoded, so a%3D1 becomes a=1; on a malformed escape
     * the IllegalArgumentException is caught and the raw string is stored instead.
     */
    public void initLaunchAppParams() {
        if (getIntent() != null) {
            String json = getIntent().getStringExtra("LAUNCH_APP_PARAMS");
            if (TextUtils.isEmpty(json)) {
                SpUtil.getInstance().putString("LAUNCH_APP_PARAMS", "");
            } else {
                String decodeJson = json;
                try {
                    LogUtil.e("SplashAct " + json);
                    decodeJson = URLDecoder.decode(json, "UTF-8");
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
                LogUtil.e("SplashAct decode " + decodeJson);
                SpUtil.getInstance().putString("LAUNCH_APP_PARAMS", decodeJson);
            }
        } else {
            SpUtil.getInstance().putString("LAUNCH_APP_PARAMS", "");
        }
    }

    /**
     * Reports the user's privacy agreement choice as the label of a fixed analytics event;
     * onActivityResult passes either the agreed or the declined label.
     */
    public static void sendPrivacyAgreement(String label) {
        AnalysisManager.recordEvent("07485eea-708c-4faa-83a8-6289f5fa436b", label);
    }

    /**************************** 按键适配 *****************************/
    @Override
    public void onBackPressed() {}
    /**************************** 按键适配 *****************************/
}
