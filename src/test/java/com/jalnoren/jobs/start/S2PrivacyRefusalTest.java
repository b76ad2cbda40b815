/*
 * Checks that pressing back twice on the agreement screen, which refuses it, ends the process.
 */
package com.jalnoren.jobs.start;

import static org.junit.Assert.assertTrue;

import com.ralbetec.jalnoren.agreement.core.activity.AgreementConfirmationActivity;
import com.jalnoren.jobs.JobTestBase;

import org.junit.Test;

/** Job S2: refusing the privacy agreement ends the app. */
public class S2PrivacyRefusalTest extends JobTestBase {

    @Test
    public void refusingEndsTheApp() {
        assertTrue(driver.launch() instanceof AgreementConfirmationActivity);
        // Called before any back press, so that endsProcess can observe the refusing press.
        trapExit();
        // back asks to confirm leaving; the second back refuses
        driver.back();
        // The first back only asks to confirm; the second must end the process.
        assertTrue(endsProcess(driver::back));
    }
}
