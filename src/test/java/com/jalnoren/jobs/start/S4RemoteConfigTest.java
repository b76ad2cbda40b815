package com.jalnoren.jobs.start;

import static org.junit.Assert.assertEquals;

import com.ralbetec.jalnoren.baseservice.impl.ConfigManager;
import java.util.concurrent.TimeUnit;
import org.robolectric.shadows.ShadowLooper;
import com.jalnoren.jobs.JobTestBase;

import org.junit.Test;

/** Job S4: remote configuration from the backend, else defaults. */
public class S4RemoteConfigTest extends JobTestBase {

    @Test
    public void valuesComeFromTheBackendElseDefaults() {
        backend.setConfig("matrix_test_switch", "{\"open\":\"1\"}");
        driver.launch();
        ConfigManager.getInstance().requestData();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("1", ConfigManager.getInstance().getConfig("matrix_test_switch", "open", "0"));
        assertEquals("0", ConfigManager.getInstance().getConfig("matrix_missing", "open", "0"));
    }
}
