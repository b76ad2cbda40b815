/*
 * Checks a cold start through the agreement to home: the module SDKs report initialised and the
 * top activity is BBMainActivity, compared by class name.
 */
package com.jalnoren.jobs.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;
import com.jalnoren.jobs.JobTestBase;

import org.junit.Test;

/** Job S1: cold start from the launcher to the home screen. */
public class S1ColdStartTest extends JobTestBase {

    @Test
    public void coldStartInitsTheModulesAndOpensHome() {
        Activity home = startAndAgree();
        // hasInitSDK must already be true once startAndAgree returns.
        assertTrue(AppModuleManager.get().hasInitSDK());
        assertEquals("com.ralbetec.jalnoren.main.activity.BBMainActivity", home.getClass().getName());
    }
}
