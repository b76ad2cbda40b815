/*
 * Checks two things on one start. HomeBgSoundManager's player plays on the home, stops while a
 * plain Activity covers it, and plays again after back. HomeBgShortShowLogic takes the configured
 * winter background as the local file already under bb_home_bg, so a data reload puts a
 * NormalBackgroundView tagged PopularScience first in bgFl. The player is read through reflection,
 * and the background path is polled because it is taken in after start.
 */
package com.jalnoren.jobs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;

import com.jalnoren.config.bean.HomeBackgroundConfigBean;
import com.jalnoren.jobs.JobTestBase;
import com.jalnoren.plugin.packmanager.packmanager.HomePackManager;
import com.ralbetec.jalnoren.main.activity.BBMainActivity;
import com.ralbetec.jalnoren.main.logic.HomeBgShortShowLogic;
import com.ralbetec.jalnoren.main.logic.HomeBgSoundManager;
import com.ralbetec.jalnoren.main.widgets.NormalBackgroundView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

/**
 * Job H8: the home's background music (HomeBgSoundManager) plays while the home is shown and
 * pauses while another screen covers it; a seasonal background from the remote config
 * (homeBackground) becomes the first column's background.
 */
public class H8HomeAmbienceTest extends JobTestBase {

    @Test
    public void musicFollowsTheHomeAndSeasonalBackgroundIsShown() throws Exception {
        // The device decodes any sound as one second long.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // An earlier start fetched the winter background; this start's remote config still names it.
        File kept = new File(RuntimeEnvironment.getApplication().getFilesDir(), "bb_home_bg/winter_bg.png");
        kept.getParentFile().mkdirs();
        Files.write(kept.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        String url = backend.fileUrl("season/winter_bg.png");
        // The same URL is given for phone and pad, so the check does not depend on the device's
        // form.
        backend.setConfig("homeBackground", "{\"bgList\":[{\"phone\":\"" + url + "\",\"pad\":\"" + url + "\"}]}");
        H1HomeColumnsTest.servePacks(served);
        startAndAgree();
        H1HomeColumnsTest.awaitServedColumns();
        // Closes the welcome overlay so the home is shown and its music can start.
        driver.tap("mask_focus_box");
        MediaPlayer player = bgm();
        assertTrue(player.isPlaying());

        // Another screen over the home pauses the music; back on the home it plays again.
        Activity home = driver.top();
        // A bare Activity is enough to cover the home and pause it.
        home.startActivity(new Intent(home, Activity.class));
        driver.settle();
        assertFalse(driver.top() instanceof BBMainActivity);
        assertFalse(player.isPlaying());
        driver.back();
        assertTrue(driver.top() instanceof BBMainActivity);
        assertTrue(player.isPlaying());

        // The seasonal background is taken in; the home's next rebuild shows it on the first column.
        String path = null;
        // Runs up to 100 rounds, each moving the main looper 100 ms and sleeping 50 ms, which is
        // about 10 s of looper time and 5 s of real time. The loop ends once the first list entry
        // has a non-empty path.
        for (int i = 0; i < 100 && path == null; i++) {
            HomeBackgroundConfigBean bean = HomeBgShortShowLogic.INSTANCE.getLocalBean();
            if (bean != null && bean.getBgList() != null && !bean.getBgList().isEmpty()
                    && bean.getBgList().get(0).getPath() != null && !bean.getBgList().get(0).getPath().isEmpty()) {
                path = bean.getBgList().get(0).getPath();
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        // The path must be the file placed before start, not a fresh download.
        assertEquals(kept.getAbsolutePath(), path);
        // The background shows only after the home rebuilds its data.
        HomePackManager.getInstance().postReloadAllData();
        driver.settle();
        // The id is resolved through the earlier home's resources, which belong to the same
        // package.
        ViewGroup backgrounds = driver.top().findViewById(
                home.getResources().getIdentifier("bgFl", "id", home.getPackageName()));
        View first = backgrounds.getChildAt(0);
        assertEquals("PopularScience", first.getTag());
        assertTrue(first instanceof NormalBackgroundView);
    }

    /**
     * Reads the private player field of the HomeBgSoundManager singleton. The same object is
     * checked across pause and resume, so the assertions hold only while the manager keeps one
     * player.
     */
    private static MediaPlayer bgm() throws Exception {
        Field field = HomeBgSoundManager.class.getDeclaredField("player");
        field.setAccessible(true);
        return (MediaPlayer) field.get(HomeBgSoundManager.INSTANCE);
    }
}
