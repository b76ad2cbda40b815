/*
 * Lookup tables for the six answer slots of the picture gate. Index i in answerViewIds and in
 * markViewIds is the picture and the mark of the same slot, matching the repository's six answers.
 */
package com.ralbetec.jalnoren.verify.repository;

import com.ralbetec.jalnoren.verify.R;

/**
 * The views of the six answer pictures and of their selection marks, in the same order.
 */
public class AnswerIds {
    public static final int[] answerViewIds = {
            R.id.iv_answer_1, R.id.iv_answer_2, R.id.iv_answer_3,
            R.id.iv_answer_4, R.id.iv_answer_5, R.id.iv_answer_6
    };

    public static final int[] markViewIds = {
            R.id.iv_answer_mark_1, R.id.iv_answer_mark_2, R.id.iv_answer_mark_3,
            R.id.iv_answer_mark_4, R.id.iv_answer_mark_5, R.id.iv_answer_mark_6
    };
}
