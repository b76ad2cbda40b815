/*
 * Checks two ad paths. Returning from a game pauses and resumes home, and the interstitial asked
 * then gets no fill: that is reported and home stays on top. A banner shown through AdBasePao gets
 * no fill, so it stays hidden and is then removed. With the unlock switch on, no banner view is
 * added and nothing more is requested.
 */
package com.jalnoren.jobs.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.jalnoren.base.AppGlobal;
import com.jalnoren.jobs.JobTestBase;
import com.jalnoren.plugin.adbase.R;
import com.jalnoren.plugins.ad.AdManager;
import com.jalnoren.plugins.pao.AdBasePao;
import com.ralbetec.jalnoren.ad.strategy.api.JalnoRenAdStrategy;
import com.ralbetec.jalnoren.main.game.GameUtil;
import com.jalnoren.gamecore.bean.WorldRxBean;
import com.ralbetec.jalnoren.main.activity.BBMainActivity;
import com.ralbetec.jalnoren.utils.RxBus;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** Job D2: banner show/remove through AdBasePao (none for a VIP); the interstitial asked on return from a game. */
public class D2BannerInterstitialTest extends JobTestBase {

    /**
     * Pending stats are keyed by placement and event, such as 17_request; a missing key counts as
     * 0.
     */
    private static int count(String key) {
        Integer n = JalnoRenAdStrategy.getPendingStats().get(key);
        return n == null ? 0 : n;
    }

    private static String events() throws Exception {
        // Reads the whole analytics cache as text for the regex checks.
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), "event.cache");
        return new String(Files.readAllBytes(f.toPath()), "UTF-8");
    }

    @Test
    public void interstitialOnReturnThenBannerNoneForVip() throws Exception {
        Activity home = startAndAgree();
        // The return-from-game path needs home marked ready, so the ready event is posted if home
        // has not sent it yet.
        if (!BBMainActivity.Companion.isHomePageAlready()) {
            // the home-ready event, as the home sends it once it shows
            WorldRxBean ready = new WorldRxBean();
            ready.action = "rxbus_home_page_already";
            RxBus.get().post("rxbus_tag_world_activity", ready);
            driver.settle();
        }
        // With a game marked started, the pause and resume of home stand for coming back from it.
        GameUtil.setGameStart(true);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        Activity top = driver.settle();
        // no ad from the stand-in: reported not filled, and the chain goes on at home
        assertTrue(events().matches("(?s).*\"eid\":\"AppStatEntryAdScene\"[^}]*\"ea1\":\"21\",\"ea2\":\"NOT_FILLED\".*"));
        assertEquals(home, top);
        assertFalse(AppGlobal.getBoolean("IS_SHOW_INTERSTITIAL_AD"));

        // The banner calls are keyed by this tag, so show, isShowing and remove must use the same
        // one.
        String tag = home.toString();
        AdBasePao.Companion.showBanner(tag);
        driver.settle();
        View banner = home.findViewById(R.id.adContentRl);
        assertNotNull(banner);
        assertTrue(count("17_no_fill") > 0);
        // no fill: the banner stays hidden
        assertEquals(View.GONE, banner.getVisibility());
        assertFalse(AdManager.banner.isShowing(tag));
        AdBasePao.Companion.removeBanner(tag);
        assertNull(home.findViewById(R.id.adContentRl));

        // With this switch on, showBanner adds no view and asks for no ad, so the request count
        // stays the same.
        AppGlobal.setBoolean("GLOBAL_UNLOCK_SWITCH", true);
        int requests = count("17_request");
        AdBasePao.Companion.showBanner(tag);
        driver.settle();
        assertNull(home.findViewById(R.id.adContentRl));
        assertEquals(requests, count("17_request"));
    }
}
