/*
 * Launches the app under Robolectric with BackendStandIn running and the device on Wi-Fi with disk
 * room, then applies the taps property one entry at a time. After each tap it waits for the screen
 * to settle, then prints the screen and any toast that tap raised.
 */
package com.jalnoren.launcher;

import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubs.backend.BackendStandIn;

/**
 * The start command (not one of the tests: its name is outside surefire's patterns):
 * {@code mvn -q test -Dtest=StartApp [-Dpacks=DIR] [-Dtaps="id or text,..."]} starts the app from its launcher
 * intent, with the backend stand-in on loopback (serving the folder DIR when given), on a device on Wi-Fi with
 * room on its disk, prints the screen reached, then applies each tap in order and prints each screen and the
 * toast it brought.
 */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() throws Exception {
        String packs = System.getProperty("packs", "");
        BackendStandIn backend = BackendStandIn.start(packs.isEmpty() ? null : new File(packs));
        Device.onWifi();
        Device.roomOnDisk();
        AppDriver driver = new AppDriver();
        driver.launch();
        System.out.println(driver.screen());
        String taps = System.getProperty("taps", "");
        // The toast already shown before any tap is kept and compared by identity, so only a toast
        // raised by a tap gets printed.
        Toast toast = ShadowToast.getLatestToast();
        // split keeps inner empty pieces, so "a,,b" gives "a", "" and "b", and an unset taps gives
        // one empty piece; blank pieces are skipped below, so in that case no tap runs.
        for (String tap : taps.split(",")) {
            if (tap.trim().isEmpty()) {
                continue;
            }
            String what = tap.trim();
            // The word back means a back press, which always counts as done.
            boolean done = "back".equals(what) ? backPressed(driver) : driver.tap(what);
            System.out.println(done ? "-- tapped " + what : "-- nothing shown as " + what);
            rest(driver);
            if (ShadowToast.getLatestToast() != toast) {
                toast = ShadowToast.getLatestToast();
                System.out.println("-- toast \"" + ShadowToast.getTextOfLatestToast() + '"');
            }
            System.out.println(driver.screen());
        }
        backend.stop();
    }

    /** A user waits while the app works (downloads run on their own threads): until the screen holds still for a second, at most 20 s. */
    private static void rest(AppDriver driver) throws InterruptedException {
        String shown = driver.screen();
        // Stops after 10 unchanged polls in a row or after 200 polls; any change resets the run,
        // so changes at polls 3 and 5 end the wait no sooner than poll 15.
        for (int still = 0, i = 0; still < 10 && i < 200; i++) {
            Thread.sleep(100);
            driver.settle();
            String now = driver.screen();
            still = now.equals(shown) ? still + 1 : 0;
            shown = now;
        }
    }

    private static boolean backPressed(AppDriver driver) {
        driver.back();
        return true;
    }
}
