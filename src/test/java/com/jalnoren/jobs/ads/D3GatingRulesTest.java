/*
 * Exercises the interstitial gates on placement 21 by changing its config object directly. A
 * minimum of minutes since first activation refuses loads, which are reported as LIMITED, until
 * the stored activation time is moved back. A first-interstitial delay refuses before any ad is
 * asked, and after a no fill the retries wait 15 s and then 30 s.
 */
package com.jalnoren.jobs.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.jalnoren.jobs.JobTestBase;
import com.jalnoren.plugin.adbase.AdOverSeasBaseManager;
import com.jalnoren.plugins.ad.AdManager;
import com.ralbetec.jalnoren.ad.strategy.api.BPlacementConfig;
import com.ralbetec.jalnoren.ad.strategy.api.JalnoRenAdStrategy;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

/** Job D3: the placement gates (minutes since activation, first-interstitial delay) and the retry back-off. */
public class D3GatingRulesTest extends JobTestBase {

    private static int requests() {
        Integer n = JalnoRenAdStrategy.getPendingStats().get("21_request");
        return n == null ? 0 : n;
    }

    private static boolean reported(String reason) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), "event.cache");
        return new String(Files.readAllBytes(f.toPath()), "UTF-8")
                .matches("(?s).*\"eid\":\"AppStatEntryAdScene\"[^}]*\"ea1\":\"21\",\"ea2\":\"" + reason + "\".*");
    }

    @Test
    public void gatesAndBackOff() throws Exception {
        startAndAgree();
        // let the start's own delayed interstitial load pass
        Thread.sleep(2500);
        driver.settle();
        // The config is changed in place below, so the manager must hand out its live object.
        BPlacementConfig config = AdOverSeasBaseManager.INSTANCE.getBPlacementConfig(21);

        // minutes since the first activation
        config.showAdAfteractivatedMinite = 5;
        assertFalse(AdOverSeasBaseManager.INSTANCE.isAdCanLoad(21, true));
        assertTrue(reported("LIMITED"));
        RuntimeEnvironment.getApplication().getSharedPreferences("adbase_app_activate", Context.MODE_PRIVATE).edit()
                .putLong("first_activate_time", System.currentTimeMillis() - 6 * 60 * 1000L).commit();
        assertTrue(AdOverSeasBaseManager.INSTANCE.isAdCanLoad(21, false));

        // first interstitial only a while after launch: refused before any ad is asked
        config.interstitialFirstTime = 60 * 60 * 1000L;
        assertFalse(AdManager.interstitial.isLoaded());
        assertFalse(reported("NOT_FILLED"));
        // With no delay the interstitial is asked for, gets no fill and reports NOT_FILLED.
        config.interstitialFirstTime = 0;
        assertFalse(AdManager.interstitial.isLoaded());
        assertTrue(reported("NOT_FILLED"));

        // back-off after no fill: 15 s, then 30 s
        AdManager.interstitial.load();
        ShadowLooper.idleMainLooper();
        // The count after this no fill is the baseline for the back-off timing.
        int asked = requests();
        // The retry must not happen at 14 s but must at 15 s.
        ShadowLooper.idleMainLooper(14, TimeUnit.SECONDS);
        assertEquals(asked, requests());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(asked + 1, requests());
        // a retry asked while waiting does not ask again
        AdManager.interstitial.isLoaded();
        // The second wait is 30 s: nothing new at 29 s and one more request at 30 s, even with an
        // isLoaded call made in between.
        ShadowLooper.idleMainLooper(29, TimeUnit.SECONDS);
        assertEquals(asked + 1, requests());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(asked + 2, requests());
    }
}
