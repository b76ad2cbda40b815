/*
 * Holds the state of one image verification: the current question from the repository, how many of
 * its correct answers have been picked, and how many wrong picks have been made in total. The
 * activity sets the title kind, verify type, request code and voice id, then calls init, which
 * publishes the title, plays a voice and loads the first question set. A correct pick counts
 * toward finishing the current question. A wrong pick loads a new set, until the error limit ends
 * the verification with a false result. Results go out through LiveData fields that the activity
 * observes.
 */
package com.ralbetec.jalnoren.verify.activity.image;

import android.app.Application;
import android.text.SpannableString;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.ralbetec.jalnoren.verify.VerifyConfig;
import com.ralbetec.jalnoren.verify.base.analytics.Analytics;
import com.ralbetec.jalnoren.verify.hqy.bean.AnswerItem;
import com.ralbetec.jalnoren.verify.bean.Question;
import com.ralbetec.jalnoren.verify.bean.TitleInfo;
import com.ralbetec.jalnoren.verify.repository.AnswerIds;
import com.ralbetec.jalnoren.verify.repository.DefaultQuestionRepository;
import com.ralbetec.jalnoren.verify.repository.QuestionRepository;
import com.ralbetec.jalnoren.verify.utils.ActivityTracker;

import java.util.List;

/**
 * 图片验证ViewModel
 */
public class ImageVerifyViewModel extends AndroidViewModel {

    public static final String TAG = "ImageVerifyViewModel";

    /**
     * correctCount is reset for each new question set. errorCount is never reset, so wrong picks
     * add up across refreshes and new sets for the lifetime of this ViewModel.
     */
    public int correctCount = 0;
    public int errorCount = 0;

    //图片验证涉及的数据
    public final MutableLiveData<SpannableString> questionText = new MutableLiveData<>();//问题题目
    public final MutableLiveData<List<AnswerItem>> answers = new MutableLiveData<>();//问题答案集合
    public final MutableLiveData<Boolean> verifyResult = new MutableLiveData<>();//验证结果
    public final MutableLiveData<Integer> selectedAnswer = new MutableLiveData<>();//点击相应答案
    public final MutableLiveData<Boolean> answerReset = new MutableLiveData<>();//答案重置
    public final MutableLiveData<TitleInfo> question = new MutableLiveData<>();

    //入参
    public int titleKind;
    public int verifyType;
    public int requestCode;
    public int voiceId;
    //数据仓库
    public QuestionRepository repository;
    //当前验证的问题集合
    public Question currentQuestion;

    public ImageVerifyViewModel(Application application) {
        super(application);
        repository = new DefaultQuestionRepository(application);
    }

    public MutableLiveData<SpannableString> getQuestionText() {
        return questionText;
    }

    public MutableLiveData<List<AnswerItem>> getAnswers() {
        return answers;
    }

    public MutableLiveData<Boolean> getVerifyResult() {
        return verifyResult;
    }

    public MutableLiveData<Integer> getSelectedAnswer() {
        return selectedAnswer;
    }

    public MutableLiveData<Boolean> getAnswerReset() {
        return answerReset;
    }

    public MutableLiveData<TitleInfo> getQuestion() {
        return question;
    }

    public void setVerifyType(int verifyType) {
        this.verifyType = verifyType;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void setTitleKind(int titleKind) {
        this.titleKind = titleKind;
    }

    public void setVoiceId(int voiceId) {
        this.voiceId = voiceId;
    }

    public void init() {
        loadTitle();
        playVoice();
        loadQuestionSet();
    }

    /**
     * 将问题标题文案存入obs
     */
    private void loadTitle() {
        TitleInfo titleInfo = repository.titleInfo(titleKind);
        question.setValue(titleInfo);
    }

    /**
     * 播放对应语音
     */
    private void playVoice() {
        int useVoiceId;
        // Title kinds 3, 4 and 5 default to no voice (-1), and the others to 0; a passed voice id
        // other than -1 overrides both. Only a positive id is played: kind 1 with no extra gives 0
        // and stays silent, while a voice id of 5 plays voice 5.
        if (titleKind == 3 || titleKind == 4 || titleKind == 5) {
            useVoiceId = -1;
        } else {
            useVoiceId = 0;
        }
        if (voiceId != -1) {
            // 有传入语音id时优先使用
            useVoiceId = voiceId;
        }
        if (useVoiceId <= 0) {
            return;
        }
        //播放验证语音
        try {
            ActivityTracker.getInstance().playVoice(useVoiceId, getApplication().getApplicationContext());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 切换下一问题
     */
    private void loadQuestionSet() {
        //重新赋值，以便校验全部答案正确
        correctCount = 0;

        //从数据仓库获取下一问题
        currentQuestion = repository.nextQuestion();
        //将当前问题的答案集合存入obs中
        answers.setValue(currentQuestion.getAnswers());
        //刷新问题文字
        questionText.setValue(currentQuestion.getTitle());

        //问题展示回调
        Analytics.get().onVerifyShow(verifyType, requestCode, titleKind);
    }

    /**
     * 验证错误后的结果
     */
    private void onWrongAnswer() {
        //播放错误音效
        ActivityTracker.getInstance().playWrong(getApplication());
        //错误答案记录
        Analytics.get().onClickError(verifyType, requestCode, titleKind);
        // With a limit of 3, the first and second wrong picks each load a new set and reset the
        // answers, and the third publishes false, which makes the activity lock and close.
        errorCount++;
        correctCount = 0;
        //达到上限返回锁定后的验证失败，否则等待重新验证
        if(errorCount >= VerifyConfig.get().getMaxErrorTime()){
            Analytics.get().onLock(verifyType, requestCode, titleKind);
            verifyResult.setValue(false);
        }else{
            loadQuestionSet();
            answerReset.setValue(true);
        }
    }

    /**
     * 验证正确后的反应
     */
    private void onCorrectAnswer(int position) {
        // The counter is incremented before the comparison. With two correct answers, the first
        // pick gives 1 and is only marked, and the second gives 2 and publishes true. The final
        // pick plays no correct sound and is not marked.
        if (++correctCount == currentQuestion.answerCount()) {
            Log.e(TAG, "selectRightAnswer: 全答对了");
            Analytics.get().onVerifySuccess(verifyType, requestCode, titleKind);
            verifyResult.setValue(true);
        }else {
            ActivityTracker.getInstance().playCorrect(getApplication());
            selectedAnswer.setValue(position);
        }
    }

    //底部任意一张图片按钮被触发
    public void clickAnswer(int viewId) {
        int answerId = 0;
        // The position is the index of viewId in AnswerIds.answerViewIds; if no entry matches, it
        // stays 0 and the first answer is checked.
        for (int i = 0; i < AnswerIds.answerViewIds.length; ++i) {
            if (viewId == AnswerIds.answerViewIds[i]) {
                answerId = i;
            }
        }
        //选择正确
        if (currentQuestion.getAnswers().get(answerId).isCorrect()) {
            onCorrectAnswer(answerId);
        } else {
            onWrongAnswer();
            Log.e(TAG, "clickAnswer: 错误答案");
        }
    }

    //点击控件图片刷新问题选项
    public void refreshQuestion() {
        // The new set, with correctCount back at 0, is published before answerReset fires, so the
        // activity clears the marks after the fresh images are posted.
        ActivityTracker.getInstance().playRefresh(getApplication());
        loadQuestionSet();
        answerReset.setValue(true);
    }
}
