/*
 * Generates multiplication questions for the check screen and publishes them through LiveData.
 * nextQuestion rebuilds the pool of allowed factor pairs from verifyType, draws one pair at random
 * in a random factor order, then asks the repository for the candidate answers for that pair. The
 * repository's digit drawables are shared with the activity for all number rendering. A separate
 * answer path publishes a CounterBean from the repository, may play a sound and moves on to the
 * next question.
 */
package com.ralbetec.jalnoren.verify.hqy.activity.multi;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.verify.hqy.bean.CounterBean;
import com.ralbetec.jalnoren.verify.hqy.config.Config;
import com.ralbetec.jalnoren.verify.hqy.repository.VerifyRepository;
import com.ralbetec.jalnoren.verify.hqy.repository.VerifyRepositoryImpl;
import com.ralbetec.jalnoren.verify.hqy.utils.VerifyHelper;

import java.util.ArrayList;

public class MultiVerifyViewModel extends AndroidViewModel {
    public static final String TAG = "MultiVerifyViewModel";

    public MutableLiveData<int[]> questionLiveData;  // 题目
    public MutableLiveData<int[]> resultLiveData;  // 题目对应的 数字候选答案，一组2位数
    /**
     * Set only by submitAnswer, with the repository's info for the given answer.
     */
    public MutableLiveData<CounterBean> checkResultLiveData;

    public VerifyRepository repository;

    public int[] digitResIds;
    public ArrayList<Integer> candidates;
    public int verifyType;


    public boolean voiceEnabled;
    public int voiceOverrideId;


    /**
     * Matches the six answer tiles whose entries the activity reads from resultLiveData.
     */
    public final int resultCount = 6;

    public MultiVerifyViewModel(Application application) {
        super(application);
        questionLiveData = new MutableLiveData<>();
        resultLiveData = new MutableLiveData<>();
        checkResultLiveData = new MutableLiveData<>();
        repository = new VerifyRepositoryImpl(application);
        initState();
    }

    public void setVoiceEnabled(boolean enabled) {
        voiceEnabled = enabled;
    }

    /**
     * Picks the sound id in rising priority: 0 by default, -1 for answers 3, 4 or 5, the
     * configured voice when enabled and positive, then any positive override. Nothing plays unless
     * the final id is positive, and playback is handed to ThreadManager.
     */
    private void playVoice(int answer) {
        int voice = 0;
        if (answer == 3 || answer == 4 || answer == 5) {
            voice = -1;
        }

        if (voiceEnabled && Config.SPE_SHOW_VOICE > 0) {
            voice = Config.SPE_SHOW_VOICE;
        }
        if (voiceOverrideId > 0) { // 外部传入的声音资源ID优先
            voice = voiceOverrideId;
        }
        if (voice <= 0) {
            return;
        }
        try {
            final int id = voice;
            ThreadManager.run(() -> VerifyHelper.getInstance().playSound(id, getApplication().getApplicationContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initState() {
        digitResIds = repository.getNumberDrawables();
        candidates = new ArrayList<>();
    }

    /**
     * The numbers 1, 2, 3 and so on fill a triangle row by row, so each index encodes a pair col ≤
     * row. Indices 4 to 45 cover rows 3 to 9, which keeps both factors single digits.
     */
    private void buildCandidates() {
        // For strategy 2, starting at 16 and requiring col > 3 keeps only rows 6 to 9 with both
        // factors at least 4.
        int fromNumber = verifyType == 2 ? 16 : 4;
        int toNumber = 45;

        candidates.clear();
        // 生成所有可出题的候选
        for (int split = fromNumber; split <= toNumber; split++) {
            // Rounding sqrt(2n) gives the triangle row of n; for 13, sqrt 26 ≈ 5.10, plus 0.5
            // floors to 5.
            int row = (int) (Math.sqrt(split * 2) + 0.5);
            int preSum = (row - 1) * row / 2;
            // preSum is the last index of the previous row, so these checks drop columns 1 and 2;
            // in row 5, indices 11 and 12 are skipped.
            if (split != preSum + 1 && split != preSum + 2) {
                // The column counts back from the row's last index, row(row+1)/2; for 13 it is 5 −
                // (15 − 13) = 3, which gives 3 × 5.
                int col = row - ((row + 1) * row / 2 - split);
                // 验证类型为2时，col 必须 > 3
                if (verifyType != 2 || col > 3) {
                    candidates.add(split);
                }
            }
        }
    }

    private void publishResult() {
        if (questionLiveData.getValue() == null || questionLiveData.getValue().length != 2) {
            return;
        }
        resultLiveData.setValue(repository.generateChoices(questionLiveData.getValue()));
    }

    /**
     * Draws one index uniformly, removes it and decodes it with the same triangle arithmetic. An
     * empty pool leaves the previous question in place.
     */
    private void generateQuestion() {
        if (candidates.size() == 0) {
            return;
        }
        // 随机取一个候选并拆成乘法算式
        int questionIndex = (int) (Math.random() * candidates.size());
        int index = candidates.get(questionIndex);
        candidates.remove(questionIndex);

        int row = (int) (Math.sqrt(index * 2) + 0.5);
        int column = row - ((row + 1) * row / 2 - index);
        // A random 0 or 1 swaps the factor order, so the larger number is not always second.
        int direction = (int) (Math.random() * 2);
        int num1, num2;
        if (direction == 0) { // 随机交换两个乘数的顺序
            num1 = column;
            num2 = row;
        } else {
            num1 = row;
            num2 = column;
        }

        questionLiveData.setValue(new int[]{num1, num2});
        Log.e(TAG, "questionIndex = " + index + ";" + num1 + "*" + num2);
    }

    public int[] getDigitResIds() {

        return digitResIds;
    }

    public MutableLiveData<int[]> getQuestionLiveData() {
        return questionLiveData;
    }

    public MutableLiveData<int[]> getResultLiveData() {
        return resultLiveData;
    }

    /**
     * Publishes the repository's info for the answer, may play a sound, and always moves on to a
     * new question.
     */
    public void submitAnswer(int answer) {
        checkResultLiveData.setValue(repository.createTextInfo(answer));
        playVoice(answer);
        nextQuestion();
    }

    public MutableLiveData<CounterBean> getCheckResultLiveData() {
        return checkResultLiveData;
    }

    public void setVerifyType(int verifyType) {
        this.verifyType = verifyType;
    }

    public void setVoiceOverrideId(int voiceId) {
        voiceOverrideId = voiceId;
    }

    /**
     * Rebuilds the pool on every call, so the draw is always made from the full set. Choices are
     * published only after a two-factor question exists.
     */
    public void nextQuestion() {
        buildCandidates();
        generateQuestion();
        publishResult();
    }
}
