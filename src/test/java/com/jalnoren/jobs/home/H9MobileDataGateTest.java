/*
 * Checks that, on the test device's mobile data, a tap on an uninstalled pack first brings up an
 * activity from the verify package. Backing out of it must return to the same home with no zip
 * requested at all.
 */
package com.jalnoren.jobs.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.jalnoren.jobs.JobTestBase;
import com.ralbetec.jalnoren.main.activity.BBMainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Job H9, mobile-data part: on mobile data (the test device's network), a tap on a pack that is
 * not on the device asks the parental gate before anything is downloaded; cancelling the gate
 * downloads nothing.
 */
public class H9MobileDataGateTest extends JobTestBase {

    @Test
    public void downloadOnMobileDataAsksTheParentalGateFirst() throws Exception {
        H1HomeColumnsTest.servePacks(served);
        startAndAgree();
        H1HomeColumnsTest.awaitServedColumns();
        driver.tap("mask_focus_box");
        BBMainActivity home = (BBMainActivity) driver.top();

        // The first fragment's base_item_view is the pack card that is tapped.
        View item = home.getFragmentList().get(0).getView().findViewById(
                home.getResources().getIdentifier("base_item_view", "id", home.getPackageName()));
        touch(item);
        // Runs at most 40 rounds of 100 ms looper time and 50 ms sleep, stopping as soon as
        // another activity is on top.
        for (int i = 0; i < 40 && driver.top() == home; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
            driver.settle();
        }
        Activity gate = driver.top();
        assertTrue(gate.getClass().getName(), gate.getClass().getName().startsWith("com.ralbetec.jalnoren.verify"));

        driver.back();
        assertSame(home, driver.top());
        // Gives any download that was still started time to send its request before none is
        // asserted.
        Thread.sleep(300);
        assertFalse(backend.requests().stream().anyMatch(r -> r.path.endsWith(".zip")));
    }

    /** A finger's tap on the pack card (given the size the placeholder layout leaves it without). */
    static void touch(View v) {
        // A 200 by 200 layout makes the touch point (50, 50) fall inside the view.
        v.layout(0, 0, 200, 200);
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        // Down and up at the same point, 80 ms apart, read as a tap rather than a long press or a
        // move.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, 50, 50, 0));
    }
}
