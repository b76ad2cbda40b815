/*
 * Process-wide singleton that settles a gate request, either by answering at once or by opening a
 * gate screen. Every outcome goes through VerifyResultManager, which delivers it to the builder
 * held in its static field. showVerify returns false when it answered at once (skipped, failed or
 * locked) and true when a screen was started. A started screen's outcome arrives later from the
 * lifecycle callbacks registered with the first shown gate, which read the screen's resultCode as
 * it finishes. Stored settings such as type, voice, lock and unlock time live in VerifyConfig.
 */
package com.ralbetec.jalnoren.verify;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ralbetec.jalnoren.base.BBModule;
import com.ralbetec.jalnoren.utils.ToastUtil;
import com.ralbetec.jalnoren.verify.activity.ViewModelActivity;
import com.ralbetec.jalnoren.verify.activity.image.ImageVerifyActivity;
import com.ralbetec.jalnoren.verify.activity.multi.MultiVerifyActivity;
import com.ralbetec.jalnoren.verify.activity.multi.inland.InLandMultiVerifyActivity;
import com.ralbetec.jalnoren.verify.activity.number.NumberVerifyActivity;
import com.ralbetec.jalnoren.verify.base.IVerifyForm;
import com.ralbetec.jalnoren.verify.config.VerifyRuntimeConfig;
import com.ralbetec.jalnoren.verify.hqy.manager.VerifyActivityManager;
import com.ralbetec.jalnoren.verify.hqy.manager.VerifyResultManager;

/**
 * The parental gate: shows the gate screen a request asks for and hands its result to the
 * request's listeners. Type 1 is the multiplication gate, 2 the same with harder questions,
 * 3 the picture gate, any other the number gate; a request without a type takes the configured
 * one. Within the avoid window after an unlock the gate passes at once; while locked it fails.
 */
public class VerifyCoreImpl extends BBModule<IVerifyForm> implements IVerifyForm {

    public static final String MODULE_NAME = "SDK_VerifyFormManager";

    /**
     * Volatile so that the double-checked creation in get publishes a fully built instance to
     * other threads.
     */
    private static volatile VerifyCoreImpl instance;

    /**
     * Set once registerCallbacks has added the lifecycle listener, so later gates do not add a
     * second one that would report every result twice.
     */
    private boolean callbacksRegistered;
    private int postTime = -1;

    public static VerifyCoreImpl get() {
        if (instance == null) {
            synchronized (VerifyCoreImpl.class) {
                if (instance == null) {
                    instance = new VerifyCoreImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public String getModuleName() {
        return MODULE_NAME;
    }

    @Override
    protected IVerifyForm getModuleImpl() {
        return this;
    }

    @Override
    public void setPostTime(int postTime) {
        this.postTime = postTime;
    }

    @Override
    public void destroy() {
        VerifyActivityManager.get().destroy();
    }

    @Override
    public boolean isAvoidVerify() {
        return VerifyConfig.get().avoidVerify();
    }

    @Override
    public boolean isLocked() {
        return VerifyConfig.get().isLock();
    }

    @Override
    public void updateLastUnlockTime() {
        // The current time starts the avoid window that isAvoidVerify checks; the lifecycle
        // callback also calls this after every passed gate.
        VerifyConfig.get().setLastUnLockTime(System.currentTimeMillis());
    }

    @Override
    public void saveVerifyType(int type) {
        VerifyConfig.get().setVerifyType(type);
    }

    @Override
    public int getVerifyType() {
        return VerifyConfig.get().getVerifyType();
    }

    @Override
    public void setVoiceId(int voiceId) {
        VerifyConfig.get().setVoiceId(voiceId);
    }

    @Override
    public boolean showVerify(Activity activity, Builder builder) {
        if (builder == null) {
            return false;
        }
        if (activity == null || activity.isFinishing()) {
            // The builder must be stored before each report, because VerifyResultManager reads the
            // request from its static field.
            VerifyResultManager.builder = builder;
            VerifyResultManager.onVerifyFail();
            return false;
        }
        // forceShow makes the gate ask even inside the avoid window; otherwise a recent unlock
        // settles the request as a pass without a question.
        if (!builder.forceShow && isAvoidVerify()) {
            VerifyResultManager.builder = builder;
            VerifyResultManager.onVerifyNoValidation();
            return false;
        }
        // The lock is checked after the avoid window, so a request inside the window passes even
        // while locked unless forceShow is set.
        if (isLocked()) {
            ToastUtil.showToastLong(activity.getString(R.string.verify_fail_lock_tip));
            VerifyResultManager.builder = builder;
            VerifyResultManager.onVerifyFail();
            return false;
        }
        registerCallbacks(activity.getApplication());

        // The request's own type wins when positive; for example verifyType 0 with a stored type 3
        // opens ImageVerifyActivity, and an unknown 5 opens NumberVerifyActivity.
        int type = builder.verifyType > 0 ? builder.verifyType : getVerifyType();
        Class<? extends Activity> target;
        if (type == 1 || type == 2) {
            target = VerifyConfig.get().isGoogle() ? MultiVerifyActivity.class : InLandMultiVerifyActivity.class;
        } else if (type == 3) {
            target = ImageVerifyActivity.class;
        } else {
            target = NumberVerifyActivity.class;
        }
        // Without requestVoice the runtime voice is 0, which the field's comment marks as silent,
        // and the intent carries -1 instead of an id.
        int voiceId = builder.voiceId > 0 ? builder.voiceId : VerifyConfig.get().getVoiceId();
        VerifyRuntimeConfig.delay = builder.requestVoice ? voiceId : 0;

        Intent intent = new Intent(activity, target);
        intent.putExtra("VERIFY_TYPE", type);
        intent.putExtra("TITLE_KIND", builder.titleKind);
        // The screen always receives a request code, 272 when none was given, but the activity is
        // started for a result only when the builder's code is positive.
        intent.putExtra("REQUEST_CODE", builder.requestCode > 0 ? builder.requestCode : 272);
        intent.putExtra("REQUEST_VOICE", builder.requestVoice);
        intent.putExtra("VOICE_ID", builder.requestVoice && voiceId > 0 ? voiceId : -1);
        intent.putExtra("FORCE_SHOW", builder.forceShow);
        if (!TextUtils.isEmpty(builder.title)) {
            intent.putExtra("TITLE", builder.title);
        }
        if (builder.place != null) {
            intent.putExtra("PLACE", builder.place);
        }
        if (builder.extra != null) {
            intent.putExtra("REQUEST_EXTRA", builder.extra);
        }
        if (builder.vertical != null) {
            intent.putExtra("IS_VERTICAL", builder.vertical.booleanValue());
        }
        // Stored before the screen starts so that the lifecycle callback finds the request when
        // the screen finishes.
        VerifyResultManager.builder = builder;
        if (builder.requestCode > 0) {
            activity.startActivityForResult(intent, builder.requestCode);
        } else {
            activity.startActivity(intent);
        }
        activity.overridePendingTransition(0, 0);
        return true;
    }

    /**
     * Tracks the gate screens; a gate screen that ends without reporting its result (the number
     * gate sets only its result code) reports it here.
     */
    private void registerCallbacks(Application application) {
        // Registration happens once per process; a null application skips it and leaves the next
        // request to try again.
        if (callbacksRegistered || application == null) {
            return;
        }
        callbacksRegistered = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (activity instanceof ViewModelActivity) {
                    VerifyActivityManager.get().onCreate(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (!(activity instanceof ViewModelActivity)) {
                    return;
                }
                VerifyActivityManager.get().onDestroy(activity);
                // A screen destroyed without finishing, such as on a configuration change, reports
                // nothing; a finishing screen with a stored request reports once from its
                // resultCode.
                if (VerifyResultManager.builder == null || !activity.isFinishing()) {
                    return;
                }
                // Result code 1 is a pass and restarts the avoid window, 0 is a failed answer, and
                // any other code counts as a cancel.
                switch (((ViewModelActivity<?>) activity).resultCode) {
                    case 1:
                        updateLastUnlockTime();
                        VerifyResultManager.onVerifySuccess();
                        break;
                    case 0:
                        VerifyResultManager.onVerifyFail();
                        break;
                    default:
                        VerifyResultManager.onVerifyCancel();
                        break;
                }
            }
        });
    }
}
