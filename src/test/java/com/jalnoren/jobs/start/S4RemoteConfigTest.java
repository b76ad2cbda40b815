/*
 * Checks ConfigManager against a value set in the backend before launch. A callback is registered,
 * a request is made, and the test polls until the answer comes. A configured key must give its
 * backend value, while an absent one gives the caller's default.
 */
package com.jalnoren.jobs.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalnoren.jobs.JobTestBase;
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicBoolean;

/** Job S4: remote configuration from the backend, else defaults. */
public class S4RemoteConfigTest extends JobTestBase {

    @Test
    public void valuesComeFromTheBackendElseDefaults() throws Exception {
        // Set before launch so the backend already holds the value when the app requests its
        // config.
        backend.setConfig("matrix_test_switch", "{\"open\":\"1\"}");
        driver.launch();
        AtomicBoolean answered = new AtomicBoolean();
        // Registered before requestData so the answer cannot arrive before anyone is listening.
        ConfigManager.getInstance().addRequestCallback(success -> answered.set(success));
        ConfigManager.getInstance().requestData();
        // Polls up to 200 times 50 ms, about 10 seconds, idling the main looper so the callback
        // can run there.
        for (int i = 0; i < 200 && !answered.get(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(answered.get());
        assertEquals("1", ConfigManager.getInstance().getConfig("matrix_test_switch", "open", "0"));
        // A key the backend never served falls back to the default passed in, here "0".
        assertEquals("0", ConfigManager.getInstance().getConfig("matrix_missing", "open", "0"));
    }
}
