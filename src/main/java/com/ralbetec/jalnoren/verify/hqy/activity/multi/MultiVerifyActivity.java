/*
 * Runs a multiplication check as a gate screen. The view model publishes two single-digit factors
 * and six two-digit candidate products, and the user must tap the tile holding the true product.
 * Intent extras set the strategy, title kind, request code and voice id, and initData hands these
 * to the view model before it asks for the first question. LiveData observers redraw the factor
 * images and the six tiles from a shared digit drawable table indexed 0 to 9. A tap shows the
 * chosen number and locks input; 300 ms later the screen closes with success, draws a new
 * question, or closes locked once VerifyConfig's error limit is reached, while back, the close
 * button and a root tap all cancel.
 */
package com.ralbetec.jalnoren.verify.hqy.activity.multi;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.utils.BBAnimatorUtil;
import com.ralbetec.jalnoren.utils.ToastUtil;
import com.ralbetec.jalnoren.verify.base.analytics.Analytics;
import com.ralbetec.jalnoren.verify.hqy.R;
import com.ralbetec.jalnoren.verify.hqy.VerifyConfig;
import com.ralbetec.jalnoren.verify.hqy.activity.ViewModelActivity;
import com.ralbetec.jalnoren.verify.hqy.utils.OrientationHelper;

public class MultiVerifyActivity extends ViewModelActivity<MultiVerifyViewModel>
        implements View.OnClickListener {
    public static final String TAG = "MultiVerifyActivity";
    public String title;
    /**
     * Passed to the view model before every question; a value of 2 narrows the question pool to
     * larger factors.
     */
    public int verityType; // 验证策略
    /**
     * Sent with every analytics event; the value 276 also fires the extra traffic success event
     * when an answer is right.
     */
    public int requestCode; // 请求类型

    /**
     * 0 uses titleView; 1, 2 and 8 reset the title text; any other value leaves the layout's text.
     * Also sent with every analytics event.
     */
    public int titleKind;// 标题类型

    public View closeView;
    public ImageView questionDigit1, questionDigit2; // 题目的数字1、2
    public ImageView userResult1, userResult2; // 用户选择的两位数

    public View result1Layout, result2Layout, result3Layout;
    public View result4Layout, result5Layout, result6Layout;
    public ImageView result1Digit1, result1Digit2;
    public ImageView result2Digit1, result2Digit2;
    public ImageView result3Digit1, result3Digit2;
    public ImageView result4Digit1, result4Digit2;
    public ImageView result5Digit1, result5Digit2;
    public ImageView result6Digit1, result6Digit2;

    public TextView titleView;
    public RelativeLayout rootLayout;

    /**
     * True while a picked answer waits to be judged, so further taps are dropped; cleared when the
     * delayed check ends and again 500 ms after each resume.
     */
    public boolean inputLocked = false;
    /**
     * Counts judged answers for the whole life of the screen and is not reset when a new question
     * is drawn.
     */
    public int errorCount = 0;

    public String emptyString = "";

    public int voiceId;

    /**
     * Created while the activity is constructed on the main thread, so delayed answer checks run
     * there and may touch views.
     */
    public Handler handler = new Handler();

    @Override
    public int getLayout() {
        // Both layouts must contain every view id that initialize looks up.
        if(OrientationHelper.getInstance().isLandscape(this)){
            return R.layout.hqy_verify_activity_multi;
        }
        return R.layout.verify_activity_multi_portrait;
    }

    @Override
    public void handleIntent() {
        super.handleIntent();
        title = getIntent().getStringExtra("TITLE");
        // Defaults apply when an extra is absent. A voice of -1 means no override, because the
        // view model only honours positive ids.
        verityType = getIntent().getIntExtra("VERIFY_TYPE", 1);
        titleKind = getIntent().getIntExtra("TITLE_KIND", 0);
        requestCode = getIntent().getIntExtra("REQUEST_CODE", 272);
        voiceId = getIntent().getIntExtra("VOICE_ID", -1);
    }

    @Override
    public void initData() {
        updateTitle();
        // The strategy and voice must reach the view model before nextQuestion, because the
        // candidate pool it builds depends on verifyType.
        viewModel.setVerifyType(verityType);
        viewModel.setVoiceOverrideId(voiceId);
        viewModel.nextQuestion();
        Analytics.get().onVerifyShow(verityType, requestCode, titleKind);
    }

    /**
     * Kind 0 writes through titleView, which initialize assigns. Kinds 1, 2 and 8 look up the same
     * title id again. Any other kind returns early and keeps the layout's own text.
     */
    private void updateTitle() {
        TextView tv;
        if(titleKind == 0){
            tv = titleView;
        }else if(titleKind == 1
                || titleKind == 2
                || titleKind == 8){
            tv = findViewById(R.id.title);
        }else{
            return;
        }
        tv.setText(R.string.hqy_verify_google_title_parent);
    }

    @Override
    public void initObserve() {
        super.initObserve();
        viewModel.getQuestionLiveData().observe(this, new Observer<int[]>() {
            @Override
            public void onChanged(int[] questions) {
                // Each factor is a single digit from 3 to 9, so it indexes the digit table
                // directly.
                questionDigit1.setImageResource(viewModel.getDigitResIds()[questions[0]]);
                questionDigit2.setImageResource(viewModel.getDigitResIds()[questions[1]]);
            }
        });
        viewModel.getResultLiveData().observe(this, new Observer<int[]>() {
            @Override
            public void onChanged(int[] results) {
                showResults(results);
            }
        });
    }

    /**
     * For example, 56 shows 5 and 6, and 9 shows 0 and 9. Values of 100 or more would index past
     * the table. At least six entries are read, and the previous pick is hidden so a new set
     * starts blank.
     */
    private void showResults(int[] results) {
        // 每个候选答案分十位和个位显示
        result1Digit1.setImageResource(viewModel.getDigitResIds()[results[0] / 10]);
        result1Digit2.setImageResource(viewModel.getDigitResIds()[results[0] % 10]);
        result2Digit1.setImageResource(viewModel.getDigitResIds()[results[1] / 10]);
        result2Digit2.setImageResource(viewModel.getDigitResIds()[results[1] % 10]);
        result3Digit1.setImageResource(viewModel.getDigitResIds()[results[2] / 10]);
        result3Digit2.setImageResource(viewModel.getDigitResIds()[results[2] % 10]);
        result4Digit1.setImageResource(viewModel.getDigitResIds()[results[3] / 10]);
        result4Digit2.setImageResource(viewModel.getDigitResIds()[results[3] % 10]);
        result5Digit1.setImageResource(viewModel.getDigitResIds()[results[4] / 10]);
        result5Digit2.setImageResource(viewModel.getDigitResIds()[results[4] % 10]);
        result6Digit1.setImageResource(viewModel.getDigitResIds()[results[5] / 10]);
        result6Digit2.setImageResource(viewModel.getDigitResIds()[results[5] % 10]);

        userResult1.setVisibility(View.GONE);
        userResult2.setVisibility(View.GONE);
    }

    @Override
    public void initialize() {
        super.initialize();
        closeView = findViewById(R.id.close);
        questionDigit1 = findViewById(R.id.question_number1);
        questionDigit2 = findViewById(R.id.question_number2);
        userResult1 = findViewById(R.id.user_result1);
        userResult2 = findViewById(R.id.user_result2);

        result1Digit1 = findViewById(R.id.result1_number1);
        result1Digit2 = findViewById(R.id.result1_number2);
        result2Digit1 = findViewById(R.id.result2_number1);
        result2Digit2 = findViewById(R.id.result2_number2);
        result3Digit1 = findViewById(R.id.result3_number1);
        result3Digit2 = findViewById(R.id.result3_number2);
        result4Digit1 = findViewById(R.id.result4_number1);
        result4Digit2 = findViewById(R.id.result4_number2);
        result5Digit1 = findViewById(R.id.result5_number1);
        result5Digit2 = findViewById(R.id.result5_number2);
        result6Digit1 = findViewById(R.id.result6_number1);
        result6Digit2 = findViewById(R.id.result6_number2);
        result1Layout = findViewById(R.id.result1_layout);
        result2Layout = findViewById(R.id.result2_layout);
        result3Layout = findViewById(R.id.result3_layout);
        result4Layout = findViewById(R.id.result4_layout);
        result5Layout = findViewById(R.id.result5_layout);
        result6Layout = findViewById(R.id.result6_layout);

        // The six tiles and the close button get the click sound; the root tap has none.
        BBAnimatorUtil.setClickSound(result1Layout);
        BBAnimatorUtil.setClickSound(result2Layout);
        BBAnimatorUtil.setClickSound(result3Layout);
        BBAnimatorUtil.setClickSound(result4Layout);
        BBAnimatorUtil.setClickSound(result5Layout);
        BBAnimatorUtil.setClickSound(result6Layout);
        BBAnimatorUtil.setClickSound(closeView);

        rootLayout = findViewById(R.id.rlRoot);
        // The root also routes through onClick, so a tap outside the tiles cancels the check.
        rootLayout.setOnClickListener(this);

        // Factor and pick digits start in the question colour; a wrong pick later switches the
        // pick digits to the result colour.
        questionDigit1.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.hqy_verify_question));
        questionDigit2.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.hqy_verify_question));
        userResult1.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.hqy_verify_question));
        userResult2.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.hqy_verify_question));

        titleView = findViewById(R.id.title);

        result1Layout.setOnClickListener(this);
        result2Layout.setOnClickListener(this);
        result3Layout.setOnClickListener(this);
        result4Layout.setOnClickListener(this);
        result5Layout.setOnClickListener(this);
        result6Layout.setOnClickListener(this);
        // Close cancels even while input is locked, unlike the root tap, which goes through the
        // lock check in onClick.
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Analytics.get().cancel(verityType, requestCode, titleKind);
                closeVerify(-1);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back counts as a cancel and closes with -1, the same as the close button.
        Analytics.get().cancel(verityType, requestCode, titleKind);
        closeVerify(-1);
    }

    @Override
    public void onClick(View view) {
        // Taps are ignored while an answer is pending. They are also ignored before the first set
        // of choices exists, and this includes a tap on the root.
        if (inputLocked) {
            return;
        }
        int[] results = viewModel.getResultLiveData().getValue();
        if (results == null) {
            return;
        }
        if (view == rootLayout) {
            Analytics.get().cancel(verityType, requestCode, titleKind);
            closeVerify(-1);
            return;
        } else if (view.getId() == R.id.result1_layout) {
            showUserAnswer(results[0]);
        } else if (view.getId() == R.id.result2_layout) {
            showUserAnswer(results[1]);
        } else if (view.getId() == R.id.result3_layout) {
            showUserAnswer(results[2]);
        } else if (view.getId() == R.id.result4_layout) {
            showUserAnswer(results[3]);
        } else if (view.getId() == R.id.result5_layout) {
            showUserAnswer(results[4]);
        } else if (view.getId() == R.id.result6_layout) {
            showUserAnswer(results[5]);
        }
    }

    /**
     * Shows the picked value in the answer slot with the same tens and units split, then judges
     * it.
     */
    private void showUserAnswer(int answer) {
        userResult1.setImageResource(viewModel.getDigitResIds()[answer / 10]);
        userResult2.setImageResource(viewModel.getDigitResIds()[answer % 10]);
        userResult1.setVisibility(View.VISIBLE);
        userResult2.setVisibility(View.VISIBLE);
        checkAnswer(answer);
    }

    /**
     * The colour changes at once, but the decision waits 300 ms so the user sees the pick. Input
     * stays locked in between, so each question takes only one answer.
     */
    private void checkAnswer(final int answer) {
        updateResultColors(answer);
        inputLocked = true;

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The activity may have been torn down while the delay ran.
                if(viewModel == null){
                    return;
                }
                int[] questions = viewModel.getQuestionLiveData().getValue();
                if (questions == null) {
                    return;
                }

                // Incremented before the comparison, so it counts every judged answer. A right
                // answer closes the screen, so only wrong answers can reach the limit; if the
                // maximum were 3, the third wrong pick would lock.
                errorCount++;
                // An answer is right only when it equals the product of the two shown factors; for
                // example, 7 and 8 need 56.
                if (questions[0] * questions[1] == answer) {
                    userResult1.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.hqy_verify_question));
                    userResult2.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.hqy_verify_question));
                    Analytics.get().onVerifySuccess(verityType, requestCode, titleKind);
                    Analytics.get().onClickRight(verityType, requestCode, titleKind);
                    if (requestCode == 276) {
                        Analytics.get().trafficVerifySuccess();
                    }
                    // Result code 1 means success. The lock path passes 0 and every cancel path
                    // passes -1.
                    closeVerify(1);
                } else {
                    userResult1.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.hqy_verify_result));
                    userResult2.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.hqy_verify_result));
                    ToastUtil.showToastShort(R.string.hqy_verify_google_check_failed);
                    Analytics.get().onClickError(verityType, requestCode, titleKind);
                    // At the limit, the lock tip is shown, VerifyConfig.ipcLock is called and the
                    // screen closes with 0. Otherwise a new question and a new set of choices
                    // replace the current ones.
                    if (errorCount >= VerifyConfig.get().getMaxErrorTime()) {
                        Analytics.get().onLock(verityType, requestCode, titleKind);
                        ToastUtil.showToastLong(BBHelper.getAppContext().getString(R.string.hqy_verify_fail_lock_tip));
                        VerifyConfig.ipcLock();
                        closeVerify(0);
                    } else if (viewModel != null) {
                        viewModel.nextQuestion();
                    }
                }
                // Input reopens only after the outcome has been applied.
                inputLocked = false;
            }
        }, 300);
    }

    /**
     * Tints the pick digits at once: question colour for the right product, result colour
     * otherwise. The delayed check applies the same colours again.
     */
    private void updateResultColors(int answer) {
        int[] questions = viewModel.getQuestionLiveData().getValue();
        if (questions == null) {
            return;
        }
        if (questions[0] * questions[1] == answer) {
            userResult1.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.hqy_verify_question));
            userResult2.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.hqy_verify_question));
        } else {
            userResult1.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.hqy_verify_result));
            userResult2.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.hqy_verify_result));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.get().viewActivating("验证框");
        // Clears any leftover lock half a second after the screen returns. It is posted through
        // titleView, so it runs on the UI thread.
        titleView.postDelayed(() -> inputLocked = false, 500);
    }
}
