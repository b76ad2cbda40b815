/*
 * Supplies the data for the verification page: title and progress strings per scene type, the
 * digit drawable table, number choices, and the quiz state. getVerifyData reuses one QuizState and
 * one item list on every call. It clears both, creates the colour spans once, and picks two new
 * question indices. It then builds the coloured prompt from those indices and generates the
 * matching answer items plus fillers. This order is required because buildPrompt and
 * addQuestionAnswers both read the indices set by pickQuestions.
 */
package com.ralbetec.jalnoren.verify.hqy.repository;

import android.app.Application;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.ralbetec.jalnoren.verify.hqy.R;
import com.ralbetec.jalnoren.verify.hqy.VerifyConfig;
import com.ralbetec.jalnoren.verify.hqy.bean.AnswerItem;
import com.ralbetec.jalnoren.verify.hqy.bean.CounterBean;
import com.ralbetec.jalnoren.verify.hqy.bean.QuizState;
import com.ralbetec.jalnoren.verify.hqy.config.Config;
import com.ralbetec.jalnoren.verify.hqy.utils.AnswerGenerator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VerifyRepositoryImpl implements VerifyRepository {
    /**
     * Length of the array from buildChoices. fillRemainingAnswers fills items up to ANSWER_COUNT -
     * 2.
     */
    public static final int ANSWER_COUNT = 8;
    /**
     * Each range needs its own span object because setSpan with a span already on the text only
     * moves it. That is why there are two blue and two red instances.
     */
    public ForegroundColorSpan blueSpanFirst;
    public ForegroundColorSpan redSpanFirst;
    public ForegroundColorSpan blueSpanSecond;
    public ForegroundColorSpan redSpanSecond;
    public QuizState result;
    public List<AnswerItem> items = new ArrayList<>();

    public VerifyRepositoryImpl(Application application) {

    }

    private ForegroundColorSpan createColorSpan(String color) {
        return new ForegroundColorSpan(Color.parseColor(color));
    }

    /**
     * Uses the first two entries of a. The product and sum take two distinct slots among 0–5, and
     * the other six slots get distinct values from product±10, clipped to 1..99 and excluding the
     * product and sum. Example {3,4}: product 12, sum 7, window 2..22 gives 19 candidates, and 6
     * are drawn. The window must hold at least six candidates.
     */
    private int[] buildChoices(int[] a) {
        int[] r = new int[ANSWER_COUNT];
        int result = a[0] * a[1];
        int resultIdx = (int) (Math.random() * 6);
        int sum = a[0] + a[1];
        int sumIdx = (int) (Math.random() * 5);
        // Shifting sumIdx past resultIdx keeps the two slots apart. For example, resultIdx 2 and
        // sumIdx 2 becomes sumIdx 3, so sumIdx stays within 0..5.
        if (sumIdx >= resultIdx) {
            sumIdx += 1;
        }
        int min = result - 10;
        int max = result + 10;
        if (min < 1) {
            min = 1;
        }
        if (max > 99) {
            max = 99;
        }
        List<Integer> arr = new ArrayList<>();
        for (int i = min; i <= max; i += 1) {
            if (i != result && i != sum) {
                arr.add(i);
            }
        }
        for (int i = 0; i < ANSWER_COUNT; i += 1) {
            if (resultIdx == i) {
                r[i] = result;
            } else if (sumIdx == i) {
                r[i] = sum;
            } else {
                // Each drawn value is removed so no distractor repeats.
                int rm = (int) (Math.random() * arr.size());
                r[i] = arr.get(rm);
                arr.remove(rm);
            }
        }
        return r;
    }

    private void resetAnswers() {
        items.clear();
        addQuestionAnswers();
        fillRemainingAnswers();
    }

    private void buildPrompt () {
        String question = "请点击下图中所有的 ";
        int index = result.getIndex();
        int count = result.getCount();
        question += Config.QUESTION[index];
        question += " 和 ";
        question += Config.QUESTION[count];
        int startIndex = 0;
        int endIndex = question.length();
        // 10 is the length of the prefix up to its trailing space, and 3 is the length of " 和 ".
        // The spans colour the prefix blue, the first question red, the joiner blue and the second
        // question red. Changing either literal requires changing these numbers.
        int index1 = 10;
        int index2 = 10 + Config.QUESTION[index].length();
        int index3 = 3;
        int index4 = index2 + index3;
        SpannableString ss = new SpannableString(question);
        ss.setSpan(blueSpanFirst, startIndex, index1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(redSpanFirst, index1,index2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(blueSpanSecond, index2,index4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(redSpanSecond, index4,endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        result.setTitle(ss);
    }

    /**
     * Excludes the indices left in result by reset or by the previous round, so the new pair
     * differs from them. After shuffling, the first two are taken, which keeps them distinct.
     * Config.QUESTION needs at least four entries.
     */
    private void pickQuestions() {
        List<Integer> arr = new ArrayList<>();
        for (int i = 0; i < Config.QUESTION.length; i += 1) {
            if (i != result.getIndex() && i != result.getCount()) {
                arr.add(i);
            }
        }
        Collections.shuffle(arr);
        result.setIndex(arr.get(0));
        result.setCount(arr.get(1));
    }

    private void addQuestionAnswers() {
        long nowTime = System.currentTimeMillis();
        int a1;
        int a2;
        // On an even millisecond both counts are 1 and the score is 2. Otherwise a1 is 1 or 2
        // depending on the parity of the second, a2 is -a1, and the score is 0. For example, 1235
        // ms is odd, 1235/1000 = 1 gives a1 = 2 and a2 = -2.
        if (nowTime % 2 == 0) {
            a1 = 1;
            a2 = 1;
        } else {
            a1 = (int) ((nowTime / 1000) % 2 + 1);
            a2 = -a1;
        }
        result.setScore(a1 + a2);
        List<AnswerItem> l1 = AnswerGenerator.createRandomItems(a1, result.getIndex());
        items.addAll(l1);
        List<AnswerItem> l2 = AnswerGenerator.createRandomItems(a2, result.getCount());
        items.addAll(l2);
    }

    private void fillRemainingAnswers() {
        // The filler count is ANSWER_COUNT - 2 minus the question items already added. The final
        // shuffle mixes question items with fillers.
        int remain = (ANSWER_COUNT - 2) - items.size();
        List<Integer> deletedIndexes = new ArrayList<>();
        items.addAll(AnswerGenerator.createItems(deletedIndexes, remain));
        Collections.shuffle(items);
    }

    /**
     * Spans are created once and reused across calls.
     */
    private void initColorSpans() {
        if (blueSpanFirst == null) {
            blueSpanFirst = createColorSpan("#4C688E");
        }
        if (redSpanFirst == null) {
            redSpanFirst = createColorSpan("#FF5656");
        }
        if (blueSpanSecond == null) {
            blueSpanSecond = createColorSpan("#4C688E");
        }
        if (redSpanSecond == null) {
            redSpanSecond = createColorSpan("#FF5656");
        }
    }

    /**
     * Index i holds the drawable hqy_number_i.
     */
    public final int[] numberDrawables = {
            R.drawable.hqy_number_0,
            R.drawable.hqy_number_1,
            R.drawable.hqy_number_2,
            R.drawable.hqy_number_3,
            R.drawable.hqy_number_4,
            R.drawable.hqy_number_5,
            R.drawable.hqy_number_6,
            R.drawable.hqy_number_7,
            R.drawable.hqy_number_8,
            R.drawable.hqy_number_9,
    };

    /**
     * @desc 根据场景获取标题的字符串资源id
     */
    @Override
    public int getTitleResId(int type) {

        // 7 and 2 map to the parent-centre title and 1 maps to parent verify. Types 3–6 map to the
        // wifi title, and anything else, including 8, falls to the limit title.
        switch (type){
            case 7:
                return R.string.hqy_verify_title_parent_center;
            case 1:
                return R.string.hqy_verify_title_parent_verify;
            case 2:
                return R.string.hqy_verify_title_parent_center;
        }

        if (type == 3
                || type == 4
                || type == 6
                || type == 5) {
            return R.string.hqy_verify_title_wifi;

        }

        return R.string.hqy_verify_title_limit;
    }

    /**
     * @desc 获取数字代表的图片资源id
     */
    @Override
    public int[] getNumberDrawables() {
        return numberDrawables;
    }

    /**
     * @desc 生成选项
     */
    @Override
    public int[] generateChoices(int[] drawableSingleResIds) {
        return buildChoices(drawableSingleResIds);
    }

    /**
     * @desc 根据类型，获取标题的展示数据
     * @param commonId    类型
     */
    @Override
    public CounterBean createTextInfo(int commonId) {
        CounterBean counterBean = new CounterBean();
        counterBean.setId(commonId);
        int titleId;
        int progressId;

        // The result depends on the type group. For 3–6 it also depends on VerifyConfig's
        // limit-traffic flag, which picks the limit strings over the wifi strings.
        if (commonId == 7
                || commonId == 1
                || commonId == 2
                || commonId == 8) {
            titleId = R.string.hqy_verify_title_parent_center;
            progressId = R.string.hqy_verify_title_parent_center;
        } else if (commonId == 3
                || commonId == 4
                || commonId == 6
                || commonId == 5) {
            if (VerifyConfig.get().isLimitTraffic()) {
                titleId = R.string.hqy_verify_title_limit;
                progressId = R.string.hqy_verify_title_limit_v2;
            } else {
                titleId = R.string.hqy_verify_title_wifi;
                progressId = R.string.hqy_verify_title_wifi_v2;
            }
        } else {
            titleId = R.string.hqy_verify_title_limit;
            progressId = R.string.hqy_verify_title_limit_v2;
        }
        counterBean.setTitle(titleId);
        counterBean.setProgress(progressId);
        return counterBean;
    }

    /**
     * @desc 获取验证信息
     */
    @Override
    public QuizState getVerifyData() {
        // The QuizState is created lazily and reused. Clearing items and calling reset before the
        // steps below means each call starts a fresh round.
        if (result == null) {
            result = new QuizState();
        }
        items.clear();
        result.reset();

        initColorSpans();
        pickQuestions();
        buildPrompt();
        resetAnswers();

        result.setAnswers(items);
        return result;
    }
}
