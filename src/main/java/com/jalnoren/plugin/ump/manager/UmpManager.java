/*
 * Drives the consent flow on top of the Google UMP library. It keeps one ConsentInformation,
 * refreshes and caches its status, and decides from a remote verify config and a stored show count
 * whether the age verification screen may appear. A passed verification loads the consent form, a
 * close ends the startup step, and a failure reopens verification. Ads are initialised through
 * AdManager whenever the library says ads may be requested, and the singleton's state is shared by
 * PluginUmp and the debug page.
 */
package com.jalnoren.plugin.ump.manager;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.jalnoren.app.App;
import com.jalnoren.plugin.ump.R;
import com.jalnoren.plugin.ump.bean.UmpVerifyConfigBean;
import com.jalnoren.plugin.ump.ui.BaseUmpVerifyActivity;
import com.jalnoren.utils.SoundUtil;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.ralbetec.android.base.util.SpUtil;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager;
import com.ralbetec.jalnoren.baseservice.manager.StartProcessManager;
import com.ralbetec.jalnoren.utils.HandlerUtil;
import com.jalnoren.plugin.ump.callback.VerifyCallback;
import com.jalnoren.plugins.ad.AdManager;

public class UmpManager {
    public static final int STATUS_NOT_REQUIRED = 1;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile UmpManager instance;

    /**
     * 不限制表单展示次数
     */
    public static final int SHOW_LIMIT_UNLIMITED = 0;
    /**
     * 不展示验证框
     */
    public static final int SHOW_LIMIT_HIDDEN = -1;
    /**
     * 表单展示次数 key
     */
    private static final String SHOW_TIME_KEY = "KEY_SP_SHOW_TIME";
    /**
     * debug token
     */
    private static final String CONSENT_TOKEN = "0D996D2FBC4FF4C08BFA7D5815687951";

    /**
     * 默认年龄
     */
    public static final int DEFAULT_AGE = 16;

    /**
     * 最大年龄
     */
    public static final int MAX_AGE = 200;

    /**
     * 验证框配置 key
     */
    private static final String CONFIG_KEY_VERIFY = "matrix_Overseas_Ump_Verify";
    public static final int DEFAULT_TIMEOUT_MS = 1900;


    /**
     * Null until initConsentInformation runs. Each reader checks for null first, except
     * requestConsentUpdate, which initialises it before use.
     */
    private ConsentInformation consentInformation;
    /**
     * Read by PluginUmp's background and foreground hooks to pause or resume SoundUtil.
     */
    private boolean soundPlaying;
    /**
     * Cached copy of the library's consent status. It stays -1 until the first successful consent
     * update, so isConsentRequired returns false before then.
     */
    private int consentStatus = -1;
    /**
     * Starts as the built-in default and is replaced by the remote config each time
     * canShowVerifyDialog runs.
     */
    private UmpVerifyConfigBean verifyConfig;

    private UmpManager() {
        verifyConfig = createDefaultConfig();
    }

    private UmpVerifyConfigBean createDefaultConfig() {
        // Besides returning the new bean, this also overwrites the verifyConfig field. The
        // defaults are age 16, no close button, normal close shown, and type 1.
        verifyConfig = new UmpVerifyConfigBean();
        verifyConfig.age = DEFAULT_AGE;
        verifyConfig.showClose = false;
        verifyConfig.showNormalClose = true;
        verifyConfig.type = 1;
        return verifyConfig;
    }


    /**
     * Uses the cached status rather than a live query, so it reflects only the last successful
     * update. A status of -1 or 3 (OBTAINED) gives false, and 2 (REQUIRED) gives true.
     */
    private boolean isConsentRequired() {
        if (consentInformation == null) {
            log("consentInformation is null:unknown error");
            return false;
        }

        log("ConsentInformation.ConsentStatus =" + consentStatus);

        if (consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {
            return true;
        }
        return false;
    }

    public static UmpManager getInstance() {
        if (null == instance) {
            synchronized (UmpManager.class) {
                if (null == instance) {
                    instance = new UmpManager();
                }
            }
        }

        return instance;
    }


    private SpUtil getPreferences() {
        // Show counts are stored through SpUtil under the UmpManager name.
        return SpUtil.getInstance("UmpManager");
    }

    private void updateConsentStatus() {
        if (consentInformation != null) {
            // Reads the status the library holds after a successful requestConsentInfoUpdate,
            // caches it and reports it to analytics.
            consentStatus = consentInformation.getConsentStatus();
            log("更新ump的值：" + consentStatus);
            // 请求情况：0：UNKNOWN 1：NOT_REQUIRED 2：REQUIRED 3：OBTAINED
            UmpAnalytics.recordConsentStatus(consentStatus);

        }
    }


    private boolean canShowVerifyDialog() {
        // 是否可以展示弹窗
        verifyConfig = ConfigManager.getInstance().getConfig(CONFIG_KEY_VERIFY, verifyConfig, UmpVerifyConfigBean.class);
        log(JsonUtil.toJson(verifyConfig));
        if (verifyConfig == null) {
            verifyConfig = createDefaultConfig();
        }
        if (verifyConfig != null) {
            // 年龄越界，给个默认值
            if (verifyConfig.age > MAX_AGE || verifyConfig.age < 0) {
                // An age of 250 or -3 is replaced by 16, while ages 0 through 200 are kept.
                verifyConfig.age = DEFAULT_AGE;
            }
            // 不限制弹窗次数
            if (verifyConfig.showLimit == SHOW_LIMIT_UNLIMITED) {
                // Zero is checked before the hidden case, so 0 means unlimited while -1, -5 or any
                // lower value hides the dialog.
                log("验证框展示次数不限");
                return true;
            }
            // 小于等于-1，不展示弹窗
            if (verifyConfig.showLimit <= SHOW_LIMIT_HIDDEN) {
                log("验证框不展示");
                return false;
            }
            // 判断用户展示次数是否超上限
            int time = getPreferences().get(SHOW_TIME_KEY, 0);
            // With showLimit 3 the dialog may appear while the stored count is 0, 1 or 2, and is
            // refused once the count reaches 3. incrementShowCount raises that count.
            log("展示次数是否超上限：已展示次数：" + time + "，展示上限是：" + verifyConfig.showLimit);
            // 判断是否展示验证弹窗
            return time < verifyConfig.showLimit;
        }
        return false;
    }

    // 检查是否更新目的项1的同意
    private boolean hasPurposeOneConsent() {
        try {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(App.get());
            String purposeConsent = sharedPref.getString("IABTCF_PurposeConsents", "");
            log("hasConsentForPurposeOne:" + purposeConsent);

            if (!TextUtils.isEmpty(purposeConsent)) {
                return TextUtils.equals(String.valueOf(purposeConsent.charAt(0)), "1");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void showVerifyDialog() {
        // With no config, no screen opens and the startup step is closed at once on the current
        // activity.
        if (verifyConfig == null) {
            StartProcessManager.getInstance().markDone("UmpManager", App.get().getCurAct(), null);
            return;
        }
        // The result handler is registered before the screen launches and removes itself before
        // acting on a result.
        VerifyCallbackHolder.getInstance().setCallback(new VerifyCallback() {
            @Override
            public void onVerifyResult(Activity activity, boolean isSuccess, boolean isClose) {
                VerifyCallbackHolder.getInstance().setCallback(null);
                // A close keeps this unknown label; success and failure overwrite it.
                String errorType = "未知";

                // Success moves on to the consent form. A close ends the startup step and finishes
                // the screen. Any other result reopens verification through retryVerify, which
                // repeats until the user passes or closes.
                if (isSuccess) {
                    loadConsentForm(activity);
                    errorType = "成功";
                } else if (isClose) {
                    try {
                        log("关闭验证框，走下一流程");
                        // 结束当前启动流程并关闭当前 activity
                        StartProcessManager.getInstance().markDone("UmpManager", App.get().getCurAct(), null);
                        activity.finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    log("验证失败");
                    errorType = "失败";
                    retryVerify();
                }
                // 上报验证结果
                UmpAnalytics.recordFormResult(errorType);
            }
        });
        // Passes the configured age, whether type equals 1, and showClose to the verification
        // screen.
        BaseUmpVerifyActivity.startVerifyActivity(verifyConfig.age, verifyConfig.type == 1, verifyConfig.showClose);
    }

    public void initConsentInformation() {
        // Repeated calls keep the first ConsentInformation, which is taken from the application
        // context.
        if (consentInformation == null) {
            log("初始化UMP");
            consentInformation = UserMessagingPlatform.getConsentInformation(App.get());
        }
    }

    public boolean isSoundPlaying() {
        return soundPlaying;
    }

    public boolean isPrivacyOptionsRequired() {
        if (consentInformation != null) {
            log("是否展示用户同意：" + consentInformation.getPrivacyOptionsRequirementStatus());
            // True only for REQUIRED; other statuses and a null consent information give false.
            return consentInformation.getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
        } else {
            return false;
        }
    }

    public void setSoundPlaying(boolean soundPlaying) {
        this.soundPlaying = soundPlaying;
    }

    public void requestConsentUpdate() {
        // The timer starts on the calling thread before the background task, and both request
        // callbacks end it.
        UmpAnalytics.recordRequestTiming(true);
        ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                // Ensures the consent information exists even when initSDK has not created it.
                initConsentInformation();
                log("更新UMP的值");
                // This path tags the user as not under the age of consent, unlike the debug page's
                // request.
                ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                        .setTagForUnderAgeOfConsent(false)
                        .build();
                Activity curAct = App.get().getCurAct();
                // Without a foreground activity no request is made, and ads are not initialised by
                // this call.
                if (curAct == null) {
                    return;
                }
                log("setTagForUnderAgeOfConsent:false");

                consentInformation.requestConsentInfoUpdate(curAct, params, () -> {
                    UmpAnalytics.recordRequestTiming(false);
                    log("requestConsentInfoUpdate_Success");
                    // Only the success callback refreshes the cached status. A failure leaves the
                    // previous value, so isConsentRequired keeps its old answer.
                    updateConsentStatus();
                    initAdSdkIfAllowed();
                }, e -> {
                    UmpAnalytics.recordRequestTiming(false);
                    log("requestConsentInfoUpdate_Fail,errorCode =" + e.getErrorCode() + ",errorMessage =" + e.getMessage());
                    // 返回码打点
                    UmpAnalytics.recordConsentValue(e.getErrorCode());
                });

                // Runs right after the request is issued, without waiting for either callback, so
                // it uses whatever consent state the library already holds. The success callback
                // checks again with the refreshed state.
                initAdSdkIfAllowed();
            }
        });
    }

    // 更新启动表单展示次数
    public void incrementShowCount() {
        // Read-modify-write on the stored count, so 0 becomes 1 and 1 becomes 2.
        // canShowVerifyDialog compares this count with showLimit.
        int time = getPreferences().get(SHOW_TIME_KEY, 0);
        log("更新展示次数：" + time);
        getPreferences().set(SHOW_TIME_KEY, time + 1);
    }

    public void resetConsent() {
        if (consentInformation != null) {
            // Acts only when the consent information has been created; otherwise nothing is
            // cleared.
            consentInformation.reset();
        }
    }

    public void showPrivacyOptions() {
        Activity curAct = App.get().getCurAct();
        if (curAct == null) {
            return;
        }
        // Form errors are only logged, and a dismissal without an error has no follow-up here.
        UserMessagingPlatform.showPrivacyOptionsForm(
                curAct,
                new ConsentForm.OnConsentFormDismissedListener() {
                    @Override
                    public void onConsentFormDismissed(FormError formError) {
                        if (formError != null) {
                            log("showPrivacyOptionsForm:Error,errorMessage =" + formError);
                        }
                    }
                });
    }

    public void retryVerify() {
        // Public entry for opening verification, used by PluginUmp's startup step and again after
        // a failed attempt.
        showVerifyDialog();
    }

    /**
     * 是否需要展示表单
     *
     * @return 验证框可展示且需要用户同意时返回true
     */
    public boolean needsConsentForm() {
        // Initialises first so isConsentRequired sees a non-null object. The show-limit check runs
        // before the status check and also refreshes verifyConfig; if it returns false, the status
        // is not checked.
        initConsentInformation();
        return canShowVerifyDialog() && isConsentRequired();
    }

    public boolean canRequestAds() {
        if (consentInformation != null) {
            return consentInformation.canRequestAds();
        }
        // With no consent information, ads are allowed.
        return true;
    }

    private void initAdSdkIfAllowed() {
        log("canInitAdSDK");
        // This can run more than once per flow: after a request is issued, on its success, and
        // when the consent form closes.
        if (canRequestAds()) {
            log("canInitAdSDK initAdSDK");
            AdManager.base.initAdSDK();
        }
    }


    private void loadConsentForm(Activity verifyActivity) {
        // A missing, destroyed or finishing verification screen cannot host the form, so the
        // startup step is closed on the current activity instead.
        if (verifyActivity == null || verifyActivity.isDestroyed() || verifyActivity.isFinishing()) {
            StartProcessManager.getInstance().markDone("UmpManager", App.get().getCurAct(), null);
            return;
        }
        // Form loading and display are posted to the UI thread.
        HandlerUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UmpAnalytics.recordShowForm();
                // A sound plays while the form loads and is released in the dismissal callback.
                SoundUtil.get().playEffect(R.raw.ump_verify_show);
                // Loads and shows the form only when the library says it is required.
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(verifyActivity, loadAndShowConsentFormError -> {
                    SoundUtil.get().releaseEffect();
                    // Ads are checked on both success and failure, because canRequestAds reads
                    // whatever consent the library now holds.
                    if (loadAndShowConsentFormError == null) {
                        log("loadAndShowConsent:Success");
                        initAdSdkIfAllowed();
                    } else {
                        log("loadAndShowConsent:Fail,errorMessage =" + loadAndShowConsentFormError.getMessage());
                        initAdSdkIfAllowed();
                    }
                    try {
                        // Ends the startup step on the verification screen itself and then closes
                        // that screen. Exceptions here are printed and otherwise ignored.
                        StartProcessManager.getInstance().markDone("UmpManager", verifyActivity, null);
                        verifyActivity.finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        });
    }

    private void log(String text) {
        // All manager logs share the UmpManager tag.
        LogUtil.d("UmpManager", text);
    }
}
