/*
 * Opens the gate four times from the home through VerifyManager.verifyParent and records each
 * outcome in results. Back records cancel, and every right answer records pass. Three wrong
 * answers record fail, and a fourth open while locked records fail without showing
 * ImageVerifyActivity. Each step checks the latest entry, so the steps must run in this order.
 */
package com.jalnoren.jobs.parent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.jalnoren.jobs.JobTestBase;
import com.ralbetec.jalnoren.verify.activity.image.ImageVerifyActivity;
import com.ralbetec.jalnoren.verify.base.VerifyManager;
import com.ralbetec.jalnoren.verify.hqy.bean.AnswerItem;
import com.ralbetec.jalnoren.verify.repository.AnswerIds;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Job P1: the parental gate from the home screen: cancel returns, right answer passes, wrong answers lock. */
public class P1ParentalGateTest extends JobTestBase {

    /**
     * Holds outcomes in order of arrival, pass, cancel or fail, as the listeners add them.
     */
    private final List<String> results = new ArrayList<>();

    private Activity openGate(Activity home) {
        VerifyManager.verifyParent()
                .addSuccessListener(noValidation -> results.add("pass"))
                .addFailListener(cancelled -> results.add(cancelled ? "cancel" : "fail"))
                .show(home);
        Activity gate = driver.settle();
        // The looper is run 1100 ms ahead before the caller uses the gate's answers.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        return gate;
    }

    /**
     * Clicks the first answer whose correctness equals right; if none matches, nothing is clicked.
     */
    private void pick(ImageVerifyActivity gate, boolean right) {
        List<AnswerItem> answers = gate.viewModel.getAnswers().getValue();
        for (int i = 0; i < answers.size(); i++) {
            if (answers.get(i).isCorrect() == right) {
                gate.findViewById(AnswerIds.answerViewIds[i]).performClick();
                return;
            }
        }
    }

    @Test
    public void gateCancelsPassesAndLocks() {
        Activity home = startAndAgree();

        // cancel returns to home
        Activity gate = openGate(home);
        assertTrue(gate instanceof ImageVerifyActivity);
        driver.back();
        assertSame(home, driver.top());
        assertEquals("cancel", results.get(results.size() - 1));

        // every right picture passes
        ImageVerifyActivity image = (ImageVerifyActivity) openGate(home);
        int needed = image.viewModel.currentQuestion.answerCount();
        for (int i = 0; i < needed && !image.isFinishing(); i++) {
            List<AnswerItem> answers = image.viewModel.getAnswers().getValue();
            int k = 0;
            // Leaves k at the i-th right answer, as in Gate.pass.
            for (int seen = 0; k < answers.size(); k++) {
                if (answers.get(k).isCorrect() && seen++ == i) {
                    break;
                }
            }
            image.findViewById(AnswerIds.answerViewIds[k]).performClick();
        }
        driver.settle();
        assertSame(home, driver.top());
        assertEquals("pass", results.get(results.size() - 1));

        // three wrong pictures fail and lock the gate
        image = (ImageVerifyActivity) openGate(home);
        // Three clicks on the first wrong answer, all on the same gate instance.
        for (int i = 0; i < 3; i++) {
            pick(image, false);
        }
        driver.settle();
        assertSame(home, driver.top());
        assertEquals("fail", results.get(results.size() - 1));

        // while locked the gate fails at once without opening
        int before = results.size();
        Activity again = openGate(home);
        // The compared objects are Class instances, so this holds only if the activity on top is
        // not the gate.
        assertNotSame(ImageVerifyActivity.class, again.getClass());
        // The first entry added by this open must be fail.
        assertEquals("fail", results.get(before));
        assertFalse(results.subList(before, results.size()).contains("pass"));
    }
}
