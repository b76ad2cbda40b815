/*
 * Answers the parental gate on top the way a parent would, then returns whatever activity settles
 * on top. Each correct answer view is handed to a caller-chosen action, which is a click by
 * default or a touch where the view lies.
 */
package com.jalnoren.jobs.parent;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.jalnoren.launcher.AppDriver;
import com.ralbetec.jalnoren.verify.activity.image.ImageVerifyActivity;
import com.ralbetec.jalnoren.verify.hqy.bean.AnswerItem;
import com.ralbetec.jalnoren.verify.repository.AnswerIds;

import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

/** The parental gate on top: answers it rightly, as a parent would. */
public final class Gate {

    private Gate() {
    }

    /**
     * Answers by performClick, without checking where the answer view lies.
     */
    public static Activity pass(AppDriver driver) {
        return pass(driver, View::performClick);
    }

    /** Answers the gate on top rightly, each answer given to {@code finger}: a click, or a touch where it lies. */
    public static Activity pass(AppDriver driver, Consumer<View> finger) {
        Activity top = driver.settle();
        assertTrue("the gate asks: " + top, top instanceof ImageVerifyActivity);
        // Advances the main looper by 1100 ms before the question is read.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        ImageVerifyActivity gate = (ImageVerifyActivity) top;
        int needed = gate.viewModel.currentQuestion.answerCount();
        // Stops early if the gate finishes before all answers are given.
        for (int i = 0; i < needed && !gate.isFinishing(); i++) {
            // The answers are re-read each round, so each pick uses the current list.
            List<AnswerItem> answers = gate.viewModel.getAnswers().getValue();
            for (int k = 0, seen = 0; k < answers.size(); k++) {
                // seen counts correct answers; round i takes the i-th correct one. With correct
                // answers at positions 1 and 3, round 0 touches position 1 and round 1 touches
                // position 3.
                if (answers.get(k).isCorrect() && seen++ == i) {
                    finger.accept(gate.findViewById(AnswerIds.answerViewIds[k]));
                    break;
                }
            }
        }
        return driver.settle();
    }
}
