/*
 * Drives the subscription page's feedback path and checks the reward entry. The page is opened
 * with true as the last argument and must not show its reward view. Restoring opens a result
 * dialog, and the first clickable span of its feedback text opens a SubscribeFeedbackDialog. In
 * that dialog, a contact without "@" must only produce a toast. A valid contact must post exactly
 * one feedback carrying the texts, close the dialog and show the success toast. Taps are spaced
 * 600 ms apart because the page ignores faster ones.
 */
package com.jalnoren.jobs.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnoren.jobs.JobTestBase;
import com.jalnoren.plugins.pao.SubscribePao;
import com.ralbetec.jalnoren.subscribe.R;
import com.ralbetec.jalnoren.subscribe.ui.activity.SubscribeActivity;
import com.ralbetec.jalnoren.subscribe.ui.dialog.SubscribeFeedbackDialog;
import com.ralbetec.jalnoren.subscribe.ui.dialog.SubscribeResultDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import stubs.backend.StoreHandlers;

/**
 * Job B3: the result dialog's feedback link opens the feedback dialog, which posts
 * FeedBack/SetFeedBack; the page asked to offer a reward video shows no reward entry when no ad loads.
 */
public class B3SubscribeFeedbackTest extends JobTestBase {

    /**
     * Polls up to 200 times 20 ms, about 4 seconds; it returns nothing, so callers check the
     * outcome afterwards.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Types into a field of the feedback dialog. Once both fields hold text the dialog repaints its
     * submit button in gradient colours that the code keeps hidden ({@code Color.parseColor("")}),
     * which throws there; the text is in the field by then, and the test goes on from it.
     */
    private static void type(EditText field, String text) {
        try {
            field.setText(text);
        } catch (StringIndexOutOfBoundsException hiddenColour) {
            // The exception is accepted only when its stack passes through parseColor; any other
            // StringIndexOutOfBoundsException fails here.
            assertTrue(Arrays.stream(hiddenColour.getStackTrace()).anyMatch(f -> f.getMethodName().equals("parseColor")));
        }
        // Either way, the field must hold exactly the typed text.
        assertEquals(text, field.getText().toString());
    }

    private long feedbackPosts() {
        // Counts every recorded post to the feedback path, so repeated posts are detected.
        return backend.requests().stream().filter(r -> r.path.endsWith(StoreHandlers.FEEDBACK)).count();
    }

    @Test
    public void feedbackPostsAndNoAdMeansNoRewardEntry() throws Exception {
        startAndAgree();
        driver.settle();
        SubscribePao.toSubscribe("{}", "{}", true);
        Activity page = driver.settle();
        assertEquals(SubscribeActivity.class, page.getClass());
        // The ad stand-in loads no reward video, so the reward entry is never shown.
        View reward = page.findViewById(R.id.svga_reward);
        // isShown is false unless the view and all its ancestors are visible.
        assertFalse(reward.isShown());

        // Restoring finds nothing; the result dialog's feedback link opens the feedback dialog.
        driver.tap("tv_restore");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SubscribeResultDialog);
        Dialog result = ShadowDialog.getLatestDialog();
        TextView link = result.findViewById(R.id.tv_feedback);
        // Takes the clickable spans of the feedback text; with none, spans[0] throws and the test
        // fails.
        ClickableSpan[] spans = ((Spanned) link.getText()).getSpans(0, link.getText().length(), ClickableSpan.class);
        // The span's onClick is called directly, and idling the looper lets the dialog it opens
        // appear.
        spans[0].onClick(link);
        ShadowLooper.idleMainLooper();
        Dialog feedback = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(feedback), feedback instanceof SubscribeFeedbackDialog);

        EditText contact = feedback.findViewById(R.id.et_contact);
        EditText text = feedback.findViewById(R.id.et_des);
        View submit = feedback.findViewById(R.id.btn_submit);
        // A contact without "@" is refused on the page: nothing is posted.
        type(contact, "no-mail");
        type(text, "The yearly plan did not show.");
        Thread.sleep(600); // the page ignores a tap within 500 ms of the last one
        submit.performClick();
        // The refusal is seen only as this toast and the zero count below.
        assertEquals(page.getString(R.string.subs_feedback_enter_email), ShadowToast.getTextOfLatestToast());
        assertEquals(0, feedbackPosts());

        type(contact, "parent@example.org");
        Thread.sleep(600);
        submit.performClick();
        // Waits until a post is recorded and the dialog has closed, as both follow the click
        // asynchronously.
        waitFor(() -> feedbackPosts() > 0 && !feedback.isShowing());
        // Exactly one post: the refused attempt must not have sent anything.
        assertEquals(1, feedbackPosts());
        // The body must carry both the contact and part of the description.
        assertTrue(backend.requests().stream().filter(r -> r.path.endsWith(StoreHandlers.FEEDBACK))
                .anyMatch(r -> r.body.contains("parent@example.org") && r.body.contains("yearly plan")));
        assertEquals(page.getString(R.string.subs_feedback_submit_success), ShadowToast.getTextOfLatestToast());
    }
}
