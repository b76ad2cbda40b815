/*
 * Base for the job tests. Before each test it creates a fresh served folder and starts
 * BackendStandIn over it, and only then lets the lazily created application be built; an AppDriver
 * then drives the app. After each test the backend stops and the backend property and security
 * manager are reset, so nothing carries to the next test in the same JVM. Tests that expect the
 * app to end its process call trapExit first and then endsProcess.
 */
package com.jalnoren.jobs;

import android.app.Activity;

import com.jalnoren.launcher.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import stubs.backend.BackendStandIn;

/**
 * Base of the job tests: each test runs the app under Robolectric against the backend stand-in on
 * loopback, serving the files of a fresh folder, and walks it with {@link AppDriver}. The app is
 * created once the stand-in is up, as a phone's app starts with its servers there.
 */
@LazyApplication(LazyApplication.LazyLoad.ON)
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
        // With LazyApplication ON, the application is first created by this call. Making it after
        // BackendStandIn.start means the app's start-up requests find the backend already
        // listening.
        RuntimeEnvironment.getApplication();
        driver = new AppDriver();
    }

    @After
    public void stopBackend() {
        if (backend != null) {
            backend.stop();
        }
        // Clears BackendStandIn.PROPERTY so a later test does not inherit this test's value.
        System.clearProperty(BackendStandIn.PROPERTY);
        // Removes any exit trap set by trapExit; the trap's empty checkPermission is what lets
        // this call through.
        System.setSecurityManager(null);
    }

    /** Starts the app and accepts the privacy agreement of a first start. */
    protected Activity startAndAgree() {
        driver.launch();
        driver.tap("tv_have_read");
        return driver.top();
    }

    /** Thrown in place of ending the JVM when the app ends its process. */
    protected static final class ProcessEnded extends SecurityException {
        ProcessEnded() {
            super("the app ended its process");
        }
    }

    /**
     * Volatile because checkExit may run on an app thread while endsProcess reads the flag on the
     * test thread.
     */
    private static volatile boolean exitCalled;

    /**
     * From now on, System.exit (on any thread) throws {@link ProcessEnded} instead of ending the
     * test JVM, and is noted.
     */
    @SuppressWarnings("removal")
    protected static void trapExit() {
        // Reset here, since the flag is static and a previous test may have left it true.
        exitCalled = false;
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                exitCalled = true;
                throw new ProcessEnded();
            }

            // Left empty so every other check passes. The base class would otherwise check against
            // the security policy and could refuse calls such as setSecurityManager(null) in
            // stopBackend.
            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
    }

    /** Runs the app's work (main looper, its timers, about 6 s of real time) until it ends the process; false if it does not. */
    protected boolean endsProcess(Runnable action) {
        try {
            action.run();
            // Runs up to 100 rounds, each advancing the main looper 100 ms and sleeping 60 ms,
            // which gives background threads about 6 s of real time. The loop stops as soon as an
            // exit is noted.
            for (int i = 0; i < 100 && !exitCalled; i++) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(60);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (ProcessEnded e) {
            return true;
        } catch (RuntimeException e) {
            for (Throwable t = e; t != null; t = t.getCause()) {
                if (t instanceof ProcessEnded) {
                    return true;
                }
            }
            throw e;
        }
        // An exit on another thread throws there, so only the flag shows it; an interrupt also
        // ends up here with the flag's current value.
        return exitCalled;
    }
}
