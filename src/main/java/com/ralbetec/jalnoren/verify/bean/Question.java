/*
 * Immutable holder of one picture question: a styled prompt and the answer pictures, stored as
 * given without copying the list.
 */
package com.ralbetec.jalnoren.verify.bean;

import android.text.SpannableString;

import com.ralbetec.jalnoren.verify.hqy.bean.AnswerItem;

import java.util.List;

/**
 * One picture question: the prompt and the answer pictures, some of them right.
 */
public class Question {
    private final SpannableString title;
    private final List<AnswerItem> answers;

    public Question(SpannableString title, List<AnswerItem> answers) {
        this.title = title;
        this.answers = answers;
    }

    public SpannableString getTitle() {
        return title;
    }

    public List<AnswerItem> getAnswers() {
        return answers;
    }

    /**
     * @return how many of the answers are right (all must be picked to pass)
     */
    public int answerCount() {
        // Walks every item on each call rather than caching; a question built with two right
        // pictures out of six returns 2.
        int count = 0;
        for (AnswerItem item : answers) {
            if (item.isCorrect()) {
                count++;
            }
        }
        return count;
    }
}
