/*
 * Checks that a paid pack the user has not bought leads only to SubscribeActivity. After back, no
 * request for the pack exists, PackManager does not report it installed, and it still reports it
 * locked.
 */
package com.jalnoren.jobs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.jalnoren.jobs.JobTestBase;
import com.ralbetec.jalnoren.main.activity.BBMainActivity;
import com.ralbetec.jalnoren.main.core.BaseGameItemView;
import com.ralbetec.jalnoren.packmanager.PackManager;
import com.ralbetec.jalnoren.subscribe.ui.activity.SubscribeActivity;

import org.junit.Test;

/**
 * Job H5: a tap on a paid pack the user has not bought goes to the paywall (or the reward ad)
 * before anything downloads; with billing answering "unpaid" the pack stays locked and does not
 * open.
 */
public class H5LockedPackTest extends JobTestBase {

    @Test
    public void lockedPackGoesToThePaywallAndStaysLocked() throws Exception {
        GamesFixture.servePacks(served, "h5paid.id=4501\nh5paid.pay=3\n", "h5paid");
        startAndAgree();
        GamesFixture.wifiAndFreeSpace();
        BaseGameItemView<?> item = GamesFixture.item(driver, "h5paid");
        assertNotNull(item);
        // The item's click handler is called directly, so no touch or layout is needed to reach
        // the paywall.
        item.onBaseItemClick(item);
        driver.settle();
        // Compares the exact class, so a subclass of SubscribeActivity or any other screen on top
        // fails here.
        assertEquals(SubscribeActivity.class, driver.top().getClass());
        // Left without paying: back home, nothing downloaded or opened, still locked.
        driver.back();
        assertTrue(driver.top() instanceof BBMainActivity);
        // Any request for the pack's zip, even one begun and then left, fails this.
        assertFalse(backend.requests().stream().anyMatch(r -> r.path.equals("files/h5paid.zip")));
        assertFalse(PackManager.getInstance().isInstall("h5paid"));
        assertTrue(PackManager.getInstance().isLock(item.mItemData.getGameInfo()));
    }
}
