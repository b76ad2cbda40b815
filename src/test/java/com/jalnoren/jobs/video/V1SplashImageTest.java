/*
 * Runs the start cartoon step across two starts. It puts a sound and a picture where the backend
 * serves them and sets a domestic build. After the first start reaches home, it asks
 * SplashMaterialManager for data and waits until both files are downloaded. It then resets
 * StartProcessManager's once-per-process flags so that the chain runs again. It relaunches, gives
 * the shadow media player a length for the sound, and checks that SplashImageActivity shows its
 * image and hands over to home once the sound is over.
 */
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
import com.ralbetec.jalnoren.baseservice.manager.StartProcessManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

/**
 * Job V1: the start cartoon step ("VideoView", priority 101). A start fetches the served start
 * cartoons (MatrixOpenCartoon/GetOpenCartoonData) and downloads a picture with its sound; the next
 * start shows them in SplashImageActivity and, when the sound ends, goes on to home. (The step
 * picks a cartoon only in a domestic build, so the channel is set to one.)
 */
public class V1SplashImageTest extends JobTestBase {

    /**
     * The home activity is compared by class name, so this test does not need that class on its
     * classpath.
     */
    private static final String HOME = "com.ralbetec.jalnoren.main.activity.BBMainActivity";

    @Test
    public void startCartoonShowsThenHandsOnToHome() throws Exception {
        // served is the directory the backend answers from; the files only have to exist, since
        // the downloads below are checked by existence, not by content.
        File dir = new File(served, "splash");
        dir.mkdirs();
        Files.write(new File(dir, "sun.mp3").toPath(), new byte[]{1, 2, 3});
        Files.write(new File(dir, "sun.png").toPath(), new byte[]{4, 5, 6});
        // The step picks a cartoon only when isGoogle is false, so this flag must be set before
        // the first start.
        App.get().isGoogle = false;
        // room on the disk for the downloads (Robolectric reports none)
        for (File disk : new File[]{App.get().getFilesDir(), App.get().getExternalFilesDir(null), App.get().getExternalCacheDir()}) {
            ShadowStatFs.registerStats(disk, 1_000_000, 500_000, 500_000);
        }

        // No material is stored yet on this first start, so the chain goes straight to home.
        assertEquals(HOME, startAndAgree().getClass().getName());
        // the step's fetch for the next start
        SplashMaterialManager.getInstance().requestData();
        // These are the two paths the downloads are expected to land at, under SELF_PATH's
        // splash/material folder.
        File audio = new File(C.Path.SELF_PATH + "/splash/material/sun.mp3");
        File picture = new File(C.Path.SELF_PATH + "/splash/material/sun.png");
        // both downloads done and settled (the start's own fetch may still be replacing a file)
        for (int i = 0, settled = 0; i < 300 && settled < 10; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
            settled = audio.exists() && picture.exists() ? settled + 1 : 0;
        }
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.contains("GetOpenCartoonData")));
        assertTrue(audio.exists() && picture.exists());

        // the next cold start (the chain runs once per process)
        for (String name : new String[]{"isStarted", "isDone"}) {
            Field field = StartProcessManager.class.getDeclaredField(name);
            field.setAccessible(true);
            field.setBoolean(StartProcessManager.getInstance(), false);
        }
        // The shadow player knows nothing about this file unless it is registered here; MediaInfo
        // gives 8000 ms of sound after a 1000 ms preparation, and the end of the sound is what
        // moves the splash on.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio.getPath()), new ShadowMediaPlayer.MediaInfo(8000, 1000));
        Activity splash = driver.launch();
        assertEquals(SplashImageActivity.class, splash.getClass());
        // The image view is looked up by its id name through getIdentifier; the assertion only
        // checks that the layout holds it.
        ImageView image = splash.findViewById(splash.getResources().getIdentifier("iv", "id", splash.getPackageName()));
        assertNotNull(image);

        // Each round advances the main looper by 500 ms, so the 60 rounds cover up to 30 s of
        // simulated time, well past 1 s of preparation and 8 s of sound. The loop exits as soon as
        // something else is on top.
        for (int i = 0; i < 60 && driver.top() instanceof SplashImageActivity; i++) {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
            driver.settle();
        }
        assertEquals(HOME, driver.top().getClass().getName());
    }
}
