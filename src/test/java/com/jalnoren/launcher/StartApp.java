package com.jalnoren.launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import stubs.backend.BackendStandIn;

/**
 * The start command (not one of the tests: its name is outside surefire's patterns):
 * {@code mvn -q test -Dtest=StartApp [-Dtaps="id or text,..."]} starts the app from its launcher
 * intent, with the backend stand-in on loopback, prints the screen reached, then applies each tap in order and prints each screen.
 */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        AppDriver driver = new AppDriver();
        driver.launch();
        System.out.println(driver.screen());
        String taps = System.getProperty("taps", "");
        for (String tap : taps.split(",")) {
            if (tap.trim().isEmpty()) {
                continue;
            }
            String what = tap.trim();
            boolean done = "back".equals(what) ? backPressed(driver) : driver.tap(what);
            System.out.println(done ? "-- tapped " + what : "-- nothing shown as " + what);
            System.out.println(driver.screen());
        }
        backend.stop();
    }

    private static boolean backPressed(AppDriver driver) {
        driver.back();
        return true;
    }
}
