package com.ralbetec.jalnoren.verify.repository;

import com.ralbetec.jalnoren.verify.bean.Question;
import com.ralbetec.jalnoren.verify.bean.TitleInfo;

/**
 * Questions and titles of the gate.
 */
public interface QuestionRepository {

    /**
     * @param titleKind the kind of request (VerifyManager's factories: 0 plain .. 9 purchase)
     */
    TitleInfo titleInfo(int titleKind);

    /**
     * Title for the multiplication gate, by the same kind.
     */
    TitleInfo getTitleInfo(int titleKind);

    /**
     * A new picture question.
     */
    Question nextQuestion();

    /**
     * @return drawables of the digits 0..9
     */
    int[] loadDigits();

    /**
     * @param question the two factors
     * @return six distinct two-digit candidates, the product among them
     */
    int[] computeAnswer(int[] question);
}
