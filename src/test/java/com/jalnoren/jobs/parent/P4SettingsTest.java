/*
 * Exercises two rows of the parent centre's traffic tab against stored state and the backend's
 * recorded requests. It first checks that the sound toggle flips UserManager's setting and the
 * icon's selected state together, and that a second tap restores the starting value. It then opens
 * the network diagnosis page directly, waits for its checks, fills and submits a report, and
 * inspects the recorded upload and feedback requests. The test ends back on the centre.
 */
package com.jalnoren.jobs.parent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.jalnoren.jobs.JobTestBase;
import com.jalnoren.managers.UserManager;
import com.jalnoren.plugin.parentcenter.R;
import com.jalnoren.plugin.parentcenter.ui.activity.NetCheckActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import stubs.backend.BackendStandIn;

/** Job P4: in the parent centre's settings a toggle changes the setting, and a network diagnosis report reaches the stand-in. */
public class P4SettingsTest extends JobTestBase {

    /**
     * Polls up to 300 times, running due main-looper tasks and sleeping 100 ms between checks,
     * which gives background work about 30 seconds; it returns the final value of the condition
     * instead of failing, so callers assert on it.
     */
    private static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        return done.getAsBoolean();
    }

    /**
     * Returns the first recorded backend request whose path ends with the given suffix, or null
     * when none was made.
     */
    private BackendStandIn.Request request(String path) {
        return backend.requests().stream().filter(r -> r.path.endsWith(path)).findFirst().orElse(null);
    }

    @Test
    public void toggleAndNetworkDiagnosis() throws Exception {
        startAndAgree();
        driver.tap("ivMainTabParentCenter");
        Activity centre = Gate.pass(driver);
        assertTrue(driver.tap("rb_traffic"));

        // sound effects: each tap flips the stored setting and the icon with it
        boolean sound = UserManager.isSoundOn();
        assertTrue(driver.tap("llSound"));
        assertNotEquals(sound, UserManager.isSoundOn());
        // The icon's selected state must track the stored setting, whichever value the test
        // started from.
        assertEquals(UserManager.isSoundOn(), centre.findViewById(R.id.ivSound).isSelected());
        driver.tap("llSound");
        // The second tap must bring the setting back to its value before the test, so the run
        // leaves it unchanged.
        assertEquals(sound, UserManager.isSoundOn());

        // network diagnosis (its settings row belongs to the domestic build; this one is
        // international, so the page is opened as that row does): the checks run, then the
        // parent's report is uploaded and noted
        centre.startActivity(new Intent(centre, NetCheckActivity.class));
        NetCheckActivity check = (NetCheckActivity) driver.settle();
        // The feedback button stays disabled until the diagnosis finishes, so the test waits for
        // it to become enabled before tapping.
        assertTrue(waitFor(() -> check.findViewById(R.id.tvFeedback).isEnabled()));
        assertTrue(driver.tap("tvFeedback"));
        ((EditText) check.findViewById(R.id.et_advice_text)).setText("videos stop loading");
        ((EditText) check.findViewById(R.id.etPhone)).setText("5550100");
        assertTrue(driver.tap("tv_btn_submit"));
        // Submitting finishes the page; waiting on isFinishing gives the upload and the feedback
        // post time to reach the backend.
        assertTrue(waitFor(check::isFinishing));
        assertNotNull(request("pay_file_upload"));
        BackendStandIn.Request report = request("V2/Feedback/add");
        assertNotNull(backend.requests().toString(), report);
        // The body is URL-encoded form data, so it is decoded before the typed texts can be
        // matched as plain strings.
        String form = java.net.URLDecoder.decode(report.body, "UTF-8");
        assertTrue(form, form.contains("videos stop loading") && form.contains("5550100"));
        assertEquals(centre, driver.settle());
    }
}
