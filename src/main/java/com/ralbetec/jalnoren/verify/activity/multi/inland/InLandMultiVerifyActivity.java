/*
 * Runs a one-question multiplication check. Two digit images pose the question, the number pads
 * build the answer, and after a short delay the answer is compared with the product. Both the pads
 * and the delayed check are gated by inputLocked. The view model supplies the question pair and
 * the digit image table, and its result LiveData drives the title. parseIntent must fill the
 * fields before loadData passes them to the view model. The screen ends through finishWithResult
 * with 1 on success, 0 when errors reach the configured maximum, and -1 on cancel.
 */
package com.ralbetec.jalnoren.verify.activity.multi.inland;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModel;

import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;
import com.ralbetec.jalnoren.utils.HandlerUtil;
import com.ralbetec.jalnoren.utils.ToastUtil;
import com.ralbetec.jalnoren.verify.R;
import com.ralbetec.jalnoren.verify.VerifyConfig;
import com.ralbetec.jalnoren.verify.activity.ViewModelActivity;
import com.ralbetec.jalnoren.verify.activity.multi.MultiVerifyViewModel;
import com.ralbetec.jalnoren.verify.base.analytics.Analytics;
import com.ralbetec.jalnoren.verify.bean.TitleInfo;
import com.ralbetec.jalnoren.verify.utils.OrientationUtil;
import com.ralbetec.jalnoren.verify.utils.ThemeDrawable;
import com.ralbetec.jalnoren.verify.utils.ActivityTracker;

public class InLandMultiVerifyActivity extends ViewModelActivity<MultiVerifyViewModel> implements View.OnClickListener {
    public static final String TAG = "InLandMultiVerifyActivity";
    /**
     * Title from the intent; updateTitle uses it when the one-shot VerifyConfig title is empty.
     */
    public String title;
    public int verifyType;
    public int titleKind;
    public int requestCode;
    public boolean requestVoice;

    /**
     * 当前用户输入的答案
     */
    public int currentInput;

    /**
     * 声音 id
     */
    public int voiceId;

    /**
     * 问题
     */
    public ImageView questionNumber1;
    public ImageView questionNumber2;
    /**
     * 用户输入答案
     */
    public ImageView userResult1;
    public ImageView userResult2;
    /**
     * 数字0布局，点击事件
     */
    public View number0Layout;
    /**
     * 数字1布局，点击事件
     */
    public View number1Layout;
    /**
     * 数字2布局，点击事件
     */
    public View number2Layout;
    /**
     * 数字3布局，点击事件
     */
    public View number3Layout;
    /**
     * 数字4布局，点击事件
     */
    public View number4Layout;
    /**
     * 数字5布局，点击事件
     */
    public View number5Layout;
    /**
     * 数字6布局，点击事件
     */
    public View number6Layout;
    /**
     * 数字7布局，点击事件
     */
    public View number7Layout;
    /**
     * 数字8布局，点击事件
     */
    public View number8Layout;
    /**
     * 数字9布局，点击事件
     */
    public View number9Layout;
    public View closeView;
    /**
     * 题目
     */
    public AutoStrokeTextView titleView;
    public View rootView;
    public RelativeLayout contentLayout;
    public ImageView multiImage;

    /**
     * Incremented once per completed check, including a successful one, and compared with
     * VerifyConfig's max error count.
     */
    public int errorCount = 0;
    public String placeholder = "";

    /**
     * 是否禁止输入
     */
    public boolean inputLocked = true; //开始加载，不允许输入

    /**
     * Posts the delayed answer check, so the answer is compared about 300 ms after the last
     * accepted digit.
     */
    public Handler handler = new Handler();

    @Override
    public int getLayoutId() {
        // Landscape and portrait use separate layouts, and both must contain every view id that
        // initViews looks up.
        if (OrientationUtil.getInstance().isLandscape(this)) {
            return R.layout.verify_activity_multi_spe;
        } else {
            return R.layout.verify_activity_multi_spe_portrait;
        }
    }

    @Override
    public void parseIntent() {
        super.parseIntent();
        title = getIntent().getStringExtra("TITLE");
        // Defaults when an extra is absent: VERIFY_TYPE 1, TITLE_KIND 0, REQUEST_CODE 272,
        // REQUEST_VOICE true and VOICE_ID -1.
        verifyType = getIntent().getIntExtra("VERIFY_TYPE", 1);
        titleKind = getIntent().getIntExtra("TITLE_KIND", 0);
        requestCode = getIntent().getIntExtra("REQUEST_CODE", 272);
        requestVoice = getIntent().getBooleanExtra("REQUEST_VOICE", true);
        voiceId = getIntent().getIntExtra("VOICE_ID", -1);
    }

    @Override
    public void loadData() {
        // Mode and delay settings are applied before onSubmit(titleKind), so that the request runs
        // with them.
        viewModel.setMode(verifyType);
        viewModel.setUseConfigDelay(requestVoice);
        viewModel.setDelayOverride(voiceId);
        viewModel.onSubmit(titleKind);
        //上报
        Analytics.get().onVerifyShow(verifyType, requestCode, titleKind);
    }

    @Override
    public void observeViewModel() {
        super.observeViewModel();
        try {
            // Each question is a pair whose two values index the view model's digit image table;
            // hiding the answer views makes a new question start with a blank answer.
            viewModel.getQuestionLiveData().observe(this, result -> {
                questionNumber1.setImageResource(viewModel.getDigits()[result[0]]);
                questionNumber2.setImageResource(viewModel.getDigits()[result[1]]);
                hideResultViews();
            });

            // Each result updates the title through updateTitle, which picks the text by priority.
            viewModel.getResultLiveData().observe(this, this::updateTitle);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        closeView = findViewById(R.id.close);
        questionNumber1 = findViewById(R.id.question_number1);
        questionNumber2 = findViewById(R.id.question_number2);
        userResult1 = findViewById(R.id.user_result1);
        userResult2 = findViewById(R.id.user_result2);
        number0Layout = findViewById(R.id.number0_layout);
        number1Layout = findViewById(R.id.number1_layout);
        number2Layout = findViewById(R.id.number2_layout);
        number3Layout = findViewById(R.id.number3_layout);
        number4Layout = findViewById(R.id.number4_layout);
        number5Layout = findViewById(R.id.number5_layout);
        number6Layout = findViewById(R.id.number6_layout);
        number7Layout = findViewById(R.id.number7_layout);
        number8Layout = findViewById(R.id.number8_layout);
        number9Layout = findViewById(R.id.number9_layout);
        rootView = findViewById(R.id.root);
        contentLayout = findViewById(R.id.rlContent);
        multiImage = findViewById(R.id.ivMulti);

        // Question and answer digits start in the normal tint; inputDigit and the check later
        // switch the answer to verify_result when it is wrong.
        questionNumber1.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.verify_question));
        questionNumber2.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.verify_question));

        userResult1.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.verify_question));
        userResult2.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.verify_question));

        multiImage.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.verify_multi));

        titleView = findViewById(R.id.title);
        titleView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.verify_title));

        // Every digit pad and the root share this activity's onClick, which tells them apart by
        // view identity.
        number1Layout.setOnClickListener(this);
        number2Layout.setOnClickListener(this);
        number3Layout.setOnClickListener(this);
        number4Layout.setOnClickListener(this);
        number5Layout.setOnClickListener(this);
        number6Layout.setOnClickListener(this);
        number7Layout.setOnClickListener(this);
        number8Layout.setOnClickListener(this);
        number9Layout.setOnClickListener(this);
        number0Layout.setOnClickListener(this);
        rootView.setOnClickListener(this);
        // An empty listener makes the content area clickable, so taps inside it are consumed and
        // do not reach rootView's cancel handler.
        contentLayout.setOnClickListener(v -> {
        });

        // Closing reports a cancel and finishes with -1, the same as back and a tap outside the
        // content.
        closeView.setOnClickListener(v -> {
            Analytics.get().cancel(verifyType, requestCode, titleKind);
            finishWithResult(-1);
        });

        //theme
        Drawable drawable = ThemeDrawable.getBackground();
        // The title background is replaced only when the theme supplies a drawable.
        if (drawable != null) {
            titleView.setBackground(drawable);
        }
    }

    @Override
    public void onBackPressed() {
        Analytics.get().cancel(verifyType, requestCode, titleKind);
        finishWithResult(-1);
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored until 500 ms after onResume and while a check is pending.
        if (inputLocked) return;

        int digit;
        if (v == number1Layout) {
            digit = 1;
        } else if (v == number2Layout) {
            digit = 2;
        } else if (v == number3Layout) {
            digit = 3;
        } else if (v == number4Layout) {
            digit = 4;
        } else if (v == number5Layout) {
            digit = 5;
        } else if (v == number6Layout) {
            digit = 6;
        } else if (v == number7Layout) {
            digit = 7;
        } else if (v == number8Layout) {
            digit = 8;
        } else if (v == number9Layout) {
            digit = 9;
        } else if (v == number0Layout) {
            digit = 0;
        } else {
            // A tap on the root outside the content cancels; any other unmatched view is ignored.
            if (v == rootView) {
                Analytics.get().cancel(verifyType, requestCode, titleKind);
                finishWithResult(-1);
            }
            return;
        }
        inputDigit(digit);
    }

    /**
     * 处理用户输入
     */
    private void inputDigit(int digit) {
        // Digits build a decimal number: with 4 already entered, tapping 2 gives 42. Above 90 the
        // method returns before updating the display or scheduling a check.
        currentInput = currentInput * 10 + digit;
        if (currentInput > 90) return;

        ViewModel model = viewModel;
        if (model == null) return;

        // Splits the entry for display, so 42 gives tens 4 and ones 2.
        int tens = currentInput / 10;
        int ones = currentInput % 10;

        ImageView tensView = userResult1;
        int[] digits = ((MultiVerifyViewModel) model).getDigits();

        // A zero tens digit is hidden, so a one-digit entry shows only the ones view.
        if (tens == 0) {
            tensView.setImageResource(digits[0]);
            userResult1.setVisibility(View.GONE);
        } else {
            tensView.setImageResource(digits[tens]);
            userResult1.setVisibility(View.VISIBLE);
        }
        userResult2.setImageResource(viewModel.getDigits()[ones]);
        userResult2.setVisibility(View.VISIBLE);

        int[] nums = viewModel.getQuestionLiveData().getValue();
        if (nums == null) return;

        // The expected answer is split the same way: 7 × 6 = 42 gives answerTens 4.
        int product = nums[0] * nums[1];
        int answerTens = product / 10;
        int answerOnes = product % 10;

        // A two-digit entry is tinted by whether it matches the whole product. A one-digit entry
        // is tinted by whether it matches the product's tens digit, which is what the user should
        // type first.
        if (tens != 0) {
            userResult1.setColorFilter(ContextCompat.getColor(getApplicationContext(), (product == currentInput) ? R.color.verify_question : R.color.verify_result));
            userResult2.setColorFilter(ContextCompat.getColor(getApplicationContext(), (product == currentInput) ? R.color.verify_question : R.color.verify_result));
        } else {
            userResult2.setColorFilter(ContextCompat.getColor(getApplicationContext(), (ones == answerTens) ? R.color.verify_question : R.color.verify_result));
        }

        // 一位数且与答案十位相同时，等待下一位输入
        if (currentInput < 10 && ones == answerTens) {
            return;
        }

        scheduleVerifyCheck(currentInput);
    }


    /**
     * Locks input, then after 300 ms compares the current question's product with the entry
     * captured when the check was scheduled.
     */
    private void scheduleVerifyCheck(int expectedInput) {
        inputLocked = true; // 在验证中，锁输入

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (viewModel == null) return;
                if (viewModel.getQuestionLiveData() == null) return;

                int[] nums = viewModel.getQuestionLiveData().getValue();
                if (nums == null) return;

                // The count rises before the comparison, so a success also counts.
                errorCount++;
                if ((nums[0] * nums[1]) == expectedInput) {
                    Analytics.get().onVerifySuccess(verifyType, requestCode, titleKind);
                    // Request code 276 also reports a traffic verification success before
                    // finishing.
                    if (requestCode == 276) {
                        Analytics.get().trafficVerifySuccess();
                    }
                    finishWithResult(1);
                } else {
                    userResult1.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.verify_result));
                    userResult2.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.verify_result));
                    ToastUtil.showToastShort(R.string.verify_google_check_failed);
                    Analytics.get().onClickError(verifyType, requestCode, titleKind);
                    // On reaching the configured maximum, the lock tip is shown, the lock is
                    // reported and applied through ipcLock, and the screen finishes with 0.
                    // Otherwise the entry is cleared and a new question is generated, and the
                    // question observer hides the old answer.
                    if (errorCount >= VerifyConfig.get().getMaxErrorTime()) {
                        ToastUtil.showToastLong(getString(R.string.verify_fail_lock_tip));
                        Analytics.get().onLock(verifyType, requestCode, titleKind);
                        VerifyConfig.ipcLock();
                        finishWithResult(0);
                    } else if (viewModel != null) {
                        currentInput = 0;
                        viewModel.generateQuestion();
                    }
                }
                // Input is unlocked after every check that gets past the guards, whatever the
                // outcome.
                inputLocked = false; // 处理完一次输入后解锁
            }
        }, 300);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Input opens 500 ms after each resume, which keeps taps during loading from being
        // counted.
        HandlerUtil.postTaskDelay(new Runnable() {
            @Override
            public void run() {
                inputLocked = false; //页面加载完毕，允许输入
            }
        }, 500);
        Analytics.get().viewActivating("验证框");
        ActivityTracker.getInstance().markResumed();
    }

    /**
     * 隐藏用户输入的答案
     */
    private void hideResultViews() {
        userResult1.setVisibility(View.GONE);
        userResult2.setVisibility(View.GONE);
    }

    private void updateTitle(TitleInfo titleInfo) {
        // Title priority: first a one-shot VerifyConfig title, which is cleared so only one
        // showing uses it, then the intent title, then the TitleInfo laid out by titleKind.
        if (!TextUtils.isEmpty(VerifyConfig.get().getTitle())) {
            titleView.setText(VerifyConfig.get().getTitle());
            VerifyConfig.get().setTitle("");
        } else if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        } else if (titleInfo != null) {
            switch (titleKind) {
                // Kinds 1 and 2 use the plain title, kind 7 uses the pay banner, and any other
                // kind uses the number title at size 44.
                case 1:
                case 2:
                    showPlainTitle(titleInfo);
                    break;
                case 7:
                    showPayBannerTitle();
                    break;
                default:
                    showNumberTitle(titleInfo);
                    break;
            }
        }
    }

    private void showPayBannerTitle() {
        // The pay banner string and size 44 are applied only when no intent title is set; an
        // existing title keeps its current size.
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.verify_title_pay_banner);
            titleView.setTextUnitSize(44);
        }
        titleView.setText(title);
        showBannerTitle(null);
    }

    private void showPlainTitle(TitleInfo titleInfo) {
        titleView.setText(titleInfo.getTitle());
        showBannerTitle(titleInfo);

    }

    private void showNumberTitle(TitleInfo titleInfo) {
        titleView.setTextUnitSize(44);
        titleView.setText(titleInfo.getTitle());
        showBannerTitle(titleInfo);
    }

    /**
     * 题目可能太长，一行放不下，需要缩小字体
     */
    private void shrinkTitle(TitleInfo titleInfo) {
        // A title that wraps to two or more lines drops to size 36 and switches to the short title
        // when TitleInfo is present.
        if (titleView.getLineCount() >= 2) {
            titleView.setTextUnitSize(36);
            if (titleInfo != null) {
                titleView.setText(titleInfo.getShortTitle());
            }
        }
    }

    private void showBannerTitle(TitleInfo titleInfo) {
    }

    private void showTitle(TextView textView) {
        // Falls back to the pay banner title string when no title is set, then shows it in the
        // given view.
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.verify_pay_banner_title);
        }
        textView.setVisibility(View.VISIBLE);
        textView.setText(title);
    }
}
