/*
 * Runs a three-digit ordering check. It draws three different digits, shows them as Chinese
 * numerals in the question row, and expects the user to press the matching numbered buttons in the
 * same order. Touch listeners on the answer buttons feed checkAnswer, which moves step forward on
 * a match and closes with 1 after the third. A mismatch adds to wrongCount and shakes the question
 * row, and a fresh set is drawn when the shake ends; the third mismatch locks VerifyConfig and
 * closes with 0.
 */
package com.ralbetec.jalnoren.verify.hqy.activity.number;

import android.animation.Animator;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbetec.jalnoren.verify.hqy.R;
import com.ralbetec.jalnoren.verify.hqy.VerifyConfig;
import com.ralbetec.jalnoren.verify.hqy.activity.ViewModelActivity;
import com.superdo.magina.autolayout.AutoLayout;
import com.superdo.magina.autolayout.widget.AutoFrameLayout;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;

public class NumberVerifyActivity extends ViewModelActivity<NumberViewModel> {

    public AutoLinearLayout questionLayout;
    public AutoLinearLayout answerLayout1;
    public AutoLinearLayout answerLayout2;
    public AutoRelativeLayout dialogLayout;
    /**
     * Indexed by digit value, so digitNames[d] is the numeral shown for d; answers drawn from 0–9
     * keep lookups in bounds.
     */
    public String[] digitNames = new String[]{"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
    /**
     * Three different digits, in the order the user must press them; rebuilt by generateAnswers on
     * every reset.
     */
    public ArrayList<Integer> answerSequence = new ArrayList<>();
    /**
     * Position in answerSequence of the next expected digit, 0 to 2; resetQuiz puts it back to 0.
     */
    public int step = 0;
    /**
     * Counts mismatches across all rounds, because resetQuiz does not clear it; the third one ends
     * the check.
     */
    public int wrongCount = 0;
    /**
     * Set once the third digit matches; after that every touch on an answer button is swallowed.
     */
    public boolean finished = false;

    @Override
    public int getLayout() {
        return R.layout.verify_activity_number;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initialize() {
        super.initialize();

        questionLayout = findViewById(R.id.ll_question);
        answerLayout1 = findViewById(R.id.ll_answer1);
        answerLayout2 = findViewById(R.id.ll_answer2);
        dialogLayout = findViewById(R.id.rl_verify_dialog);

        // The empty listener still makes the root view clickable, so taps on it are handled by the
        // root itself.
        findViewById(R.id.verify_id_root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeVerify(-1);
            }
        });



        // Must run after the layouts are looked up, since it fills questionLayout and binds
        // listeners to the answer buttons.
        resetQuiz();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Answers are drawn before showQuestionDigits reads them, and step goes back to 0, so a shaken
     * round restarts from the first digit.
     */
    private void resetQuiz() {
        generateAnswers();
        step = 0;
        showQuestionDigits();
        bindAnswerButtons(answerLayout1, false);
        bindAnswerButtons(answerLayout2, false);
    }

    private void showQuestionDigits() {
        int count = questionLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            // Child i shows answerSequence.get(i), so the row must hold at most three text views;
            // for sequence 2, 5, 7 it shows digitNames[2], [5] and [7]. Resetting size and color
            // undoes the marks left by earlier correct taps.
            AutoTextView textView = (AutoTextView) questionLayout.getChildAt(i);
            int value = answerSequence.get(i);
            String name = digitNames[value];
            textView.setText(name);
            textView.setTextColor(Color.parseColor("#D9B583"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 57 * AutoLayout.getUnitSize());
        }
    }

    private void bindAnswerButtons(AutoLinearLayout layout, boolean reset) {
        int count = layout.getChildCount();
        for (int i = 0; i < count; i++) {
            // Each button is a frame whose first child is an image and whose second is a text view
            // holding the digit that checkAnswer parses.
            AutoFrameLayout child = (AutoFrameLayout) layout.getChildAt(i);
            ImageView image = (ImageView) child.getChildAt(0);
            TextView text = (TextView) child.getChildAt(1);

            setupTouchListener(child, image, text);
        }
    }

    private void setupTouchListener(final ViewGroup view, final ImageView image, final TextView text) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (finished){
                    return true;
                }
                // The button shrinks to 80% while pressed and returns to full size on cancel or
                // release; only a release counts as an answer.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.setScaleX(0.8f);
                    v.setScaleY(0.8f);
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    v.setScaleX(1.0f);
                    v.setScaleY(1.0f);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.setScaleX(1.0f);
                    v.setScaleY(1.0f);
                    checkAnswer(view, image, text);
                }
                return true;
            }
        });
    }

    private void checkAnswer(ViewGroup button, ImageView image, TextView textView) {
        int currentStep = step;
        // The button label must be a plain integer after trimming; it is compared with the digit
        // at the current step.
        int choice = Integer.parseInt(textView.getText().toString().trim());

        if (matchesAnswer(currentStep, choice)) {
            onCorrectAnswer();
        } else {
            onWrongAnswer();
        }
    }


    private void onCorrectAnswer() {
        // Runs before step advances, so it marks the digit that was just matched.
        unhighlightQuestion();
        int nextStep = step + 1;
        // Steps run 0, 1, 2, so the third correct tap gives nextStep 3 and ends the check.
        if (nextStep > 2) {
            finished = true;
            closeVerify(1);
        } else {
            step = nextStep;
        }
    }

    private void onWrongAnswer() {
        wrongCount++;
        if (wrongCount >= 3) {
            VerifyConfig.get().lock();
            closeVerify(0);
        } else {
            shakeQuestion();
        }
    }

    private void shakeQuestion() {
        shakeView(questionLayout, 10 * AutoLayout.getUnitSize(), 800);
    }

    /**
     * Moves the view along X, switching between -offset and +offset every tenth of the duration
     * and ending at 0; with 800 ms that is a swing every 80 ms. When the shake ends, resetQuiz
     * starts a new round, so the digits change only after the shake.
     */
    private void shakeView(View view, float offset, long duration) {

        Keyframe kf0 = Keyframe.ofFloat(0f, 0f);
        Keyframe kf1 = Keyframe.ofFloat(0.1f, -offset);
        Keyframe kf2 = Keyframe.ofFloat(0.2f, offset);
        Keyframe kf3 = Keyframe.ofFloat(0.3f, -offset);
        Keyframe kf4 = Keyframe.ofFloat(0.4f, offset);
        Keyframe kf5 = Keyframe.ofFloat(0.5f, -offset);
        Keyframe kf6 = Keyframe.ofFloat(0.6f, offset);
        Keyframe kf7 = Keyframe.ofFloat(0.7f, -offset);
        Keyframe kf8 = Keyframe.ofFloat(0.8f, offset);
        Keyframe kf9 = Keyframe.ofFloat(0.9f, -offset);
        Keyframe kf10 = Keyframe.ofFloat(1f, 0f);
        PropertyValuesHolder pvhRotation = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X, kf0, kf1, kf2, kf3, kf4, kf5, kf6, kf7, kf8, kf9, kf10);
        ObjectAnimator rotationAnim = ObjectAnimator.ofPropertyValuesHolder(view, pvhRotation);
        rotationAnim.setDuration(duration);
        rotationAnim.start();
        rotationAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                resetQuiz();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void generateAnswers() {
        Random random = new Random();
        HashSet<Integer> nums = new HashSet<>();
        // A set ignores repeats, so the loop keeps drawing from 0–9 until it holds three different
        // digits.
        while (nums.size() < 3) {
            int num = random.nextInt(10);
            nums.add(num);
        }

        answerSequence.clear();
        // The sequence follows the set's iteration order, not the order in which the digits were
        // drawn.
        for (int value : nums) {
            answerSequence.add(value);
        }
    }

    private void unhighlightQuestion() {
        try {
            // step still holds the index just matched; getChildAt returns null past the last
            // child, and the null check skips that case.
            int index = step;
            if (index < 0) {
                return;
            }
            AutoTextView textView = (AutoTextView) questionLayout.getChildAt(index);
            if (textView != null) {
                // The matched digit grows from 57 to 62 units and turns orange; showQuestionDigits
                // restores it on the next round.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 62 * AutoLayout.getUnitSize());
                textView.setTextColor(Color.parseColor("#ED851F"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean matchesAnswer(int index, int digit) {
        int answer = answerSequence.get(index);
        return answer == digit;
    }
}
