/*
 * Checks that AppGlobal string and long values set in the test's process read back unchanged.
 */
package com.jalnoren.jobs.start;

import static org.junit.Assert.assertEquals;

import com.jalnoren.base.AppGlobal;
import com.jalnoren.jobs.JobTestBase;

import org.junit.Test;

/** Job S7: @IPCAnnotation methods run locally in the owning process. */
public class S7IpcTest extends JobTestBase {

    @Test
    public void appGlobalValuesRoundTrip() {
        driver.launch();
        AppGlobal.set("ipc_test_key", "value");
        assertEquals("value", AppGlobal.get("ipc_test_key"));
        AppGlobal.setLong("ipc_test_long", 42L);
        // The long is read back as the same 42L that was set.
        assertEquals(42L, AppGlobal.getLong("ipc_test_long"));
    }
}
