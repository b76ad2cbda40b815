/*
 * Walks the parent centre's rest settings from switching rest on to a running rest screen, with
 * each step acting on whatever activity the previous step left on top. The daily use-time slider
 * is pushed to its lowest value and the centre is left through its closing dialog. The main
 * looper's clock is then advanced to show that home survives 14 minutes and that a rest screen,
 * which fetches its rest info from the backend, takes over just after 15. The test ends by
 * checking that the child cannot back out of rest, but a parent who passes the gate and the
 * closing dialog can.
 */
package com.jalnoren.jobs.parent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.SeekBar;

import com.jalnoren.jobs.JobTestBase;
import com.jalnoren.plugin.parentcenter.R;
import com.jalnoren.plugin.rest.activity.RestActivity;
import com.jalnoren.plugin.rest.activity.RestDialogActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.TimeUnit;

/** Job P3: the parent sets a short use time; play time counts at home; the rest screen comes, with the rest data from the stand-in. */
public class P3RestTimeTest extends JobTestBase {

    @Test
    public void shortUseTimeBringsRest() throws Exception {
        startAndAgree();
        driver.tap("ivMainTabParentCenter");
        Activity centre = Gate.pass(driver);
        assertTrue(driver.tap("rb_rest"));
        assertTrue(driver.tap("iv_rest_switch"));
        SeekBar useTime = centre.findViewById(R.id.sb_everyday_usetime);
        // Each left-key press lowers the slider by its key step, so looping until progress reaches
        // 0 lands on the minimum however many steps that takes; the next assertion expects the
        // screen to show 15 there.
        while (useTime.getProgress() > 0) {
            useTime.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        }
        assertTrue(driver.screen(), driver.screen().contains("15"));
        Thread.sleep(850); // back taps closer than 800 ms apart are dropped
        driver.back();
        // Backing out of the centre raises a dialog, found as the latest one Robolectric tracks;
        // clicking its tv_right view leads back to home, which settle then returns.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        Activity home = driver.settle();
        // from now on the device plays any sound (the rest screen starts its guide sound); set only
        // now, so the home's looping music, prepared before, does not loop through the hours idled below
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));

        // 14 minutes at home: still playing; past 15: the rest screen
        ShadowLooper.idleMainLooper(14, TimeUnit.MINUTES);
        assertEquals(home, driver.settle());
        // 14 minutes plus 65 seconds puts the idled time at 15 minutes 5 seconds, just past the 15
        // shown on the slider, so the rest activity must now be on top.
        ShadowLooper.idleMainLooper(65, TimeUnit.SECONDS);
        Activity rest = driver.settle();
        assertTrue(driver.screen(), rest instanceof RestActivity);
        assertTrue(backend.requests().toString(), backend.requests().toString().contains("Rest/GetRestInfo"));

        // the child can't leave; a parent ends it through the gate and the closing dialog
        driver.back();
        // The back press is swallowed: the same rest activity instance is still on top.
        assertEquals(rest, driver.top());
        assertTrue(driver.tap("iv_rest_back"));
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS); // the gate takes no close in its first second
        assertTrue(driver.tap("iv_close_btn"));
        assertEquals("a gate closed unanswered leaves the rest", rest, driver.top());
        assertTrue(driver.tap("iv_rest_back"));
        // Passing the gate this time opens the closing dialog activity instead of returning to
        // rest, and its close button leads back to the original home instance.
        assertTrue(driver.screen(), Gate.pass(driver) instanceof RestDialogActivity);
        assertTrue(driver.tap("iv_rest_close"));
        assertEquals(home, driver.top());
    }
}
