/*
 * Serves three packs and taps each of them on the home. h3gone's zip is deleted before its tap, so
 * the download fails. h3bad's catalogue sets an md5 that the check rejects. h3game downloads,
 * installs and opens GameActivity. Each failure must show the download_failed toast, leave the
 * home on top and install nothing, and its progress dialog is closed by hand before the next tap.
 * Sleeps between the steps keep each tap outside the repeat-tap windows.
 */
package com.jalnoren.jobs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.jalnoren.jobs.JobTestBase;
import com.ralbetec.jalnoren.main.activity.BBMainActivity;
import com.ralbetec.jalnoren.main.core.BaseGameItemView;
import com.ralbetec.jalnoren.main.download.PackageDownloadDialog;
import com.ralbetec.jalnoren.main.game.GameActivity;
import com.ralbetec.jalnoren.packmanager.PackManager;
import com.ralbetec.jalnoren.packmanager.data.LocalPackInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * Job H3: a tap on a game the device does not hold yet fetches its download source, downloads the
 * zip (progress dialog), checks its MD5, unzips it, records it and opens it through the splash page
 * on the engine stand-in. A pack whose served MD5 is wrong is refused and opens nothing.
 */
public class H3OpenNewGameTest extends JobTestBase {

    @Test
    public void tapDownloadsChecksUnzipsAndOpensTheGame() throws Exception {
        GamesFixture.servePacks(served, "h3game.id=4301\nh3bad.id=4302\nh3bad.md5=0123456789abcdef0123456789abcdef\n"
                + "h3gone.id=4303\n", "h3game", "h3bad", "h3gone");
        startAndAgree();
        GamesFixture.wifiAndFreeSpace();
        // The expected message is read from the app's own resources, so the check follows whatever
        // text the app uses.
        String failed = driver.top().getString(com.jalnoren.plugin.main.R.string.download_failed);

        // A zip the CDN no longer has: the download fails, reported, nothing opened.
        BaseGameItemView<?> gone = GamesFixture.item(driver, "h3gone");
        // The delete comes after the card is found, so the home still lists the pack while the
        // served directory no longer has its zip.
        assertTrue(new File(served, "h3gone.zip").delete());
        driver.touch(gone);
        assertTrue(GamesFixture.await(() -> failed.equals(ShadowToast.getTextOfLatestToast())));
        closeProgressDialog();
        assertTrue(driver.settle() instanceof BBMainActivity);
        assertFalse(PackManager.getInstance().isInstall("h3gone"));
        // Clearing the toasts keeps the next wait from matching the previous failure.
        ShadowToast.reset();
        Thread.sleep(850); // the close button drops taps closer than 800 ms apart, the home's cards within 500 ms

        // A zip whose MD5 is not the served one: failure reported, nothing installed or opened.
        BaseGameItemView<?> bad = GamesFixture.item(driver, "h3bad");
        assertNotNull("the served pack is on the home screen", bad);
        driver.touch(bad);
        assertTrue(GamesFixture.await(() -> failed.equals(ShadowToast.getTextOfLatestToast())));
        driver.settle();
        assertTrue(driver.top() instanceof BBMainActivity);
        assertFalse(PackManager.getInstance().isInstall("h3bad"));
        // This dialog is kept so the success path can check that a different download dialog was
        // shown for h3game.
        Dialog progress = closeProgressDialog();

        BaseGameItemView<?> game = GamesFixture.item(driver, "h3game");
        Thread.sleep(550); // the home's cards drop a tap within 500 ms of the last one
        driver.touch(game);
        // The wait's result is not asserted here; the final class check fails instead if the game
        // never opened.
        GamesFixture.await(() -> driver.settle() instanceof GameActivity);

        // The source (URL, MD5) came with the pack data; the zip from the stand-in's CDN.
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.equals("files/h3game.zip")));
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof PackageDownloadDialog && d != progress));
        // The pack must be installed and up to date, with main.txt somewhere under its recorded
        // resource path.
        assertTrue(PackManager.getInstance().isUpToDate("h3game"));
        LocalPackInfo info = PackManager.getInstance().getLocalPackInfo("h3game");
        assertTrue(GamesFixture.holds(new File(info.getResourcePath()), "main.txt"));
        assertEquals(GameActivity.class, driver.top().getClass());
    }

    /** The progress dialog stays with a failure until closed. */
    private static Dialog closeProgressDialog() throws InterruptedException {
        // the latest download dialog (another home dialog may have come up after it)
        Dialog progress = null;
        // Walks the shown dialogs in order and keeps the last PackageDownloadDialog, skipping
        // dialogs of other types.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            progress = shown instanceof PackageDownloadDialog ? shown : progress;
        }
        assertNotNull(progress);
        // Clicking btn_close goes through the dialog's own close handling, and the wait below
        // confirms it is no longer showing.
        progress.findViewById(com.jalnoren.plugin.main.R.id.btn_close).performClick();
        // Copied into an effectively final variable because the lambda below needs one.
        Dialog closed = progress;
        assertTrue(GamesFixture.await(() -> !closed.isShowing()));
        return progress;
    }
}
