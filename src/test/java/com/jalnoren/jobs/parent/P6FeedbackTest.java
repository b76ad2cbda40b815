/*
 * Checks the help tab of the parent centre and its feedback form against the backend. A question
 * config is set before start, so the list the tab loads contains the test's question. The list is
 * then scrolled row by row until the fixed personalised-ads answer is bound with a clickable span.
 * Next the form is opened from its button and a category is chosen. The test asserts that
 * confirming without text sends nothing, and that confirming with text posts a feedback whose body
 * carries the texts and the category code.
 */
package com.jalnoren.jobs.parent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnoren.jobs.JobTestBase;
import com.jalnoren.plugin.parentcenter.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import stubs.backend.BackendStandIn;

/**
 * Job P6: the parent centre's help tab shows the common problems from the stand-in; a feedback is
 * opened from its button, checked, then submitted to the stand-in.
 */
public class P6FeedbackTest extends JobTestBase {

    /**
     * Kept in a field so the lambdas passed to waitFor can read views from the centre.
     */
    private FragmentActivity centre;

    /**
     * Polls up to 100 times, idling the main looper and sleeping 50 ms, about 5 seconds in all,
     * and returns the condition's last value.
     */
    private static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        return done.getAsBoolean();
    }

    /**
     * True only for a TextView whose text equals the given text and carries at least one
     * ClickableSpan; other views yield null, which fails the Spanned check.
     */
    private static boolean hasLink(View v, String text) {
        CharSequence shown = v instanceof TextView ? ((TextView) v).getText() : null;
        return shown instanceof Spanned && text.contentEquals(shown)
                && ((Spanned) shown).getSpans(0, shown.length(), ClickableSpan.class).length > 0;
    }

    /**
     * The first recorded feedback post, or null while none has been made.
     */
    private BackendStandIn.Request feedback() {
        return backend.requests().stream().filter(r -> r.path.endsWith("V2/Feedback/add")).findFirst().orElse(null);
    }

    @Test
    public void commonProblemsAndFeedback() throws Exception {
        // Set before startAndAgree so the config is in place when the help tab requests its
        // questions.
        backend.setConfig("ParentCenter/matrix_PC_Question_Config",
                "[{\"name\":\"How do I free space?\",\"answer\":\"Delete packs in Space.\"}]");
        startAndAgree();
        driver.tap("ivMainTabParentCenter");
        centre = (FragmentActivity) Gate.pass(driver);

        assertTrue(driver.tap("rb_feedback"));
        // The result is ignored; the next assertion fails with the screen and the recorded
        // requests if the question never appears.
        waitFor(() -> driver.screen().contains("How do I free space?"));
        assertTrue(driver.screen() + backend.requests(), driver.screen().contains("How do I free space?"));
        // the fixed personalised-ads answer ends in the words that the list turns into its settings link
        RecyclerView list = centre.findViewById(R.id.rvContent);
        boolean linked = false;
        // A RecyclerView binds only rows near the visible area, so each position is scrolled to
        // and the looper idled before searching; the loop stops at the first linked match.
        for (int i = 0; i < list.getAdapter().getItemCount() && !linked; i++) { // a finger scrolls down the list
            list.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            // The expected text is the answer string followed by one space, and hasLink requires
            // an exact match.
            String answer = centre.getString(R.string.personalized_recommendation_answer) + " ";
            linked = driver.find(v -> hasLink(v, answer)) != null;
        }
        assertTrue(driver.screen(), linked);

        // Scrolls to the last row, which holds the button tapped next.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper();
        Thread.sleep(850); // taps closer than 800 ms apart are dropped
        assertTrue(driver.tap("提交问题反馈"));
        driver.settle();
        assertTrue(driver.tap("其他"));
        // "other" needs the parent's words: without them nothing is sent
        Thread.sleep(850); // taps closer than 800 ms apart are dropped
        assertTrue(driver.tap("tv_confirm"));
        // With the text fields empty, confirming must post nothing.
        assertEquals(null, feedback());
        ((EditText) centre.findViewById(R.id.et_suggest)).setText("the sound stops");
        ((EditText) centre.findViewById(R.id.et_phone)).setText("5550100");
        Thread.sleep(850); // taps closer than 800 ms apart are dropped
        assertTrue(driver.tap("tv_confirm"));
        // Both the post and the success page must appear before the body is read.
        assertTrue(waitFor(() -> feedback() != null
                && centre.findViewById(R.id.lay_successful_page).getVisibility() == View.VISIBLE));
        String sent = feedback().body;
        // The body must carry both typed texts and wrong_type as the string "6", the code of the
        // category tapped above.
        assertTrue(sent, sent.contains("the sound stops") && sent.contains("5550100") && sent.contains("\"wrong_type\":\"6\""));
    }
}
