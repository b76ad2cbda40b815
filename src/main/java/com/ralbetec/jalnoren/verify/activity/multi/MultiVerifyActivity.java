/*
 * Presents a multiplication check: two one-digit factors are drawn as digit images, with six
 * two-digit candidate products for the user to tap. On start, intent extras are read and the title
 * is set. The view model then gets the mode and the delay before it generates a question, and its
 * two LiveData streams redraw the factors and the candidates. A tap shows the chosen product,
 * colours it and judges it 300 ms later. A correct product finishes with result 1; a wrong one
 * brings a new question until the error limit locks and finishes with 0. Close, back and taps on
 * the root layout cancel with -1.
 */
package com.ralbetec.jalnoren.verify.activity.multi;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.utils.ToastUtil;
import com.ralbetec.jalnoren.verify.R;
import com.ralbetec.jalnoren.verify.VerifyConfig;
import com.ralbetec.jalnoren.verify.activity.ViewModelActivity;
import com.ralbetec.jalnoren.verify.base.analytics.Analytics;
import com.ralbetec.jalnoren.verify.utils.OrientationUtil;

/**
 * 乘法验证框
 */
public class MultiVerifyActivity extends ViewModelActivity<MultiVerifyViewModel> implements View.OnClickListener {

    public static final String TAG2 = "MultiVerifyActivity";

    public ImageView questionImage1;
    public ImageView questionImage2;
    public ImageView userResultImage1;
    public ImageView userResultImage2;
    public ImageView result1Tens;
    public ImageView result1Ones;
    public ImageView result2Tens;
    public ImageView result2Ones;
    public ImageView result3Tens;
    public ImageView result3Ones;
    public ImageView result4Tens;
    public ImageView result4Ones;
    public ImageView result5Tens;
    public ImageView result5Ones;
    public ImageView result6Tens;
    public ImageView result6Ones;
    public TextView titleView;
    public String title;
    public int verifyType;
    public int titleKind;
    public int requestCode;

    public View result1Layout;
    public View result2Layout;
    public View result3Layout;
    public View result4Layout;
    public View result5Layout;
    public View result6Layout;

    /**
     * True from a tap until its delayed judgement ends; onClick ignores every tap while it is set.
     */
    public boolean checking = false;
    /**
     * Counts judged taps and is compared with VerifyConfig's maximum error count to decide when to
     * lock.
     */
    public int errorCount = 0;
    public String answerText = "";
    /**
     * Created with the activity, so the delayed answer check runs on the looper of the thread that
     * builds the activity.
     */
    public Handler handler = new Handler();
    public RelativeLayout rootLayout;
    public View closeButton;
    public int voiceId;

    /**
     * 显示六个候选答案，每个答案为两位数，分别用十位和个位两张数字图片显示。
     *
     * @param result 六个候选答案
     */
    private void showResultDigits(int[] result) {
        // Each candidate is split by integer division: for 56, 56 / 10 = 5 picks the tens image
        // and 56 % 10 = 6 picks the ones image. The digits array is indexed by digit value, so
        // this only works for candidates from 0 to 99.
        result1Tens.setImageResource(viewModel.getDigits()[result[0] / 10]);
        result1Ones.setImageResource(viewModel.getDigits()[result[0] % 10]);
        result2Tens.setImageResource(viewModel.getDigits()[result[1] / 10]);
        result2Ones.setImageResource(viewModel.getDigits()[result[1] % 10]);
        result3Tens.setImageResource(viewModel.getDigits()[result[2] / 10]);
        result3Ones.setImageResource(viewModel.getDigits()[result[2] % 10]);
        result4Tens.setImageResource(viewModel.getDigits()[result[3] / 10]);
        result4Ones.setImageResource(viewModel.getDigits()[result[3] % 10]);
        result5Tens.setImageResource(viewModel.getDigits()[result[4] / 10]);
        result5Ones.setImageResource(viewModel.getDigits()[result[4] % 10]);
        result6Tens.setImageResource(viewModel.getDigits()[result[5] / 10]);
        result6Ones.setImageResource(viewModel.getDigits()[result[5] % 10]);
        // Hides the previously chosen product, so a fresh set of candidates starts with nothing
        // selected.
        userResultImage1.setVisibility(View.GONE);
        userResultImage2.setVisibility(View.GONE);
    }

    /**
     * 高亮答案
     *
     * @param answer 答案
     */
    private void highlightAnswer(int answer) {
        // Returns without recolouring if no question has been published yet.
        int[] q = viewModel.getQuestionLiveData().getValue();
        if (q == null) {
            return;
        }
        // For question {7, 8}, tapping 56 colours the chosen digits with verify_question, and any
        // other value gets verify_result.
        if (q[0] * q[1] == answer) {
            userResultImage1.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.verify_question));
            userResultImage2.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.verify_question));
        } else {
            userResultImage1.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.verify_result));
            userResultImage2.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.verify_result));
        }
    }

    /**
     * 显示答案
     *
     * @param answer 答案
     */
    private void showAnswer(int answer) {
        userResultImage1.setImageResource(viewModel.getDigits()[answer / 10]);
        userResultImage2.setImageResource(viewModel.getDigits()[answer % 10]);
        userResultImage1.setVisibility(View.VISIBLE);
        userResultImage2.setVisibility(View.VISIBLE);
        // The chosen product is drawn first and then handed to the delayed check.
        checkAnswer(answer);
    }

    /**
     * 检验答案
     *
     * @param answer 答案
     */
    private void checkAnswer(final int answer) {
        // Colouring happens at once so the user sees feedback during the 300 ms wait, and checking
        // blocks further taps in the meantime.
        highlightAnswer(answer);
        checking = true;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (viewModel == null) {
                    return;
                }
                int[] q = viewModel.getQuestionLiveData().getValue();
                if (q == null) {
                    return;
                }
                // Incremented on every judged tap, right or wrong, but only the wrong branch
                // compares it with the limit. With a limit of 3, the third judged tap that is
                // wrong locks.
                errorCount++;
                if (q[0] * q[1] == answer) {
                    userResultImage1.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.verify_question));
                    userResultImage2.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.verify_question));
                    Analytics.get().onVerifySuccess(verifyType, requestCode, titleKind);
                    Analytics.get().onClickRight(verifyType, requestCode, titleKind);
                    // Only request code 276 also reports trafficVerifySuccess.
                    if (requestCode == 276) {
                        Analytics.get().trafficVerifySuccess();
                    }
                    // Result 1 marks success, 0 a lock and -1 a cancel.
                    finishWithResult(1);
                } else {
                    userResultImage1.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.verify_result));
                    userResultImage2.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.verify_result));
                    ToastUtil.showToastShort(R.string.verify_google_check_failed);
                    Analytics.get().onClickError(verifyType, requestCode, titleKind);
                    if (errorCount >= VerifyConfig.get().getMaxErrorTime()) {
                        Analytics.get().onLock(verifyType, requestCode, titleKind);
                        ToastUtil.showToastLong(BBHelper.getAppContext().getString(R.string.verify_fail_lock_tip));
                        // The lock is set through VerifyConfig before the activity finishes with
                        // result 0.
                        VerifyConfig.ipcLock();
                        finishWithResult(0);
                    } else {
                        if (viewModel != null) {
                            // A new question makes the observers redraw the factors and
                            // candidates, and showResultDigits hides the wrong product.
                            viewModel.generateQuestion();
                        }
                    }
                }
                // Cleared only after the judgement is complete, so the next tap is accepted again.
                checking = false;
            }
        }, 300);
    }

    private void updateTitle() {
        TextView textView;

        // Kind 0 uses titleView, which initViews must already have assigned; otherwise this would
        // throw a null pointer.
        if (titleKind == 0) {
            textView = titleView;
        } else {
            // Non-zero kinds look the view up again and change the text only for kinds 1, 2 and 8;
            // other kinds keep the layout's own text.
            textView = (TextView) findViewById(R.id.title);
            if (titleKind != 1 && titleKind != 2 && titleKind != 8) {
                return;
            }
        }
        textView.setText(R.string.verify_google_title_parent);
    }

    @Override
    public int getLayoutId() {
        // The layout is chosen from the orientation at the moment it is requested.
        if (OrientationUtil.getInstance().isLandscape(this)) {
            return R.layout.verify_activity_multi;
        } else {
            return R.layout.verify_activity_multi_portrait;
        }
    }

    @Override
    public void parseIntent() {
        super.parseIntent();
        // Missing extras fall back to type 1, title kind 0, request code 272 and voice id -1.
        title = getIntent().getStringExtra("TITLE");
        verifyType = getIntent().getIntExtra("VERIFY_TYPE", 1);
        titleKind = getIntent().getIntExtra("TITLE_KIND", 0);
        requestCode = getIntent().getIntExtra("REQUEST_CODE", 272);
        voiceId = getIntent().getIntExtra("VOICE_ID", -1);
    }

    @Override
    public void loadData() {
        updateTitle();
        // Mode and delay must be set before generateQuestion, because the candidate pool is built
        // from the mode.
        viewModel.setMode(verifyType);
        // The default voice id of -1 sets no override, since the view model only uses a positive
        // delayOverride.
        viewModel.setDelayOverride(voiceId);
        viewModel.generateQuestion();
        Analytics.get().onVerifyShow(verifyType, requestCode, titleKind);
    }

    @Override
    public void observeViewModel() {
        super.observeViewModel();
        viewModel.getQuestionLiveData().observe(this, new Observer<int[]>() {
            @Override
            public void onChanged(int[] question) {
                // Factors are single digits from 1 to 9, so they index the digit images directly.
                questionImage1.setImageResource(viewModel.getDigits()[question[0]]);
                questionImage2.setImageResource(viewModel.getDigits()[question[1]]);
            }
        });
        viewModel.getAnswerLiveData().observe(this, new Observer<int[]>() {
            @Override
            public void onChanged(int[] answer) {
                // generateQuestion publishes the question before its answers, so the factors are
                // redrawn before the candidates.
                showResultDigits(answer);
            }
        });
    }

    @Override
    public void initViews() {
        super.initViews();
        closeButton = findViewById(R.id.close);
        questionImage1 = (ImageView) findViewById(R.id.question_number1);
        questionImage2 = (ImageView) findViewById(R.id.question_number2);
        userResultImage1 = (ImageView) findViewById(R.id.user_result1);
        userResultImage2 = (ImageView) findViewById(R.id.user_result2);
        result1Tens = (ImageView) findViewById(R.id.result1_number1);
        result1Ones = (ImageView) findViewById(R.id.result1_number2);
        result2Tens = (ImageView) findViewById(R.id.result2_number1);
        result2Ones = (ImageView) findViewById(R.id.result2_number2);
        result3Tens = (ImageView) findViewById(R.id.result3_number1);
        result3Ones = (ImageView) findViewById(R.id.result3_number2);
        result4Tens = (ImageView) findViewById(R.id.result4_number1);
        result4Ones = (ImageView) findViewById(R.id.result4_number2);
        result5Tens = (ImageView) findViewById(R.id.result5_number1);
        result5Ones = (ImageView) findViewById(R.id.result5_number2);
        result6Tens = (ImageView) findViewById(R.id.result6_number1);
        result6Ones = (ImageView) findViewById(R.id.result6_number2);
        result1Layout = findViewById(R.id.result1_layout);
        result2Layout = findViewById(R.id.result2_layout);
        result3Layout = findViewById(R.id.result3_layout);
        result4Layout = findViewById(R.id.result4_layout);
        result5Layout = findViewById(R.id.result5_layout);
        result6Layout = findViewById(R.id.result6_layout);
        rootLayout = (RelativeLayout) findViewById(R.id.rlRoot);
        // A tap on the background is routed through onClick, which treats it as a cancel.
        rootLayout.setOnClickListener(this);
        // All question and answer digits start in the verify_question colour; highlightAnswer
        // later recolours only the answer digits.
        questionImage1.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.verify_question));
        questionImage2.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.verify_question));
        userResultImage1.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.verify_question));
        userResultImage2.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.verify_question));
        titleView = (TextView) findViewById(R.id.title);

        // 点击事件
        result1Layout.setOnClickListener(this);
        result2Layout.setOnClickListener(this);
        result3Layout.setOnClickListener(this);
        result4Layout.setOnClickListener(this);
        result5Layout.setOnClickListener(this);
        result6Layout.setOnClickListener(this);

        // Closing reports a cancel and finishes with result -1, the same as back and a root tap.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.get().cancel(verifyType, requestCode, titleKind);
                finishWithResult(-1);
            }
        });
    }

    @Override
    public void onBackPressed() {
        Analytics.get().cancel(verifyType, requestCode, titleKind);
        finishWithResult(-1);
    }

    @Override
    public void onClick(View v) {
        // Taps made during the 300 ms judgement window are dropped.
        if (checking) {
            return;
        }
        int answer;
        int[] result = viewModel.getAnswerLiveData().getValue();
        // Until candidates exist, every tap is ignored, including a root-layout tap that would
        // otherwise cancel.
        if (result == null) {
            return;
        }
        if (v == rootLayout) {
            Analytics.get().cancel(verifyType, requestCode, titleKind);
            finishWithResult(-1);
            return;
        }
        // The six layouts map in order to candidate positions 0 to 5; any other view does nothing.
        if (v.getId() == R.id.result1_layout) {
            answer = result[0];
        } else if (v.getId() == R.id.result2_layout) {
            answer = result[1];
        } else if (v.getId() == R.id.result3_layout) {
            answer = result[2];
        } else if (v.getId() == R.id.result4_layout) {
            answer = result[3];
        } else if (v.getId() == R.id.result5_layout) {
            answer = result[4];
        } else if (v.getId() == R.id.result6_layout) {
            answer = result[5];
        } else {
            return;
        }
        showAnswer(answer);
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.get().viewActivating("验证框");
        // Clears checking 500 ms after each resume.
        titleView.postDelayed(() -> checking = false, 500);
    }
}
