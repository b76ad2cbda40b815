/*
 * Mutable state of one quiz question: a styled title, its answer list, and index, score and count
 * values. reset sets index and score to -1 and count to 0, and gives an empty title.
 */
package com.ralbetec.jalnoren.verify.hqy.bean;

import android.text.SpannableString;

import java.util.List;

public class QuizState {
    public SpannableString title; //标题
    public List<AnswerItem> answers;
    public int index;
    public int score;
    public int count;

    public void reset() {
        this.index = -1;
        this.score = -1;
        this.count = 0;
        this.title = new SpannableString("");
        // The list passed to setAnswers is emptied in place, so a caller still holding it sees it
        // empty; a null list stays null.
        if (this.answers != null) {
            this.answers.clear();
        }
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setTitle(SpannableString title) {
        this.title = title;
    }

    public void setAnswers(List<AnswerItem> answers) {
        this.answers = answers;
    }

    public List<AnswerItem> getAnswers() {
        return answers;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getIndex() {
        return index;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getScore() {
        return score;
    }

    public int getCount() {
        return count;
    }

    public SpannableString getTitle() {
        return title;
    }
}
