/*
 * Runs a multiplication check: two digit images show the question, the user taps digit buttons to
 * enter the product, and the entry is judged against the question held in MultiVerifyViewModel.
 * handleIntent reads the extras, initialize binds and tints the views, initObserve draws each
 * question and the title, and initData configures the view model and starts it. The inputLocked
 * flag blocks taps until 500 ms after onResume and again while each 300 ms delayed check is
 * pending. A correct answer closes with 1, reaching the configured error limit locks and closes
 * with 0, and the close button, backdrop and back key all close with -1; any other wrong answer
 * loads a new question.
 */
package com.ralbetec.jalnoren.verify.hqy.activity.multi.inland;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;
import com.ralbetec.jalnoren.utils.BBAnimatorUtil;
import com.ralbetec.jalnoren.utils.HandlerUtil;
import com.ralbetec.jalnoren.utils.ToastUtil;
import com.ralbetec.jalnoren.verify.base.analytics.Analytics;
import com.ralbetec.jalnoren.verify.base.manager.VerifyShaJiaManager;
import com.ralbetec.jalnoren.verify.hqy.R;
import com.ralbetec.jalnoren.verify.hqy.VerifyConfig;
import com.ralbetec.jalnoren.verify.hqy.activity.ViewModelActivity;
import com.ralbetec.jalnoren.verify.hqy.activity.multi.MultiVerifyViewModel;
import com.ralbetec.jalnoren.verify.hqy.bean.CounterBean;
import com.ralbetec.jalnoren.verify.hqy.utils.ClickFilter;
import com.ralbetec.jalnoren.verify.hqy.utils.OrientationHelper;
import com.ralbetec.jalnoren.verify.hqy.utils.VerifyBackground;
import com.ralbetec.jalnoren.verify.hqy.utils.VerifyHelper;

/**
 * 乘法验证
 */
public class InLandMultiVerifyActivity extends ViewModelActivity<MultiVerifyViewModel> implements View.OnClickListener {
    /**
     * 日志Tag
     */
    public static final String TAG = "InLandMultiVerifyActivity";

    /**
     * ====根布局及其它1级布局====
     */
    public View rootView;
    public RelativeLayout contentLayout;


    /**
     * ====乘号图标====
     */
    public ImageView multiImage;

    /**
     * ====数字按钮布局====
     */
    public View number0Layout;
    public View number1Layout;
    public View number2Layout;
    public View number3Layout;
    public View number4Layout;
    public View number5Layout;
    public View number6Layout;
    public View number7Layout;
    public View number8Layout;
    public View number9Layout;


    /**
     * ====题目数字图片====
     */
    public ImageView questionImage1;
    public ImageView questionImage2;

    /**
     * ====当用户输入时用来显示结果用的====
     */
    public ImageView userResultImage1;
    /**
     * The answer images split the entry: image 1 holds the tens digit and stays hidden for a
     * one-digit entry, while image 2 holds the units digit.
     */
    public ImageView userResultImage2;


    /**
     * ====标题====
     */
    public AutoStrokeTextView titleView;

    /**
     * ====关闭====
     */
    public View closeButton;


    /**
     * ====传参字段===
     */
    public int verifyType;
    /**
     * Besides the analytics calls, titleKind picks the branch in applyTitle: 7 gives the default
     * text, 1, 2 and 8 give the plain progress text, and any other value gives the progress text
     * at size 44.
     */
    public int titleKind;    //标题样式
    public String title;       //标题
    public int requestCode;    //请求码

    public boolean requestVoice;   //是否请求声音

    /**
     * Holds -1 when the extra is absent, and is handed to setVoiceOverrideId unchanged.
     */
    public int voiceId;

    /**
     * ====其它字段===
     */
    public int errorCount = 0;   //做错次数

    /**
     * 输入值
     */
    public int inputValue;
    /**
     * 点击无效
     */
    public boolean inputLocked = true;

    /**
     * 延迟按钮事件
     */
    public Handler handler = new Handler();

    /**
     * This tag is passed to every VerifyShaJiaManager record call made from this screen.
     */
    public String analyticsTag = "";

    /**
     * Picks the landscape or portrait layout from the current orientation. Both layouts must
     * contain every view id bound in initialize, because the findViewById results are used there
     * without null checks.
     */
    @Override
    public int getLayout() {
        if (OrientationHelper.getInstance().isLandscape(this)) {   //横置手机
            return R.layout.hqy_verify_activity_multi_spe;
        } else {
            return R.layout.hqy_verify_activity_multi_spe_portrait;
        }

    }

    /**
     * Every extra has a default, so a bare launch gives VERIFY_TYPE 1, TITLE_KIND 0, REQUEST_CODE
     * 272, voice on, VOICE_ID -1 and a null TITLE.
     */
    @Override
    public void handleIntent() {
        super.handleIntent();

        title = getIntent().getStringExtra("TITLE");   //标题
        verifyType = getIntent().getIntExtra("VERIFY_TYPE", 1);                      //验证类型
        titleKind = getIntent().getIntExtra("TITLE_KIND", 0);       //标题样式
        requestCode = getIntent().getIntExtra("REQUEST_CODE", 272);    //设置请求码
        requestVoice = getIntent().getBooleanExtra("REQUEST_VOICE", true); //设置声音是否开启
        voiceId = getIntent().getIntExtra("VOICE_ID", -1); //声音id
    }

    /**
     * Type and voice settings are pushed into the view model first, so they are already set when
     * submitAnswer is called with the title kind; the show is then logged.
     */
    @Override
    public void initData() {
        viewModel.setVerifyType(verifyType);
        viewModel.setVoiceEnabled(requestVoice);
        viewModel.setVoiceOverrideId(voiceId);
        viewModel.submitAnswer(titleKind);

        Analytics.get().onVerifyShow(verifyType, requestCode, titleKind);
        VerifyShaJiaManager.get().recordShow(analyticsTag);
    }

    @Override
    public void initObserve() {
        super.initObserve();
        // An exception thrown while registering the observers is printed and not rethrown, so the
        // screen still opens.
        try {
            //题目查询，显示题目
            viewModel.getQuestionLiveData().observe(this, images -> {
                questionImage1.setImageResource(viewModel.getDigitResIds()[images[0]]);
                questionImage2.setImageResource(viewModel.getDigitResIds()[images[1]]);
                //题目设置之后需要隐藏用户输入的结果
                hideResultImages();
            });

            //标题数据
            viewModel.getCheckResultLiveData().observe(this, this::applyTitle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化视图组件
     */
    @Override
    public void initialize() {
        // The tints set here are the starting colors. onNumberInput and checkResultDelayed later
        // switch the answer images between the question color and the result color to show whether
        // an entry is right or wrong.
        super.initialize();

        closeButton = findViewById(R.id.close);
        questionImage1 = findViewById(R.id.question_number1);
        questionImage2 = findViewById(R.id.question_number2);
        userResultImage1 = findViewById(R.id.user_result1);
        userResultImage2 = findViewById(R.id.user_result2);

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
        BBAnimatorUtil.setClickSound(number0Layout);
        BBAnimatorUtil.setClickSound(number1Layout);
        BBAnimatorUtil.setClickSound(number2Layout);
        BBAnimatorUtil.setClickSound(number3Layout);
        BBAnimatorUtil.setClickSound(number4Layout);
        BBAnimatorUtil.setClickSound(number5Layout);
        BBAnimatorUtil.setClickSound(number6Layout);
        BBAnimatorUtil.setClickSound(number7Layout);
        BBAnimatorUtil.setClickSound(number8Layout);
        BBAnimatorUtil.setClickSound(number9Layout);
        BBAnimatorUtil.setClickSound(closeButton);

        rootView = findViewById(R.id.verify_id_root_view);
        contentLayout = findViewById(R.id.rlContent);
        multiImage = findViewById(R.id.ivMulti);

        questionImage1.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.hqy_verify_question));
        questionImage2.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.hqy_verify_question));
        userResultImage1.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.hqy_verify_question));
        userResultImage2.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.hqy_verify_question));

        multiImage.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.hqy_verify_multi));
        titleView = findViewById(R.id.title);
        titleView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.hqy_verify_title));

        //设置点击监听事件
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

        // Tapping the backdrop around the content closes the check, as the close button does.
        rootView.setOnClickListener(this);
        // The empty listener makes the content panel consume its own taps, so a tap inside the
        // panel never reaches rootView and cannot close the check.
        contentLayout.setOnClickListener(v -> {

        });


        //关闭验证
        closeButton.setOnClickListener(v -> {
            // Rapid repeat taps, as judged by ClickFilter, are dropped before any logging or
            // closing.
            if (ClickFilter.isFastClick(v)) {
                return;
            }
            //统计
            Analytics.get().cancel(verifyType, requestCode, titleKind);
            VerifyShaJiaManager.get().recordClick("关闭弹窗", analyticsTag);
            closeVerify(-1);
        });

        // The background override is optional; when none is supplied, the title keeps the
        // background from the layout.
        Drawable bg = VerifyBackground.getTitleBackground();
        if (bg != null) {
            titleView.setBackground(bg);
        }
    }

    /**
     * Back is handled as a cancel: it logs the cancel and closes with -1, and it does not call the
     * superclass method, so closing is left to closeVerify.
     */
    @Override
    public void onBackPressed() {
        Analytics.get().cancel(verifyType, requestCode, titleKind);
        closeVerify(-1);
    }


    @Override
    public void onClick(View view) {
        // All taps are ignored while input is locked, including the backdrop. Input is locked at
        // start-up and while a check is pending.
        if (inputLocked)
            return;
        //数字输入
        if (view == number1Layout) {
            onNumberInput(1);
            return;
        }
        if (view == number2Layout) {
            onNumberInput(2);
            return;
        }
        if (view == number3Layout) {
            onNumberInput(3);
            return;
        }
        if (view == number4Layout) {
            onNumberInput(4);
            return;
        }
        if (view == number5Layout) {
            onNumberInput(5);
            return;
        }
        if (view == number6Layout) {
            onNumberInput(6);
            return;
        }
        if (view == number7Layout) {
            onNumberInput(7);
            return;
        }
        if (view == number8Layout) {
            onNumberInput(8);
            return;
        }
        if (view == number9Layout) {
            onNumberInput(9);
            return;
        }
        if (view == number0Layout) {
            onNumberInput(0);
            return;
        }
        //关闭窗口
        if (view == rootView) {
            // Closing from the backdrop uses the same fast-click filter, cancel logging and -1
            // result as the close button.
            if (ClickFilter.isFastClick(view)) {
                return;
            }
            //统计
            Analytics.get().cancel(verifyType, requestCode, titleKind);
            VerifyShaJiaManager.get().recordClick("关闭弹窗", analyticsTag);
            closeVerify(-1);
        }
    }

    @Override
    public void onResume() {
        // Input unlocks 500 ms after each resume, so a stray tap made just as the screen appears
        // is not taken as an answer.
        super.onResume();
        //延迟解除点击锁定，防止误点
        HandlerUtil.postTaskDelay(new Runnable() {
            @Override
            public void run() {
                inputLocked = false;
            }
        }, 500);

        //基础统计
        Analytics.get().viewActivating("验证框");
        VerifyHelper.getInstance().onVerifyResume();

    }

    /**
     * 处理点击数字事件
     */
    private void onNumberInput(int value) {
        //合并数字
        inputValue = inputValue * 10 + value;
        // Digits are appended in base ten: typing 1 and then 2 gives 1 and then 12. A value above
        // 90 is neither drawn nor checked.
        if (inputValue > 90) { //大于90时忽略输入
            return;
        }

        if (viewModel == null) {
            return;
        }

        // Splits the entry into tens and units. A one-digit entry such as 7 gives {0, 7}, so the
        // tens image is hidden and only the units image shows.
        int[] digits = {inputValue / 10, inputValue % 10};
        ImageView imageView = userResultImage1;
        if (digits[0] != 0) {
            imageView.setImageResource(viewModel.getDigitResIds()[digits[0]]);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setImageResource(viewModel.getDigitResIds()[0]);
            imageView.setVisibility(View.GONE);
        }
        userResultImage2.setImageResource(viewModel.getDigitResIds()[digits[1]]);
        userResultImage2.setVisibility(View.VISIBLE);

        // The current question is read straight from the LiveData; when there is no question, the
        // entry is drawn but not judged.
        int[] ret = viewModel.getQuestionLiveData().getValue();
        if (ret == null) {
            return;
        }
        // Example: the question 3 × 4 gives a result of 12 and resultDigits of {1, 2}.
        int result = ret[0] * ret[1];

        //改变颜色
        int[] resultDigits = {result / 10, result % 10};

        // A two-digit entry is tinted as a whole: the question color when it equals the result,
        // and the result color otherwise. A lone digit is compared only with the result's tens
        // digit.
        if (digits[0] != 0) {
            userResultImage1.setColorFilter(ContextCompat.getColor(getApplicationContext(),
                    result == inputValue ? R.color.hqy_verify_question : R.color.hqy_verify_result));
            userResultImage2.setColorFilter(ContextCompat.getColor(getApplicationContext(), result == inputValue ? R.color.hqy_verify_question : R.color.hqy_verify_result));
        } else {
            //只输入了一位时，与结果的十位比较
            userResultImage2.setColorFilter(ContextCompat.getColor(getApplicationContext(),
                    digits[1] == resultDigits[0] ? R.color.hqy_verify_question : R.color.hqy_verify_result));
        }

        //检查结果,如果大于等于10或与结果的十位不同直接延时检查
        if (inputValue >= 10 || digits[1]
                != resultDigits[0]) {
            // A one-digit entry that matches the result's tens digit waits for a second digit;
            // every other entry is judged. For 3 × 4 = 12, typing 1 waits and then 12 is checked.
            // For 2 × 3 = 6, resultDigits is {0, 6}, so typing 6 is checked at once, while typing
            // 0 waits.
            checkResultDelayed(inputValue);
        }
    }

    /**
     * Locks input and judges the entry after 300 ms, so the tinted answer stays visible first. The
     * entry is passed in as a parameter rather than re-read from the field when the check runs.
     */
    private void checkResultDelayed(final int inputValue) {
        inputLocked = true;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The view model or the question may be gone by the time the delayed task runs; in
                // that case the check stops early.
                if (viewModel == null || viewModel.getQuestionLiveData() == null) {
                    return;
                }
                int[] ret = viewModel.getQuestionLiveData().getValue();
                if (ret == null) {
                    return;
                }
                //统计错误次数
                errorCount++;
                //做对的话
                if (ret[0] * ret[1] == (inputValue)) {
                    // For a correct answer, success is logged, with an extra traffic event when
                    // the request code is 276, and the check closes with 1.
                    Analytics.get().onVerifySuccess(verifyType, requestCode, titleKind);
                    if (requestCode == 276) {
                        Analytics.get().trafficVerifySuccess();
                    }

                    closeVerify(1);
                    VerifyShaJiaManager.get().recordClick("验证成功", analyticsTag);
                } else {//做错了的话
                    //改变颜色提示用户做错了,并提示用户做错了,并重新回到初始答案
                    userResultImage1.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.hqy_verify_result));
                    userResultImage2.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.hqy_verify_result));
                    ToastUtil.showToastShort(R.string.hqy_verify_google_check_failed);
                    //统计事件
                    Analytics.get().onClickError(verifyType, requestCode, titleKind);
                    //判断错误次数，如果超过判断则锁定，否则再次生成题目

                    if (errorCount >= VerifyConfig.get().getMaxErrorTime()) {
                        //统计
                        ToastUtil.showToastLong(getString(R.string.hqy_verify_fail_lock_tip));
                        // errorCount rises on every judged entry, correct or not, and the lock
                        // comes once it reaches VerifyConfig's maximum. VerifyConfig.ipcLock is
                        // called before the check closes with 0.
                        Analytics.get().onLock(verifyType, requestCode, titleKind);
                        //锁定家长中心
                        VerifyConfig.ipcLock();
                        //关闭所有界面
                        VerifyShaJiaManager.get().recordClick("验证失败", analyticsTag);
                        closeVerify(0);
                    } else {
                        if (viewModel != null) {
                            //重置答案，重新生成题目
                            InLandMultiVerifyActivity.this.inputValue = 0;
                            // Clearing inputValue before asking for the next question lets the
                            // next tap start a fresh entry. The question observer then hides the
                            // old answer images.
                            viewModel.nextQuestion();
                        }
                    }
                }
                // Input unlocks after every judged entry, on the success and lock paths as well as
                // on a retry.
                inputLocked = false;
            }
        }, 300);
    }

    private void updateCounter(CounterBean counterBean) {


    }


    //统一处理标题才用哪种样式
    private void applyTitle(CounterBean bean) {
        // Title sources are tried in order: a one-time title from VerifyConfig, which is cleared
        // after use so it shows only once, then the TITLE extra, and then a style chosen by
        // titleKind from the counter data.
        String title = VerifyConfig.get().getTitle();
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(String.valueOf(title));
            VerifyConfig.get().setTitle("");
            return;
        }

        if (!TextUtils.isEmpty(this.title)) {
            titleView.setText(this.title);
            return;
        }

        // Without counter data, only the two text sources above can fill the title.
        if (bean == null)
            return;
        // Example: the default TITLE_KIND of 0 matches no listed case, so it falls through to
        // showNumberTitle.
        switch (titleKind) {
            case 7:
                showDefaultTitle();
                break;
            case 1:
            case 2:
            case 8:
                showPlainTitle(bean);
                break;
            default:
                showNumberTitle(bean);
                break;
        }
    }

    //左右上带数字标题
    private void showNumberTitle(CounterBean bean) {
        // The number style sets text size 44 before showing the progress text.
        titleView.setTextUnitSize(44);
        titleView.setText(bean.getProgress());
        updateCounter(bean);
    }

    //左右上普通标题
    private void showPlainTitle(CounterBean bean) {
        // The plain style shows the progress text and keeps the text size from the layout.
        titleView.setText(bean.getProgress());
        updateCounter(bean);
    }

    private void showTitle(TextView view) {
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.verify_pay_banner_title);
        }

        view.setVisibility(View.VISIBLE);
        view.setText(title);
    }

    //显示默认标题
    private void showDefaultTitle() {
        // Falls back to a string resource when no title was given. Size 44 is applied only in this
        // fallback case; a given title keeps the layout's size.
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.verify_title_pay_banner);
            titleView.setTextUnitSize(44);
        }
        titleView.setText(title);
        updateCounter(null);
    }

    //标题超过一行时缩小字号
    private void fitTitle(CounterBean bean) {
        if (titleView.getLineCount() >= 2) {
            titleView.setTextUnitSize(36);
            if (bean != null) {
                titleView.setText(bean.getMax());
            }
        }
    }

    /**
     * Called for each new question, so the previous entry does not stay on screen.
     */
    private void hideResultImages() {
        userResultImage1.setVisibility(View.GONE);
        userResultImage2.setVisibility(View.GONE);
    }
}
