/*
 * Checks when the new-package popup shows, using the dialogs Robolectric records. No
 * NewPackageDialog appears on the first start, one appears when the home is opened again, and
 * after it is closed a further reopen the same day creates none. The config names area 101, which
 * holds the served pack h1game, so every pack in it is unopened.
 */
package com.jalnoren.jobs.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.jalnoren.jobs.JobTestBase;
import com.jalnoren.managers.HomePageManager;
import com.ralbetec.jalnoren.main.dialog.NewPackageDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job H6, new-package popup: a subject of the remote config (newPopConfigV3) whose packs are all
 * unopened pops up (NewPackageDialog) when the home is shown, through the Main module's home-show
 * step; not on the first start, and at most once a day.
 */
public class H6NewPackagePopupTest extends JobTestBase {

    @Test
    public void newSubjectPopsUpOnTheHomeOnceADayAfterTheFirstStart() throws Exception {
        H1HomeColumnsTest.servePacks(served);
        // The served PopularScience column's area ("101") holds the pack h1game.
        backend.setConfig("newPopConfigV3", "{\"subjectList\":[{\"subjectId\":\"101\"}]}");
        startAndAgree();
        H1HomeColumnsTest.awaitServedColumns();
        // Closes the first-run welcome overlay, which holds the home until tapped.
        driver.tap("mask_focus_box");
        assertFalse(ShadowDialog.getLatestDialog() instanceof NewPackageDialog);

        Activity home = reopenHome();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup instanceof NewPackageDialog && popup.isShowing());
        popup.findViewById(home.getResources().getIdentifier("dialog_package_close_btn", "id", home.getPackageName())).performClick();
        assertFalse(popup.isShowing());

        reopenHome();
        // The latest dialog is still the closed popup, which proves no second dialog was created.
        assertSame(popup, ShadowDialog.getLatestDialog());
    }

    /** The home opens itself anew (IHomePage.openHomePage), as another module does. */
    private Activity reopenHome() {
        Activity old = driver.top();
        HomePageManager.getInstance().openHomePage(old);
        Activity home = driver.settle();
        // A fresh activity instance must replace the old top; the same instance would mean the
        // home was not reopened.
        assertNotSame(old, home);
        return home;
    }
}
