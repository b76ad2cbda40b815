/*
 * Builds multiplication questions and their candidate answers for the verification screen.
 * generateQuestion rebuilds a pool of triangular indices from the mode, picks one index at random
 * and decodes it into two factors. It publishes the factors and then publishes the repository's
 * candidates for them. onSubmit publishes title info from the repository, may start delayed
 * background work, and then starts a new question. setMode and setDelayOverride should be called
 * before these methods.
 */
package com.ralbetec.jalnoren.verify.activity.multi;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.verify.bean.TitleInfo;
import com.ralbetec.jalnoren.verify.config.VerifyRuntimeConfig;
import com.ralbetec.jalnoren.verify.repository.DefaultQuestionRepository;
import com.ralbetec.jalnoren.verify.repository.QuestionRepository;
import com.ralbetec.jalnoren.verify.utils.ActivityTracker;

import java.util.ArrayList;

/**
 * 数学乘法填空类型验证 ViewModel，负责题目生成、答案计算和标题状态处理。
 *
 */
public class MultiVerifyViewModel extends AndroidViewModel {
    public static final String TAG = "MultiVerifyViewModel";

    /**
     * Image resource ids loaded once from the repository and indexed by digit value.
     */
    public int[] digits;

    public final int digitCount = 6;
    public MutableLiveData<int[]> questionLiveData = new MutableLiveData<>();
    public MutableLiveData<int[]> answerLiveData = new MutableLiveData<>();
    public MutableLiveData<TitleInfo> resultLiveData = new MutableLiveData<>();
    /**
     * When positive, this value takes priority over every other delay in startBackgroundWork.
     */
    public int delayOverride;

    public int mode;

    public QuestionRepository repository;

    /**
     * Holds the triangular indices that may still be drawn; it is rebuilt for every question.
     */
    public ArrayList<Integer> questionPool;

    public boolean useConfigDelay;

    public void setUseConfigDelay(boolean useConfigDelay) {
        this.useConfigDelay = useConfigDelay;
    }

    /**
     * 初始化 ViewModel。
     */
    public MultiVerifyViewModel(Application application) {
        super(application);
        repository = new DefaultQuestionRepository(application);
        initialize();
    }

    /**
     * 初始化
     */
    private void initialize() {
        digits = repository.loadDigits();
        questionPool = new ArrayList<>();
    }

    /**
     * 申请后台工作
     */
    private void startBackgroundWork(int iconResId) {

        // 准备后台工作
        int delay = 0;
        // Icons 3, 4 and 5 start at -1, and every other icon starts at 0. Either way, work runs
        // only if a later source supplies a positive delay.
        if(iconResId == 3 || iconResId == 4 || iconResId == 5){
            delay = -1;
        }
        if(useConfigDelay && VerifyRuntimeConfig.delay >0){
            delay = VerifyRuntimeConfig.delay;
        }
        // Priority is override, then config, then the icon default. With config delay 30 and
        // override 10, the delay is 10; with no positive source, nothing is scheduled.
        if(delayOverride >0){
            delay = delayOverride;
        }

        if(delay<=0){
            return;
        }
        try {
            // Copied into a variable that is never reassigned, so the lambda can capture it.
            int realDelay = delay;
            ThreadManager.run(() -> {
                Application application = getApplication();
                ActivityTracker.getInstance().startAvoidVerify(realDelay, application.getApplicationContext());
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 填充候选题目索引。索引按三角形排列，每个索引对应两个乘数，排除乘数为1和2的题目。
     */
    private void fillCandidates() {
        int q1, q2, j;

        questionPool.clear();
        // 困难模式从更大的乘数开始
        int start = (mode == 2) ? 16 : 4;
        for (j = start; j <= 45; j++) {
            // Indices number the pairs row by row, where row q1 (1 to 9) holds q2 from 1 to q1.
            // For j = 6, q1 = (int)(3.46 + 0.5) = 3 and q2 = 6 - 3 = 3, giving 3×3; j = 45 gives
            // 9×9.
            q1 = (int) (Math.sqrt(2 * j) + 0.5);
            q2 = j - (q1 - 1) * q1 / 2;

            if(q2 == 1){
                continue;
            }
            if(q2 == 2){
                continue;
            }
            if(mode == 2 && q2 <= 3) {
                // 困难模式排除乘数不大于3的题目
                continue;
            }
            // The normal pool holds the 28 pairs with 3 ≤ q2 ≤ q1 ≤ 9; hard mode holds 18 pairs,
            // with q1 from 6 and q2 from 4.
            questionPool.add(j);
        }
    }

    /**
     * 从候选池中随机取出一个题目索引，并换算成两个乘数。
     */
    private void pickQuestion() {
        int index;
        int questionIndex;
        if (questionPool.size() == 0){
            return;
        }

        // Chooses a uniform position in the pool, not an index value.
        index = (int) (Math.random() * (questionPool.size()));
        questionIndex = questionPool.get(index);
        // The picked index is removed from the pool; fillCandidates refills the pool for the next
        // question.
        questionPool.remove(index);

        // 由题目索引算出两个乘数
        int q[] = new int[2];
        // Same decoding as fillCandidates. For index 10, q[0] = (int)(4.47 + 0.5) = 4 and 5 * 4 /
        // 2 - 10 = 0, so q[1] = 4.
        q[0] = (int) (Math.sqrt(2 * questionIndex) + 0.5);
        q[1] = q[0] - ((q[0] + 1) * q[0] / 2 - questionIndex);

        // 随机交换两个乘数的顺序
        if ((int) (Math.random() * 2) == 0) {
            int tmp = q[0];
            q[0] = q[1];
            q[1] = tmp;
        }

        questionLiveData.setValue(q);
        Log.e(TAG, "questionIndex = "+questionIndex+";"+q[0] + "*" + q[1]);
    }

    public int[] getDigits() {
        return digits;
    }

    /**
     * 获取乘法的问题
     *
     * @return 两个乘数
     */
    public MutableLiveData<int[]> getQuestionLiveData() {
        return questionLiveData;
    }

    /**
     * 获取候选答案，数组的每个元素为一个两位数的候选结果。
     *
     * @return 候选答案
     */
    public MutableLiveData<int[]> getAnswerLiveData() {
        return answerLiveData;
    }

    /**
     * 获取标题信息
     *
     * @return 标题信息
     */
    public MutableLiveData<TitleInfo> getResultLiveData() {
        return resultLiveData;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setDelayOverride(int delayOverride) {
        this.delayOverride = delayOverride;
    }

    /**
     * 获取标题信息，申请后台工作并重新出题
     */
    public void onSubmit(int iconResId) {
        // The title is published first, then background work is requested, then a fresh question
        // replaces the current one.
        resultLiveData.setValue(repository.getTitleInfo(iconResId));
        startBackgroundWork(iconResId);
        generateQuestion();
    }

    /**
     * 生成新的题目和候选答案
     */
    public void generateQuestion() {
        fillCandidates();
        pickQuestion();
        computeAnswer();
    }

    private void computeAnswer() {
        // With no two-factor question available, the previous candidates remain published.
        if (questionLiveData.getValue() == null) {
            return;
        }
        if (questionLiveData.getValue().length != 2) {
            return;
        }
        int[] question = questionLiveData.getValue();
        int[] answer = repository.computeAnswer(question);
        answerLiveData.setValue(answer);
    }

}
