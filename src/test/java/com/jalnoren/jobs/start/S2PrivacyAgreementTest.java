/*
 * Checks that the first launch shows the privacy agreement and that agreeing clears
 * WebAgreementManager's flag, so the agreement is shown only once.
 */
package com.jalnoren.jobs.start;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalnoren.managers.WebAgreementManager;
import com.ralbetec.jalnoren.agreement.core.activity.AgreementConfirmationActivity;
import com.jalnoren.jobs.JobTestBase;

import org.junit.Test;

/** Job S2: the privacy agreement on first start; agreeing is kept. */
public class S2PrivacyAgreementTest extends JobTestBase {

    @Test
    public void firstStartAsksOnceAndAgreeingIsKept() {
        // In a fresh run the flag asks for the agreement, which the launch below must then show.
        assertTrue(WebAgreementManager.INSTANCE.isShowFirstPrivacyAgreement());
        assertTrue(driver.launch() instanceof AgreementConfirmationActivity);
        driver.tap("tv_have_read");
        assertFalse(driver.top() instanceof AgreementConfirmationActivity);
        // Agreeing both leaves the agreement screen and clears the stored flag.
        assertFalse(WebAgreementManager.INSTANCE.isShowFirstPrivacyAgreement());
    }
}
