/*
 * Sets the shadow SIM country to "de" and runs the start flow. It then checks that home
 * (BBMainActivity) is reached and that StartProcessManager logged the UmpManager step as passed.
 */
package com.jalnoren.jobs.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.jalnoren.jobs.JobTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;

/**
 * Job B5: with a SIM from a consent country the UMP module adds its step to the start chain; no
 * consent is required (UMP stand-in), so the step passes without the age gate and home opens.
 */
public class B5UmpStepTest extends JobTestBase {

    @Test
    public void umpStepPassesInTheStartChain() {
        TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        // The country is set before startAndAgree because the start chain reads it when deciding
        // whether to add the UMP step.
        Shadows.shadowOf(tm).setSimCountryIso("de");
        startAndAgree();
        Activity home = driver.settle();
        assertEquals("BBMainActivity", home.getClass().getSimpleName());
        // The log message is matched exactly, so rewording the message in StartProcessManager
        // fails this check even if the step still runs.
        assertTrue(ShadowLog.getLogsForTag("StartProcessManager").stream()
                .anyMatch(l -> "step UmpManager passed".equals(l.msg)));
    }
}
