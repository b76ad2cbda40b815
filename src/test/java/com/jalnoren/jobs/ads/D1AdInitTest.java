/*
 * Checks, after start and agreement, that the interstitial manager is AdOverSeasBaseManager's own
 * and the ad SDK is initialised. The init log must carry productId 2, placements 17, 21 and 23
 * must have config and placement, banner 17 must have its unit id, and rewarded video must be
 * open.
 */
package com.jalnoren.jobs.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.jalnoren.jobs.JobTestBase;
import com.jalnoren.plugin.adbase.AdOverSeasBaseManager;
import com.jalnoren.plugins.ad.AdManager;
import com.ralbetec.jalnoren.ad.strategy.api.JalnoRenAdStrategy;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** Job D1: from the start, PluginAdBase injects the ad slots and the SDK init fills the placements. */
public class D1AdInitTest extends JobTestBase {

    @Test
    public void startInitsTheSdkAndFillsPlacements() throws Exception {
        startAndAgree();
        // A class name starting with AdOverSeasBaseManager's name means the interstitial is that
        // class or one nested in it.
        assertTrue(AdManager.interstitial.getClass().getName().startsWith(AdOverSeasBaseManager.class.getName()));
        assertTrue(JalnoRenAdStrategy.isInited());
        assertTrue(ShadowLog.getLogsForTag("JalnoRenAdSDK").stream().anyMatch(log -> log.msg.startsWith("init, productId=2,")));
        // Each placement needs both its config and its placement object.
        for (int id : new int[]{17, 21, 23}) {
            assertNotNull("config " + id, AdOverSeasBaseManager.INSTANCE.getBPlacementConfig(id));
            assertNotNull("placement " + id, AdOverSeasBaseManager.INSTANCE.getAdPlacement(id));
        }
        // The first ad unit of placement 17 comes from the backend's config.
        assertEquals("banner-17", AdOverSeasBaseManager.INSTANCE.getAdPlacement(17).getAdUnitList().get(0).getUnitId());
        assertTrue(AdManager.rewordVideo.isOpen());
    }
}
