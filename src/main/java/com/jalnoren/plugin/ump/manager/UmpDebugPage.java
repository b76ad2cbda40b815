/*
 * Registers a UMP page in the debug system with buttons for testing consent handling by hand. The
 * buttons are added in the page's init and each acts on its own: printing the eligible countries,
 * opening the age verification screen with a logging callback, requesting a consent update
 * directly from the UMP library, resetting stored consent, and showing the privacy options form.
 * Results are only written to the log under the DebugManager tag.
 */
package com.jalnoren.plugin.ump.manager;

import android.app.Activity;

import com.jalnoren.app.App;
import com.jalnoren.helper.LocaleHelper;
import com.jalnoren.plugin.ump.callback.VerifyCallback;
import com.jalnoren.plugin.ump.ui.BaseUmpVerifyActivity;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.ds.base.DebugSystemManager;
import com.ralbetec.jalnoren.ds.base.page.PageWidgetGroup;
import com.ralbetec.jalnoren.ds.base.widget.WidgetButton;

/**
 * desc   : UMP DebugPage
 */
public class UmpDebugPage {

    private static final String TAG = "DebugManager";

    /**
     * Package-visible, so code in this package can log under the same debug tag.
     */
    static void log(String s) {
        printLog(s);
    }

    private static void printLog(String s) {
        LogUtil.d(TAG, s);
    }

    public static void addUmpDebugPage() {
        DebugSystemManager.getInstance().addPage(new PageWidgetGroup("谷歌UMP", "谷歌UMP调试入口") {

            @Override
            public void init() {
                addWidget(new WidgetButton("打印适合的国家") {
                    @Override
                    public void onClick() {
                        LocaleHelper.printEnableCountry();
                    }
                });
                addWidget(new WidgetButton("年龄选择验证") {
                    @Override
                    public void onClick() {
                        // The callback clears itself from the holder after logging, so a later
                        // verification does not reach this test handler.
                        VerifyCallbackHolder.getInstance().setCallback(new VerifyCallback() {
                            @Override
                            public void onVerifyResult(Activity activity, boolean isSuccess, boolean isClose) {
                                log("onVerifyResult() called with: isSuccess = [" + isSuccess + "], isClose = [" + isClose + "]");
                                VerifyCallbackHolder.getInstance().setCallback(null);
                            }
                        });
                        // Uses the default age of 16 with both boolean flags fixed to true and
                        // false, ignoring the remote verify config.
                        BaseUmpVerifyActivity.startVerifyActivity(UmpManager.DEFAULT_AGE, true, false);
                    }
                });

                addWidget(new WidgetButton("获取调试信息") {
                    @Override
                    public void onClick() {
                        log("requestConsentInfoUpdate");
                        // Builds its own request that tags the user as under the age of consent
                        // and only logs the outcome. UmpManager's cached status is not updated by
                        // it.
                        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(App.get());
                        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                                .setTagForUnderAgeOfConsent(true)
                                .build();
                        Activity curAct = App.get().getCurAct();
                        // Without a foreground activity the request is not made; a marker is
                        // logged instead.
                        if (curAct == null) {
                            log("requestConsentInfoUpdate1");
                            return;
                        }
                        consentInformation.requestConsentInfoUpdate(curAct, params,
                                () -> log("requestConsentInfoUpdate_Success"),
                                e -> log("requestConsentInfoUpdate_Fail,errorCode =" + e.getErrorCode() + ",errorMessage =" + e.getMessage()));
                    }
                });

                addWidget(new WidgetButton("重置调试") {
                    @Override
                    public void onClick() {
                        log("重置");
                        // Clears consent data only if UmpManager has already created its consent
                        // information.
                        UmpManager.getInstance().resetConsent();
                    }
                });
                addWidget(new WidgetButton("更新用户同意情况") {
                    @Override
                    public void onClick() {
                        log("更新用户同意情况");
                        // Opens the privacy options form on the current activity, and does nothing
                        // when there is none.
                        UmpManager.getInstance().showPrivacyOptions();
                    }
                });
            }
        });
    }
}
