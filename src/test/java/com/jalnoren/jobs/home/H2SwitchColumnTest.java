/*
 * Serves a science pack and a mind-training pack, and stores a last-play record for MindTrain
 * before the app starts. After the welcome overlay is closed, a tap on the second menu name must
 * show the MindTrain fragment and hide the first one. LastPlayManager must give position 0 for
 * MindTrain and -1 for PopularScience. Only the MindTrain fragment's view may show the
 * lastPlayHereIv marker.
 */
package com.jalnoren.jobs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.jalnoren.jobs.JobTestBase;
import com.ralbetec.jalnoren.main.activity.BBMainActivity;
import com.ralbetec.jalnoren.main.fragment.BaseMainFragment;
import com.ralbetec.jalnoren.main.manager.lastplay.LastPlayManager;
import com.ralbetec.jalnoren.main.utils.MainSpUtil;

import org.junit.Test;

import java.util.List;

/**
 * Job H2: a tap on a menu column switches the home to that column's page; the last-played marker
 * is kept per column (LastPlayManager): the column where a pack was last played shows it, the
 * other does not.
 */
public class H2SwitchColumnTest extends JobTestBase {

    @Test
    public void menuTapSwitchesColumnAndShowsItsLastPlayedMarker() throws Exception {
        GamesFixture.servePacks(served, "h2sci.id=5151\nh2sci.column=PopularScience\nh2mind.id=5252\nh2mind.column=MindTrain\n",
                "h2sci", "h2mind");
        // An earlier run last played the mind-training subject (area 401 of column 4).
        MainSpUtil.INSTANCE.putString(MainSpUtil.KEY_LAST_PLAY,
                "{\"MindTrain\":{\"packageKey\":\"h2mind\",\"mColumnInfo\":{\"columnID\":\"4\",\"columnType\":\"MindTrain\"},"
                        + "\"mClassifyInfo\":{\"classifyID\":\"401\"}}}");

        // The last-play record, JSON keyed by column type, was stored before this start so that it
        // is in place when the app reads it.
        startAndAgree();
        H1HomeColumnsTest.awaitServedColumns();
        // The first run's welcome overlay is closed first (job H6).
        driver.tap("mask_focus_box");
        // The overlay was tapped by its id name just above, and that tap's result is not checked.
        BBMainActivity home = (BBMainActivity) driver.top();
        List<String> menu = H1HomeColumnsTest.menuNames(home);
        assertEquals(2, menu.size());

        assertTrue(driver.tap(menu.get(1)));
        // Fragments are taken by index, so this relies on getFragmentList following the menu
        // order, science first.
        BaseMainFragment science = home.getFragmentList().get(0);
        BaseMainFragment mind = home.getFragmentList().get(1);
        assertEquals("MindTrain", mind.getColumnType());
        assertFalse(mind.isHidden());
        assertTrue(science.isHidden());

        // -1 is what a column with no last-played pack gives.
        assertEquals(0, LastPlayManager.INSTANCE.getLastPlayPosition("MindTrain"));
        assertEquals(-1, LastPlayManager.INSTANCE.getLastPlayPosition("PopularScience"));
        assertTrue(markerShown(home, mind));
        assertFalse(markerShown(home, science));
    }

    private static boolean markerShown(BBMainActivity home, BaseMainFragment fragment) {
        int id = home.getResources().getIdentifier("lastPlayHereIv", "id", home.getPackageName());
        // A fragment without a view yet counts as not showing the marker, as does a view that
        // lacks lastPlayHereIv.
        View marker = fragment.getView() == null ? null : fragment.getView().findViewById(id);
        return marker != null && marker.getVisibility() == View.VISIBLE;
    }
}
