package com.jalnoren.jobs;

import com.jalnoren.launcher.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import stubs.backend.BackendStandIn;

/**
 * Base of the job tests: each test runs the app under Robolectric against the backend stand-in on
 * loopback, serving the files of a fresh folder, and walks it with {@link AppDriver}.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    protected BackendStandIn backend;
    protected AppDriver driver;
    protected File served;

    @Before
    public void startBackend() throws Exception {
        served = folder.newFolder("served");
        backend = BackendStandIn.start(served);
        driver = new AppDriver();
    }

    @After
    public void stopBackend() {
        if (backend != null) {
            backend.stop();
        }
        System.clearProperty(BackendStandIn.PROPERTY);
    }
}
