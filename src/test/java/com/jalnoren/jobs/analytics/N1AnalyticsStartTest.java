/*
 * Checks that starting the app and accepting its agreement leaves analytics running. The Aiolos
 * switch must report enabled, the analysis module must be registered with ModuleManager, and an
 * Aiolos analysis object must exist. The start must also have written at least one line to
 * event.cache in the app's files directory.
 */
package com.jalnoren.jobs.analytics;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalnoren.jobs.JobTestBase;
import com.ralbetec.jalnoren.analysis.AnalysisHelper;
import com.ralbetec.jalnoren.analysis.aiolos.AiolosHelper;
import com.ralbetec.jalnoren.base.ModuleManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** Job N1: the app's start registers the analysis modules and starts Aiolos, which records the start. */
public class N1AnalyticsStartTest extends JobTestBase {

    @Test
    public void appStartsAnalytics() throws Exception {
        startAndAgree();
        assertTrue(AiolosHelper.enable());
        assertTrue(ModuleManager.containModule("SDK_AnalysisManager"));
        assertTrue(AnalysisHelper.getAiolosAnalysis() != null);

        File cache = new File(RuntimeEnvironment.getApplication().getFilesDir(), "event.cache");
        List<String> lines = Files.readAllLines(cache.toPath());
        // A non-empty file shows that the start itself was recorded. If the cache was never
        // created, readAllLines throws, and the test fails before it reaches this assertion.
        assertFalse(lines.isEmpty());
    }
}
