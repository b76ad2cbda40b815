/*
 * Checks that the personalised-ads checkbox flips the stored state each tap and ends where it
 * began. It then checks that exiting writes the ad SDK's pending stats to the analytics cache
 * before the process ends, with an exit trapped so the JVM survives.
 */
package com.jalnoren.jobs.ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.jalnoren.jobs.JobTestBase;
import com.jalnoren.managers.ShutdownManager;
import com.jalnoren.plugin.parentcenter.ui.activity.AdPersonalizedRecommendationActivity;
import com.jalnoren.plugins.ad.AdManager;
import com.jalnoren.plugins.pao.ParentCenterPao;
import com.ralbetec.jalnoren.ad.strategy.api.JalnoRenAdStrategy;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

/** Job D4: the personalised-ads toggle is kept; on exit the ad SDK's counted stats are flushed to analytics. */
public class D4PersonalisedFlagAndExitFlushTest extends JobTestBase {

    @Test
    public void personalisedToggleAndStatsFlushOnExit() throws Exception {
        Activity home = startAndAgree();
        AdPersonalizedRecommendationActivity.Companion.start(home);
        assertTrue(driver.settle() instanceof AdPersonalizedRecommendationActivity);
        assertTrue(ParentCenterPao.getAdPersonalizedState());
        // Each tap on cbAd flips the stored flag, so two taps restore it.
        driver.tap("cbAd");
        assertFalse(ParentCenterPao.getAdPersonalizedState());
        driver.tap("cbAd");
        assertTrue(ParentCenterPao.getAdPersonalizedState());
        driver.back();

        AdManager.interstitial.load();
        ShadowLooper.idleMainLooper();
        // The no fill gives a pending stat that the exit must flush.
        assertTrue(JalnoRenAdStrategy.getPendingStats().containsKey("21_no_fill"));
        trapExit();
        // This first call runs outside endsProcess; had it exited on this thread, the trapped exit
        // would have thrown here and failed the test.
        ShutdownManager.defaultExit();
        ShadowLooper.idleMainLooper();
        assertTrue(endsProcess(ShutdownManager::defaultExit));
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), "event.cache");
        String events = new String(Files.readAllBytes(f.toPath()), "UTF-8");
        // The flushed stat is written as an ad_sdk_stat event carrying the key 21_no_fill.
        assertTrue(events.matches("(?s).*\"eid\":\"ad_sdk_stat\"[^}]*\"ea1\":\"21_no_fill\".*"));
    }
}
