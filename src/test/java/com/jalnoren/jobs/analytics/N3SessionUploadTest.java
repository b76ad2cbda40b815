/*
 * Follows the analytics uploads across one session by counting the backend's recorded requests.
 * Device init is posted once after start. Pausing and stopping the home activity posts one
 * ActionData/Register, and exiting posts a second. No request path ends in event at any point, and
 * event.cache still holds data at the end, so the events recorded in the session stay on disk.
 */
package com.jalnoren.jobs.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Instrumentation;

import androidx.test.platform.app.InstrumentationRegistry;

import com.jalnoren.app.App;
import com.jalnoren.jobs.JobTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

/**
 * Job N3: device init reaches the stand-in on start; going to the background posts the foreground
 * time and runs the session upload, which stops at the hidden key before anything goes to the
 * collector, so the events stay cached; exiting flushes again.
 */
public class N3SessionUploadTest extends JobTestBase {

    /**
     * Counts the recorded backend requests whose path ends with the given suffix. The suffix event
     * therefore also matches any longer path ending in those letters.
     */
    private long posts(String path) {
        return backend.requests().stream().filter(r -> r.path.endsWith(path)).count();
    }

    private static String cache() throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), "event.cache");
        return new String(Files.readAllBytes(f.toPath()), "UTF-8");
    }

    /**
     * Polls for up to 100 rounds. Each round runs main-looper tasks due within 100 ms, then sleeps
     * 50 ms so background threads can progress. It returns quietly if the count is never reached,
     * leaving the following assertEquals to fail.
     */
    private void waitFor(String path, long count) throws InterruptedException {
        for (int i = 0; i < 100 && posts(path) < count; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    @Test
    public void backgroundAndExitFlush() throws Exception {
        startAndAgree();
        Activity home = driver.settle();
        waitFor("ActionData/DeviceInit", 1);
        assertEquals(1, posts("ActionData/DeviceInit"));

        // The home button: the app's only activity is paused and stopped.
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        // Pause followed by stop, the order the system uses, is what sends the app to the
        // background here.
        system.callActivityOnPause(home);
        system.callActivityOnStop(home);
        waitFor("ActionData/Register", 1);
        assertEquals(1, posts("ActionData/Register"));
        // Going to the background did not clear the cached events: this string is still in the
        // file.
        assertTrue(cache().contains("app-234e475b42244c488f7b7c6c6a16dc6c"));
        assertEquals(0, posts("event"));

        trapExit();
        assertTrue(endsProcess(() -> App.get().exit()));
        // The exit adds one Register post, taking the count from 1 to 2.
        assertEquals(2, posts("ActionData/Register"));
        assertEquals(0, posts("event"));
        assertFalse(cache().isEmpty());
    }
}
