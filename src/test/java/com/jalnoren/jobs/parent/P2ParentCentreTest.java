/*
 * Enters the parent centre through the home's parent tab and Gate.pass, and checks each tab's
 * fragment by tag. It then drives the leave prompt: its left button keeps the centre and closes
 * the prompt, and its right button returns home.
 */
package com.jalnoren.jobs.parent;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jalnoren.jobs.JobTestBase;
import com.jalnoren.plugin.parentcenter.R;
import com.jalnoren.plugin.parentcenter.ui.activity.ParentCenterOverSeasActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job P2: the home parent entry asks the gate, then the parent centre with its tabs; back asks before leaving. */
public class P2ParentCentreTest extends JobTestBase {

    @Test
    public void entryGateTabsAndBack() throws InterruptedException {
        Activity home = startAndAgree();
        assertTrue(driver.screen(), driver.tap("ivMainTabParentCenter"));
        Activity centre = Gate.pass(driver);
        assertTrue(driver.screen(), centre instanceof ParentCenterOverSeasActivity);

        // Each pair is a radio button id and the tag of the fragment it must show.
        String[][] tabs = {{"rb_download", "HomeSpaceManagerFragment"}, {"rb_rest", "TimeConventionFragment"},
                {"rb_traffic", "SettingOverseasFragment"}, {"rb_account", "AccountOverseasFragment"}};
        for (String[] tab : tabs) {
            assertTrue(tab[0], driver.tap(tab[0]));
            Fragment shown = ((FragmentActivity) centre).getSupportFragmentManager().findFragmentByTag(tab[1]);
            assertNotNull(tab[1], shown);
            // Being found by tag is not enough: the fragment must also be visible and have a view.
            assertTrue(tab[1], shown.isVisible() && shown.getView() != null);
        }

        // back asks first: staying keeps the centre, leaving returns home
        driver.back();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask != null && ask.isShowing());
        // tv_left and tv_right come from the parentcenter module's R class rather than a lookup by
        // name.
        ask.findViewById(R.id.tv_left).performClick();
        driver.settle();
        assertSame(centre, driver.top());
        assertFalse(ask.isShowing());
        Thread.sleep(850); // back taps closer than 800 ms apart are dropped
        driver.back();
        // The second back opens a new prompt, so the latest dialog is fetched again.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        driver.settle();
        assertSame(home, driver.top());
    }
}
