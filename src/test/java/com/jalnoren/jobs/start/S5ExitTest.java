package com.jalnoren.jobs.start;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalnoren.managers.ShutdownManager;
import com.jalnoren.jobs.JobTestBase;

import org.junit.Test;

/** Job S5: a second back press on home ends the app after its data is sent. */
public class S5ExitTest extends JobTestBase {

    @Test
    public void secondPressExits() {
        startAndAgree();
        trapExit();
        assertFalse(endsProcess(ShutdownManager::defaultExit));
        assertTrue(endsProcess(ShutdownManager::defaultExit));
    }
}
