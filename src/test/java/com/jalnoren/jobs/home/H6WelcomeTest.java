/*
 * Checks the first run against WelcomeManager and BBMainActivity's ready flag. Before the tap on
 * mask_focus_box the overlay is showing, visible and the home is not ready; after the tap all
 * three are reversed.
 */
package com.jalnoren.jobs.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.jalnoren.jobs.JobTestBase;
import com.ralbetec.jalnoren.main.activity.BBMainActivity;
import com.ralbetec.jalnoren.main.manager.WelcomeManager;

import org.junit.Test;

/**
 * Job H6, welcome part: the first run of a fresh install holds the home behind the welcome
 * overlay (WelcomeManager through the Main module's home-show step); closing it lets the home
 * become ready.
 */
public class H6WelcomeTest extends JobTestBase {

    @Test
    public void firstRunShowsTheWelcomeOverlayUntilClosed() throws Exception {
        H1HomeColumnsTest.servePacks(served);
        BBMainActivity home = (BBMainActivity) startAndAgree();
        // The view id is resolved by name at run time from the app's own resources.
        View welcome = home.findViewById(home.getResources().getIdentifier("welcomeView", "id", home.getPackageName()));
        assertTrue(WelcomeManager.INSTANCE.getShowing());
        assertTrue(welcome.getVisibility() == View.VISIBLE);
        // The home counts as ready only once the overlay is gone, so this must be false while it
        // shows.
        assertFalse(BBMainActivity.Companion.isHomePageAlready());

        assertTrue(driver.tap("mask_focus_box"));
        assertFalse(WelcomeManager.INSTANCE.getShowing());
        assertTrue(welcome.getVisibility() != View.VISIBLE);
        assertTrue(BBMainActivity.Companion.isHomePageAlready());
    }
}
