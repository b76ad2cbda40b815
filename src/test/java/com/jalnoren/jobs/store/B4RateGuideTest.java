/*
 * Checks that a one-star rating in the rate guide ends the guide for good. It writes the stored
 * launch count so that this start counts as the second one, and confirms that the rate offer is
 * open. It then opens the guide from the parent centre and taps the lowest star. Finally it checks
 * the local thanks toast, that the guide has left the top, and that both rate checks now refuse.
 */
package com.jalnoren.jobs.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.jalnoren.jobs.JobTestBase;
import com.jalnoren.jobs.parent.Gate;
import com.jalnoren.plugin.rate.R;
import com.jalnoren.plugin.rate.ui.RateGuideActivity;
import com.jalnoren.plugins.pao.RatePao;
import com.jalnoren.utils.SpUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Job B4: the parent centre's rate button opens the rate guide; a low rating is thanked locally
 * and closes the guide, which is then not offered again (on the second start, where it would be).
 */
public class B4RateGuideTest extends JobTestBase {

    @Test
    public void rateButtonOpensGuideAndLowRatingEndsIt() {
        // One earlier start of the app; this start is the second.
        SpUtil.getInstance().putLong("HOME_LAUNCH_COUNT_4_RATE_DIALOG", 1);
        // The count is written before the start so that the start reads it; the next assertion
        // confirms the guide is offered at that point.
        startAndAgree();
        assertTrue(RatePao.INSTANCE.canShowRate());
        driver.tap("ivMainTabParentCenter");
        // The parent centre sits behind a gate, so the rate button can only be tapped once
        // Gate.pass has got the driver through it.
        Gate.pass(driver);

        assertTrue(driver.tap("rateBtn"));
        assertEquals(RateGuideActivity.class, driver.settle().getClass());

        // rl_rate_star1 is the first star, the lowest rating; after it the guide should show the
        // submit-success toast and finish itself rather than leave the app.
        assertTrue(driver.tap("rl_rate_star1"));
        driver.settle();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.ate_btn_submit_success),
                ShadowToast.getTextOfLatestToast());
        assertNotEquals(RateGuideActivity.class, driver.top().getClass());

        // Both checks run after the guide has closed, so they show the low rating switched the
        // offer off, even for the home dialog entry.
        assertFalse(RatePao.INSTANCE.canShowRate());
        assertFalse(RatePao.INSTANCE.showRateDialog("home"));
    }
}
