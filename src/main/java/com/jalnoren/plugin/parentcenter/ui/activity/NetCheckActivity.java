/*
 * Runs a network diagnosis over a list of hosts one after another, shows the progress log on
 * screen, and then lets the user send feedback along with the result. initData builds a service
 * for the first host, and onResume starts it once. Each onNetDiagnoseFinished appends that host's
 * result, removes the host and starts a fresh service for the next one, until the list is empty.
 * onDiagnoseComplete writes the combined log, stops the animated dots and enables the feedback
 * button. Feedback is uploaded through NetDiagnoseManager; when the network is down, the log is
 * copied to the clipboard and saved locally, and the activity closes.
 */
package com.jalnoren.plugin.parentcenter.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Lifecycle;

import com.jalnoren.app.C;
import com.jalnoren.base.BaseAppActivity;
import com.jalnoren.plugin.parentcenter.R;
import com.jalnoren.plugin.parentcenter.analysis.AnalysisEventRecorder;
import com.jalnoren.plugin.parentcenter.common.ParentCenterUtils;
import com.jalnoren.plugin.parentcenter.dialog.LoadingDialog2;
import com.jalnoren.plugin.parentcenter.interfaces.UploadCallback;
import com.jalnoren.plugin.parentcenter.manager.NetDiagnoseManager;
import com.jalnoren.utils.CollectionUtil;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.ToastUtil;
import com.jalnoren.utils.UIUtil;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.netdiagnose.core.LDNetDiagnoService;
import com.ralbetec.jalnoren.netdiagnose.core.LDNetDiagnoseListener;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jonathanfinerty.once.Once;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class NetCheckActivity extends BaseAppActivity implements LDNetDiagnoseListener,
        View.OnClickListener {

    private static final String diagnoseDir = C.Path.SELF_PATH + File.separator + "net_diagnose/";

    private TextView feedbackButton;
    private AutoRelativeLayout adviceLayout;
    private EditText adviceInput;
    private TextView submitButton;
    private ImageView backButton;
    private ImageView closeButton;
    private EditText phoneInput;
    private LoadingDialog2 waitDialog;

    /**
     * Hosts still to check; the head of the list is the host in progress, and
     * onNetDiagnoseFinished removes each one as it finishes.
     */
    private List<String> hosts;
    private String currentHost;
    private LDNetDiagnoService diagnoseService;
    /**
     * Collects each host's final result; this combined text is written to the log file and copied
     * to the clipboard.
     */
    private StringBuilder resultBuilder;
    /**
     * Value from createLogPath that keys the written log, the upload and the locally saved check
     * info; it stays null when there are no hosts.
     */
    private String requestId;
    private TextView logView;

    /**
     * Running text of every progress update, redisplayed whole on each update.
     */
    private String logText = "";
    private NestedScrollView scrollView;
    private Handler handler;
    private TextView titleView;
    private TextView dotView;
    private Subscription timerSubscription;
    /**
     * started keeps onResume from running the check twice; finished stops dot ticks from changing
     * the text once the check is done.
     */
    private boolean started;
    private boolean finished;

    private void scrollToBottom() {
        if (handler != null && scrollView != null) {
            // The scroll is queued on the handler, so it runs after the current call returns.
            // Nothing happens before initData has created the handler.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(View.FOCUS_DOWN);
                }
            });
        }
    }

    private void showWaitDialog() {
        // Skipped once the activity is destroyed, because the upload callback can arrive after the
        // screen is gone, and showing a dialog then can fail.
        if (getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
            waitDialog.show();
        }
    }

    @Override
    protected View initContentView() {
        return View.inflate(this, R.layout.pc_activity_net_check, null);
    }

    @Override
    protected void initData() {
        super.initData();
        handler = new Handler();
        resultBuilder = new StringBuilder();
        hosts = NetDiagnoseManager.getInstance().getHosts();
        // The service is built only for the first host; an empty host list leaves diagnoseService
        // null, and onResume then skips execute.
        if (!started) {
            if (!CollectionUtil.isEmpty(hosts)) {
                requestId = NetDiagnoseManager.getInstance().createLogPath();
                currentHost = hosts.get(0);
                // Only the first host's service gets both flags true; later hosts get false, false
                // in onNetDiagnoseFinished.
                diagnoseService = new LDNetDiagnoService(getApplicationContext(),
                        currentHost, true, true, NetCheckActivity.this);
            }
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        feedbackButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        super.initView();
        logView = findViewById(R.id.tvLog);
        feedbackButton = findViewById(R.id.tvFeedback);
        adviceLayout = findViewById(R.id.rl_advice);
        adviceInput = findViewById(R.id.et_advice_text);
        submitButton = findViewById(R.id.tv_btn_submit);
        closeButton = findViewById(R.id.iv_close);
        backButton = findViewById(R.id.ivBack);
        titleView = findViewById(R.id.tvTitle);
        // Stays disabled until onDiagnoseComplete enables it, so feedback needs a finished check.
        feedbackButton.setEnabled(false);
        phoneInput = findViewById(R.id.etPhone);
        waitDialog = new LoadingDialog2(this);
        scrollView = findViewById(R.id.ns);
        dotView = findViewById(R.id.tvDot);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            AnalysisManager.recordEvent(AnalysisEventRecorder.eventIdAdvicePanel,
                    "关闭");
            adviceLayout.setVisibility(View.GONE);
        }

        if (v.getId() == R.id.tvFeedback) {
            AnalysisManager.recordEvent(AnalysisEventRecorder.eventIdFeedbackClick);
            AnalysisManager.recordEvent(AnalysisEventRecorder.eventIdNetCheckPage,
                    "立即反馈");
            showAdvicePanel();
        }

        if (v.getId() == R.id.tv_btn_submit) {
            AnalysisManager.recordEvent(AnalysisEventRecorder.eventIdAdvicePanel,
                    "提交");
            // Once.beenDone with 500 ms, together with clearAndMarkDone in submitFeedback, ignores
            // a second submit tap within half a second of an accepted one.
            if (!Once.beenDone(500L, AnalysisEventRecorder.eventIdAdvicePanel)) {
                submitFeedback();
            }
        }

        if (v.getId() == R.id.ivBack) {
            finish();
            AnalysisManager.recordEvent(AnalysisEventRecorder.eventIdNetCheckPage,
                    "关闭");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the latest service and clears its listener so it stops calling back into this
        // activity; the dot timer is also unsubscribed.
        if (diagnoseService != null) {
            diagnoseService.stopNetDialogsis();
            diagnoseService.clearListener();
        }
        stopDotAnimation();
    }

    @Override
    public void onNetDiagnoseFinished(String result) {
        // Skipped when no host was ever set. For hosts A, B, C: finishing A removes it and starts
        // B; after C the list is empty, and the combined results go to onDiagnoseComplete. If
        // remove returns false, the call does nothing more.
        if (!TextUtils.isEmpty(currentHost)) {
            try {
                resultBuilder.append(result);
                if (hosts.remove(currentHost)) {// 移除掉第一个
                    if (hosts.isEmpty()) {// 都检测完成
                        onDiagnoseComplete(resultBuilder.toString());
                    } else {
                        currentHost = hosts.get(0);
                        // The new service replaces the field, so onDestroy only ever stops the
                        // most recent one.
                        diagnoseService = new LDNetDiagnoService(getApplicationContext(),
                                currentHost, false, false, NetCheckActivity.this);
                        diagnoseService.execute();
                    }
                }
            } catch (Exception e) {
                // An exception is only printed; no next host starts, and the feedback button stays
                // disabled.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNetDiagnoseUpdated(String log) {
        // The whole accumulated log is set on the view each time, so the text grows with every
        // update.
        String temp = logText + log;
        logText = temp;
        logView.setText(temp);
        scrollToBottom();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Only the first resume starts the check; later resumes, for example after returning from
        // another screen, leave it running as it is.
        if (!started) {
            started = true;
            titleView.setText(R.string.pc_net_checking);
            dotView.setVisibility(View.VISIBLE);
            logView.setText("");
            if (diagnoseService != null) {
                diagnoseService.execute();
            }
            startDotAnimation();
        }
    }

    private void showSubmitFailed() {
        if (getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
            ToastUtil.showToastShort("网络未连接，内容已复制到粘贴板，您可到用户QQ群反馈");
            copyLogToClipboard();
            AnalysisManager.recordEvent(AnalysisEventRecorder.eventIdFeedbackResult,
                    "失败");
            waitDialog.dismiss();
        }
    }

    private void onDiagnoseComplete(final String result) {
        // Once finished is set, any dot tick that still arrives leaves the text unchanged.
        finished = true;
        feedbackButton.setEnabled(true);
        // The log is written under requestId before the UI updates are posted.
        NetDiagnoseManager.getInstance().writeLog(requestId, result);
        stopDotAnimation();

        UIUtil.postTaskSafely(new Runnable() {
            @Override
            public void run() {
                feedbackButton.setEnabled(true);
                titleView.setText(R.string.pc_net_check_done);
                ToastUtil.showToastShort("网络诊断完成~");
                dotView.setVisibility(View.INVISIBLE);
            }
        });
    }

    private void onSubmitSuccess() {
        // Guarded like the other upload callbacks, so a late result after destruction neither
        // touches the dialog nor finishes again.
        if (getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
            ToastUtil.showToastShort("您的反馈已收到，感谢您的支持~");
            AnalysisManager.recordEvent(AnalysisEventRecorder.eventIdFeedbackResult,
                    "成功");
            waitDialog.dismiss();
            finish();
        }
    }

    private void copyLogToClipboard() {
        try {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the combined per-host results, not the on-screen progress log.
            cm.setText(resultBuilder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void submitFeedback() {
        String advice = adviceInput.getText().toString().trim();
        String phone = phoneInput.getText().toString().trim();
        // Checks run before anything is marked, so rejected input can be submitted again at once.
        // Lengths come from getChineseAwareLength: advice up to 999 passes and 1000 is rejected;
        // contact details are limited to 200.
        if (ParentCenterUtils.getChineseAwareLength(advice) > 999) {
            ToastUtil.showToastShort("意见字数不能超过999个字");
            return;
        }

        if (ParentCenterUtils.getChineseAwareLength(phone) > 200) {
            ToastUtil.showToastShort("联系方式字数不能超过200字");
            return;
        }

        // Offline, the contact and advice are saved with saveCheckInfo and the log is copied to
        // the clipboard. The screen then closes without uploading.
        if (!NetUtil.isNetActive()) {
            ToastUtil.showToastShort("网络未连接，内容已复制到粘贴板，您可到用户QQ群反馈");
            AnalysisManager.recordEvent(AnalysisEventRecorder.eventIdFeedbackResult,
                    "失败");
            copyLogToClipboard();
            NetDiagnoseManager.getInstance().saveCheckInfo(requestId, phone, advice);
            finish();
            return;
        }

        showWaitDialog();
        // Marks the panel tag, which starts the 500 ms window that onClick checks.
        Once.clearAndMarkDone(AnalysisEventRecorder.eventIdAdvicePanel);
        // On failure the dialog closes but the screen stays open for another attempt; on success
        // the screen closes.
        NetDiagnoseManager.getInstance().uploadFile(requestId, phone, advice, new UploadCallback() {
            @Override
            public void onError() {
                showSubmitFailed();
            }

            @Override
            public void onSuccess() {
                onSubmitSuccess();
            }
        });
    }

    private void startDotAnimation() {
        // Emits 0, 1, 2 and so on once a second on the main thread; the subscription is kept so
        // stopDotAnimation can end it.
        timerSubscription = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Long count) {
                        if (!finished) {
                            try {
                                String hint = "";
                                // Cycles through one to three dots: count 0 gives one dot, 1 gives
                                // two, 2 gives three, and 3 gives one again.
                                long dotCount = count % 3L + 1;
                                switch ((int) dotCount) {
                                    case 1:
                                        hint = ".";
                                        break;
                                    case 2:
                                        hint = "..";
                                        break;
                                    case 3:
                                        hint = "...";
                                        break;
                                    default:
                                        break;
                                }

                                dotView.setText(hint);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    private void stopDotAnimation() {
        // Reached from both onDiagnoseComplete and onDestroy; after the first unsubscribe, later
        // calls do nothing.
        if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
            timerSubscription.unsubscribe();
        }
    }

    private void showAdvicePanel() {
        // Takes the same offline path as submitFeedback, but saves an empty contact and advice
        // because the panel never opened.
        if (!NetUtil.isNetActive()) {
            ToastUtil.showToastShort("网络未连接，内容已复制到粘贴板，您可到用户QQ群反馈");
            AnalysisManager.recordEvent(AnalysisEventRecorder.eventIdFeedbackResult,
                    "失败");
            copyLogToClipboard();
            NetDiagnoseManager.getInstance().saveCheckInfo(requestId, "", "");
            finish();
            return;
        }

        adviceLayout.setVisibility(View.VISIBLE);
    }
}
