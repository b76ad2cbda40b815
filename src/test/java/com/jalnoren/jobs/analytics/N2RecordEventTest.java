/*
 * Records events through AnalysisManager, one tagged and one plain, plus a timed Aiolos event. It
 * then reads event.cache as UTF-8 text and looks for each event's JSON fields. Next it waits for
 * page tracking to be switched on and exits the app through the trapped exit. Finally it checks
 * that page_tracking.cache holds the agreement tap as a page view.
 */
package com.jalnoren.jobs.analytics;

import static org.junit.Assert.assertTrue;

import com.jalnoren.aiolos.analytics.SwitchManager;
import com.jalnoren.app.App;
import com.jalnoren.jobs.JobTestBase;
import com.jalnoren.jobs.home.GamesFixture;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/**
 * Job N2: AnalysisManager.recordEvent and the Aiolos calls land in the event cache files.
 */
public class N2RecordEventTest extends JobTestBase {

    /**
     * Reads a whole cache file from the app's files directory as UTF-8. A missing file throws,
     * which fails the test.
     */
    private static String cache(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        return new String(Files.readAllBytes(f.toPath()), "UTF-8");
    }

    @Test
    public void eventsLandInCache() throws Exception {
        startAndAgree();
        AnalysisManager.recordEvent("n2_event", "n2tag", "n2msg");
        AnalysisManager.recordEvent("n2_plain");
        AnalysisManager.aiolos().startEvent("n2_timed");
        AnalysisManager.aiolos().endEvent("n2_timed");
        String cache = cache("event.cache");
        assertTrue(cache.contains("\"eid\":\"n2_event\""));
        assertTrue(cache.contains("\"ea1\":\"n2tag\",\"ea2\":\"n2msg\""));
        assertTrue(cache.contains("\"eid\":\"n2_plain\""));
        // The timed event is written when it ends, as type 10.
        assertTrue(cache.contains("\"eid\":\"n2_timed\",\"eud\""));
        // (?s) lets the dot match across newlines. [^}]* keeps the match inside the one JSON
        // object that carries the n2_timed eid, so an etp of 10 belonging to another event cannot
        // satisfy it.
        assertTrue(cache.matches("(?s).*\"eid\":\"n2_timed\"[^}]*\"etp\":\"10\".*"));

        // The switch service turns page tracking on for the app's key; the agreement tapped on the
        // first start is a page view, written when the app exits.
        assertTrue(GamesFixture.await(() -> SwitchManager.getInstance().isPageTrackingEnabled()));
        // Each test here that calls App.get().exit() traps the exit first. endsProcess then
        // reports whether the call ended the process.
        trapExit();
        assertTrue(endsProcess(() -> App.get().exit()));
        assertTrue(cache("page_tracking.cache").contains("\"vna\":\"我已阅读\""));
    }
}
