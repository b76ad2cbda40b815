package com.jalnoren.jobs.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageView;

import com.jalnoren.app.App;
import com.jalnoren.app.C;
import com.jalnoren.jobs.JobTestBase;
import com.jalnoren.plugin.videoview.activity.SplashImageActivity;
import com.jalnoren.plugin.videoview.manager.SplashMaterialManager;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

/**
 * Job V1: the start cartoon step. A picture with its sound served as start cartoon
 * (MatrixOpenCartoon/GetOpenCartoonData), fetched and downloaded by the previous start, is shown
 * by SplashImageActivity in the start chain; when the sound ends the chain goes on to home.
 * (The step picks a cartoon only in a domestic build, so the channel is set to one.)
 */
public class V1SplashImageTest extends JobTestBase {

    @Test
    public void startCartoonShowsThenHandsOnToHome() throws Exception {
        File dir = new File(served, "splash");
        dir.mkdirs();
        Files.write(new File(dir, "sun.mp3").toPath(), new byte[]{1, 2, 3});
        Files.write(new File(dir, "sun.png").toPath(), new byte[]{4, 5, 6});
        App.get().isGoogle = false;

        SplashMaterialManager.getInstance().requestData();
        File audio = new File(C.Path.SELF_PATH + "/splash/material/sun.mp3");
        File picture = new File(C.Path.SELF_PATH + "/splash/material/sun.png");
        for (int i = 0; i < 100 && !(audio.exists() && picture.exists()); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.contains("GetOpenCartoonData")));
        System.out.println("DBG " + backend.requests() + " " + java.util.Arrays.toString(new File(C.Path.SELF_PATH + "/splash/material/").list()));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio.getPath()), new ShadowMediaPlayer.MediaInfo(8000, 0));

        Activity splash = startAndAgree();
        System.out.println(driver.screen());
        assertEquals(SplashImageActivity.class, splash.getClass());
        ImageView image = splash.findViewById(splash.getResources().getIdentifier("iv", "id", splash.getPackageName()));
        assertNotNull(image);

        for (int i = 0; i < 100 && driver.top() == splash; i++) {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            driver.settle();
        }
        assertEquals("com.ralbetec.jalnoren.main.activity.BBMainActivity", driver.top().getClass().getName());
    }
}
