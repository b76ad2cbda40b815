/*
 * Runs a three-step digit check: three distinct random digits are shown as numerals in the
 * question row, and the user must tap the matching digit tiles in the two answer rows in
 * left-to-right order. The touch listeners call checkAnswer, which compares the tile's digit with
 * answerIndexes at currentIndex. A correct tap highlights that numeral and advances; the third
 * correct tap sets result 1, plays the success animation and finishes. A wrong tap shakes the
 * question row and then starts a fresh round, and the third wrong tap overall finishes with result
 * 0.
 */
package com.ralbetec.jalnoren.verify.activity.number;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.util.Property;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbetec.jalnoren.verify.R;
import com.ralbetec.jalnoren.verify.activity.ViewModelActivity;
import com.ralbetec.jalnoren.verify.hqy.activity.number.NumberViewModel;
import com.superdo.magina.autolayout.AutoLayout;
import com.superdo.magina.autolayout.widget.AutoFrameLayout;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;

/**
 * @ClassName: NumberVerifyActivity
 * @Description: 找数字验证的界面
 */
public class NumberVerifyActivity extends ViewModelActivity<NumberViewModel> {
    public AutoLinearLayout questionLayout;
    public AutoLinearLayout answerLayout1;
    public AutoLinearLayout answerLayout2;
    public AutoRelativeLayout verifyDialog;
    /**
     * Indexed by digit value, so numberChars[d] is the numeral displayed for digit d.
     */
    public String[] numberChars = new String[]{"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
    /**
     * Holds the three digits of the current round in question-row order; position i is the answer
     * expected for the i-th numeral.
     */
    public ArrayList<Integer> answerIndexes=new ArrayList<>();
    /**
     * Ranges from 0 to 2 and is reset to 0 by startRound.
     */
    public int currentIndex = 0;//当前所需要选择的答案所在数字index
    /**
     * Counts wrong taps across all rounds of this activity, since startRound does not reset it.
     */
    public int wrongCount = 0;

    /**
     * Once true, every touch on an option tile is consumed without effect, so no tap can land
     * during the success animation.
     */
    public boolean verified = false;

    @Override
    public int getLayoutId() {
        return R.layout.verify_activity_number;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initViews() {
        super.initViews();
        questionLayout = (AutoLinearLayout) findViewById(R.id.ll_question);
        answerLayout1 = (AutoLinearLayout) findViewById(R.id.ll_answer1);
        answerLayout2 = (AutoLinearLayout) findViewById(R.id.ll_answer2);
        verifyDialog = (AutoRelativeLayout) findViewById(R.id.rl_verify_dialog);
        // A no-op listener still makes the root clickable, so taps on the backdrop are consumed
        // and nothing happens.
        findViewById(R.id.fl_parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the base-class resultCode to -1 without calling setResult before closing.
                resultCode=-1;
                finish();
            }
        });
        startRound();
    }

    /**
     * Order matters: answers must be generated before fillQuestions reads them, and currentIndex
     * is reset so a restarted round expects its first numeral again.
     */
    private void startRound() {
        generateAnswers();
        currentIndex=0;
        fillQuestions();
        bindOptions(answerLayout1, false);
        bindOptions(answerLayout2, false);
    }

    /**
     * Each child must be an AutoFrameLayout whose child 0 is an ImageView and child 1 a TextView,
     * or the casts throw.
     */
    private void bindOptions(AutoLinearLayout layout, boolean isRight) {
        int count = layout.getChildCount();
        for (int i = 0; i < count; i++) {
            AutoFrameLayout childView = (AutoFrameLayout) layout.getChildAt(i);
            ImageView icon = (ImageView) childView.getChildAt(0);
            TextView name = (TextView) childView.getChildAt(1);
            setTouchFeedback(childView, icon, name);


        }
    }

    /**
     * Returning true from every branch consumes the DOWN event, which is what makes the view
     * deliver the later UP or CANCEL to this listener.
     */
    private void setTouchFeedback(final ViewGroup rootView, final ImageView icon, final TextView selectNum) {
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (verified) {
                    return true;
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.setScaleX(0.8F);
                    v.setScaleY(0.8F);
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    v.setScaleX(1F);
                    v.setScaleY(1F);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.setScaleX(1F);
                    v.setScaleY(1F);
                    checkAnswer(rootView, icon, selectNum);
                }
                return true;
            }
        });
    }


    /**
     * 检查答案
     */
    private void checkAnswer(ViewGroup rootView, ImageView icon, TextView selectNum) {
        // The tile text must be a plain decimal integer; anything else makes parseInt throw.
        int index=Integer.parseInt(selectNum.getText().toString().trim());
        if (isAnswerAt(currentIndex,index)) {
            onRightAnswer();
        } else {
            onWrongAnswer();
        }
    }

    /**
     * Compares the digit value, not a tile position: with answerIndexes [2, 5, 7] and
     * questionIndex 1, only a tile reading 5 is correct.
     */
    private boolean isAnswerAt(int quesitionIndex, int answerSelectNum) {
        int NumIndex=answerIndexes.get(quesitionIndex);
        return NumIndex==answerSelectNum;
    }

    private void onWrongAnswer() {
        wrongCount++;
        // The limit applies to the running total, so a failure in round one and two in round two
        // also ends the activity.
        if (wrongCount >= 3) {
            resultCode=0;
            setResult(0);
            finish();
        } else {
            shakeQuestion();
        }
    }

    private void onRightAnswer() {
        // Highlighting happens before the index check so the third numeral is also marked before
        // the success animation.
        highlightCurrentQuestion();
        // Index 2 is the last of the three numerals.
        if (currentIndex == 2) {
            verified = true;
            resultCode=1;
            setResult(1);
            playSuccessAnimation();
        } else {
            currentIndex++;
        }
    }

    /**
     * The question row must have no more children than answerIndexes holds (three), or get(i)
     * throws.
     */
    private void fillQuestions() {
        int count = questionLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            AutoTextView textView = (AutoTextView) questionLayout.getChildAt(i);
            textView.setText(numberChars[answerIndexes.get(i)]);
            // Restores the normal size and colour, undoing any highlight left from a previous
            // round.
            textView.setTextColor(Color.parseColor("#D9B583"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 57 * AutoLayout.getUnitSize());
        }
    }

    private void shakeQuestion() {
        // Shifts the row by ten layout units either way over 800 ms; when the shake ends, a new
        // round begins.
        shake(questionLayout, AutoLayout.getUnitSize() * 10, 800);
    }

    private void playSuccessAnimation() {
        // Scale climbs to 1.2 at a quarter and three quarters of the run and returns to 1 at the
        // midpoint and end, giving two pulses in 500 ms.
        PropertyValuesHolder x = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(0.25f, 1.2f),
                Keyframe.ofFloat(0.5f, 1f),
                Keyframe.ofFloat(0.75f, 1.2f),
                Keyframe.ofFloat(1f, 1f));
        PropertyValuesHolder y = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(0.25f, 1.2f),
                Keyframe.ofFloat(0.5f, 1f),
                Keyframe.ofFloat(0.75f, 1.2f),
                Keyframe.ofFloat(1f, 1f));
        ObjectAnimator lucky = ObjectAnimator.ofPropertyValuesHolder(questionLayout, x, y);
        lucky.setDuration(500);
        // Second phase: shrinks the dialog from full size to 60 percent.
        ValueAnimator vA = ValueAnimator.ofFloat(1, 0.6F);
        vA.setDuration(500);
        vA.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float vArgue = (float) valueAnimator.getAnimatedValue();
                verifyDialog.setScaleX(vArgue);
                verifyDialog.setScaleY(vArgue);
            }
        });
        AnimatorSet as = new AnimatorSet();
        // The pulse plays first and the shrink starts after it, so the whole sequence takes about
        // 1000 ms.
        as.play(lucky).before(vA);
        as.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The set ends only after both animators finish, so the activity closes after the
                // dialog has shrunk.
                finish();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        as.start();
    }

    private void highlightCurrentQuestion() {
        try {
            // getChildAt returns null for an index past the end, which the null check below
            // handles; a negative index is rejected here first.
            if (currentIndex < 0) {
                return;
            }
            AutoTextView textView = (AutoTextView) questionLayout.getChildAt(currentIndex);
            if (textView != null) {
                // The highlight is 62 units against the normal 57, plus a different colour.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,62*AutoLayout.getUnitSize()) ;
                textView.setTextColor(Color.parseColor("#ED851F"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void generateAnswers() {
        Random random = new Random();
        HashSet<Integer> ids = new HashSet<>();
        // random.nextInt(10) yields 0 to 9, and the set drops repeats, so the loop ends with
        // exactly three different digits.
        while (ids.size() < 3) {
            int id = random.nextInt(10);
            ids.add(id);
        }
        answerIndexes.clear();
        // The list takes the set's iteration order, not the order in which the digits were drawn.
        for (int id : ids) {
            answerIndexes.add(id);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void shake(View view, float offset, long duration) {
        Property<View, Float> trX = View.TRANSLATION_X;
        Keyframe keyframe1 = Keyframe.ofFloat(0, 0);
        // Keyframes alternate sides every tenth of the duration (80 ms at 800 ms) and end at 0, so
        // the view settles back in place.
        Keyframe keyframe2 = Keyframe.ofFloat(0.1f, -offset);
        Keyframe keyframe3 = Keyframe.ofFloat(0.2f, offset);
        Keyframe keyframe4 = Keyframe.ofFloat(0.3f, -offset);
        Keyframe keyframe5 = Keyframe.ofFloat(0.4f, offset);
        Keyframe keyframe6 = Keyframe.ofFloat(0.5f, -offset);
        Keyframe keyframe7 = Keyframe.ofFloat(0.6f, offset);
        Keyframe keyframe8 = Keyframe.ofFloat(0.7f, -offset);
        Keyframe keyframe9 = Keyframe.ofFloat(0.8f, offset);
        Keyframe keyframe10 = Keyframe.ofFloat(0.9f, -offset);
        Keyframe keyframe11 = Keyframe.ofFloat(1f, 0);
        PropertyValuesHolder pvhT = PropertyValuesHolder.ofKeyframe(trX, keyframe1
                , keyframe2
                , keyframe3
                , keyframe4
                , keyframe5
                , keyframe6
                , keyframe7
                , keyframe8
                , keyframe9
                , keyframe10
                , keyframe11);
        ObjectAnimator shakeAnim = ObjectAnimator.ofPropertyValuesHolder(view, pvhT);
        shakeAnim.setDuration(duration);
        shakeAnim.start();
        // Adding the listener after start still works because the end callback fires only once the
        // animation finishes later.
        shakeAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A wrong answer discards progress: fresh digits are drawn and the user starts
                // again from the first numeral.
                startRound();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }
}
