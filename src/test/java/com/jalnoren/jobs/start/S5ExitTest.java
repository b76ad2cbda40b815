/*
 * Checks that the first ShutdownManager.defaultExit call on home leaves the process running and
 * the second ends it.
 */
package com.jalnoren.jobs.start;

import static org.junit.Assert.assertTrue;

import com.jalnoren.managers.ShutdownManager;
import org.robolectric.shadows.ShadowLooper;
import com.jalnoren.jobs.JobTestBase;

import org.junit.Test;

/** Job S5: a second back press on home ends the app after its data is sent. */
public class S5ExitTest extends JobTestBase {

    @Test
    public void secondPressExits() {
        startAndAgree();
        trapExit();
        // The first press must not end the process; idling the looper lets its queued work run
        // before the second press.
        ShutdownManager.defaultExit();
        ShadowLooper.idleMainLooper();
        assertTrue(endsProcess(ShutdownManager::defaultExit));
    }
}
