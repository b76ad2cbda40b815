/*
 * Holds the quiz state for the verification screen and publishes every change through LiveData for
 * the activity to draw. loadVerify sends the header bean, maybe plays a voice, then loads the
 * first question. checkAnswer maps a tapped view id to an answer slot. Correct picks add up until
 * they match the question's count, which posts lockData true. Wrong picks raise errorCount, which
 * is never reset here, and either load a new question with a reset or post lockData false once the
 * configured maximum is reached.
 */
package com.ralbetec.jalnoren.verify.hqy.activity.image;

import android.app.Application;
import android.text.SpannableString;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.ralbetec.jalnoren.verify.base.analytics.Analytics;
import com.ralbetec.jalnoren.verify.hqy.VerifyConfig;
import com.ralbetec.jalnoren.verify.hqy.bean.AnswerItem;
import com.ralbetec.jalnoren.verify.hqy.bean.CounterBean;
import com.ralbetec.jalnoren.verify.hqy.bean.QuizState;
import com.ralbetec.jalnoren.verify.hqy.repository.IntArrayConstants;
import com.ralbetec.jalnoren.verify.hqy.repository.VerifyRepository;
import com.ralbetec.jalnoren.verify.hqy.repository.VerifyRepositoryImpl;
import com.ralbetec.jalnoren.verify.hqy.utils.VerifyHelper;

import java.util.List;

public class ImageVerifyViewModel extends AndroidViewModel {
    public static final String TAG = "ImageVerifyViewModel";

    public VerifyRepository repository;

    public int titleKind;
    public int verifyType;
    public int requestCode;
    public int voiceId;

    /**
     * correctCount restarts at 0 for each question. errorCount only grows during the life of this
     * view model, so refreshes and new questions do not clear it.
     */
    public int correctCount = 0;
    public int errorCount = 0;//答错计数

    public QuizState currentQuestion;// 当前的选择题

    public final MutableLiveData<SpannableString> titleData = new MutableLiveData<>();
    public final MutableLiveData<List<AnswerItem>> answerListData = new MutableLiveData<>();
    /**
     * true means the quiz was passed and false means the error limit locked it. The activity
     * closes on either value.
     */
    public final MutableLiveData<Boolean> lockData = new MutableLiveData<>();//验证结果

    public final MutableLiveData<Integer> selectedIndexData = new MutableLiveData<>();//选择后的样式（颜色更改）
    public final MutableLiveData<Boolean> resetData = new MutableLiveData<>();//答错后重新刷新
    public final MutableLiveData<CounterBean> questionData = new MutableLiveData<>();

    public MutableLiveData<List<AnswerItem>> getAnswerListData() {
        return answerListData;
    }

    public void setTitleKind(int titleKind) {
        this.titleKind = titleKind;
    }

    public MutableLiveData<Integer> getSelectedIndexData() {
        return selectedIndexData;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public MutableLiveData<Boolean> getResetData() {
        return resetData;
    }

    public void setVerifyType(int verifyType) {
        this.verifyType = verifyType;
    }

    public MutableLiveData<Boolean> getLockData() {
        return lockData;
    }

    public void setVoiceId(int voiceId) {
        this.voiceId = voiceId;
    }

    public MutableLiveData<SpannableString> getTitleData() {
        return titleData;
    }

    public MutableLiveData<CounterBean> getQuestionData() {
        return questionData;
    }

    public ImageVerifyViewModel(Application application) {
        super(application);
        repository = new VerifyRepositoryImpl(application);
    }

    /**
     * 播放VoiceId
     */
    private void playVoice() {
        // titleKind 3, 4 and 5 leave -1 and other kinds set 0, and a positive voiceId overrides
        // both. Only a positive id is played, so with voiceId -1 and titleKind 1 the result is 0
        // and nothing plays.
        int finalId = -1;
        switch (titleKind) {
            case 3:
            case 4:
            case 5:
                break;
            default:
                finalId = 0;

        }
        if (voiceId > 0) {
            finalId = voiceId;
        }
        if (finalId <= 0) {
            return;
        }
        try {
            VerifyHelper.getInstance().playVoice(finalId, getApplication().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void loadQuestion() {
        CounterBean bean = repository.createTextInfo(titleKind);
        questionData.setValue(bean);
    }

    public void loadVerify() {
        // The header bean is published before the first question, and the voice plays between
        // them.
        loadQuestion();
        playVoice();
        showNewQuestion();
    }

    private void onAnswerCorrect(int checkedIndex) {
        correctCount++;
        // For example, with a count of 2, the first correct pick makes correctCount 1, plays the
        // right sound and highlights that slot. The second makes it 2, which ends the quiz with
        // success.
        if (correctCount == currentQuestion.getCount()) {
            Log.e(TAG, "selectRightAnswer: 全答对了");

            Analytics.get().onVerifySuccess(verifyType, requestCode, titleKind);
            lockData.setValue(true);
        } else {
            VerifyHelper.getInstance().playRightSound(getApplication());
            // 答对一个，更新选中样式
            selectedIndexData.setValue(checkedIndex);
        }
    }

    private void showNewQuestion() {
        correctCount = 0;
        // The answer list replaces the images in order, so its size and slot order must match the
        // activity's answer views.
        currentQuestion = repository.getVerifyData();
        answerListData.setValue(currentQuestion.getAnswers());
        titleData.setValue(currentQuestion.getTitle());
        Analytics.get().onVerifyShow(verifyType, requestCode, titleKind);
    }

    private void onAnswerWrong() {
        VerifyHelper.getInstance().playWrongSound(getApplication());

        Analytics.get().onClickError(verifyType, requestCode, titleKind);

        // With a maximum of 3, the first two wrong picks each load a new question and the third
        // posts the lock.
        errorCount++;
        correctCount = 0;
        if (errorCount >= VerifyConfig.get().getMaxErrorTime()) {
            // 上报锁屏事件
            Analytics.get().onLock(verifyType, requestCode, titleKind);
            // 锁屏回调
            lockData.setValue(false);
        } else {
            // 回调重新获取新的数据
            showNewQuestion();
            // The new question is published before the reset, so the activity clears highlights
            // over images that are already new.
            resetData.setValue(true);
        }
    }

    // 判断点击上去是否是正确答案
    public void checkAnswer(int selectedId) {
        // The index stays 0 when the id is not in the array, so an unknown id is treated as the
        // first slot.
        int index = 0;
        for (int i = 0; i < IntArrayConstants.EMPTY_INTS_FIRST.length; i++) {
            if (selectedId == IntArrayConstants.EMPTY_INTS_FIRST[i]) {
                index = i;
            }
        }
        AnswerItem answer = currentQuestion.getAnswers().get(index);
        // isChecked marks the answers that count as correct for the current question.
        if (answer.isChecked()) {
            // 正确答案
            onAnswerCorrect(index);
        } else {
            onAnswerWrong();
            Log.e(TAG, "clickAnswer: 错误答案");
        }
    }

    public void refreshQuestion() {
        // A refresh plays its own sound and loads a new question, but it leaves errorCount
        // unchanged.
        VerifyHelper.getInstance().playResetSound(getApplication());
        showNewQuestion();
        resetData.setValue(true);
    }
}
