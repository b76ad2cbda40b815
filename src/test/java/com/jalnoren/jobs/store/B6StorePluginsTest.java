/*
 * Covers two modules reached after the start. First it sends the camera route's open and close
 * requests through PlatformSystem.openProtocol and finds, then misses, a CameraPreviewLayout in
 * the home window. Then it registers a callback on the RemoteConfig module and waits on the main
 * looper until the callback reports the fetch. Last, it reads unknown keys and checks that each
 * getter answers its type's default.
 */
package com.jalnoren.jobs.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonParser;
import com.jalnoren.bbmodule.system.jni.PlatformSystem;
import com.jalnoren.jobs.JobTestBase;
import com.jalnoren.plugin.camera.widget.CameraPreviewLayout;
import com.jalnoren.plugins.interfaces.IFireBaseRemoteConfig;
import com.ralbetec.jalnoren.base.ModuleManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Job B6: a game opens and closes the front-camera overlay through the camera route; the remote
 * config fetched at start answers its defaults and tells a late listener the fetch is done. (The
 * update check has no caller in the program: not tested.)
 */
public class B6StorePluginsTest extends JobTestBase {

    /**
     * Depth-first search that returns the first view of the given type, including v itself,
     * whether shown or hidden; null when the tree holds none.
     */
    private static View find(View v, Class<?> type) {
        if (type.isInstance(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), type);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /**
     * Reads the integer "code" field of a JSON answer; a missing field makes get return null, so
     * the call throws and fails the test.
     */
    private static int code(String answer) {
        return JsonParser.parseString(answer).getAsJsonObject().get("code").getAsInt();
    }

    @Test
    public void cameraOverlayAndRemoteConfigDefaults() throws Exception {
        startAndAgree();
        Activity home = driver.settle();
        // The camera feature is declared on the shadow package manager only after the start, just
        // before the camera route is used.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA, true);

        // The route's parameters travel as a JSON object after the '?'; the test takes an answer
        // code of 1 as success for both open and close.
        assertEquals(1, code(PlatformSystem.openProtocol("jalnoren://camera/openFrontFacingCamera?{\"x\":0.1,\"y\":0.1,"
                + "\"width\":0.3,\"height\":0.4,\"borderWidth\":4,\"borderRound\":20,\"borderColor\":\"#FFFFFF\"}", "1")));
        // Idling the main looper runs the view work the route posted; without it the overlay might
        // not be attached yet when the window is searched.
        ShadowLooper.idleMainLooper();
        assertNotNull(find(home.getWindow().getDecorView(), CameraPreviewLayout.class));
        assertEquals(1, code(PlatformSystem.openProtocol("jalnoren://camera/closeFrontFacingCamera?{}", "1")));
        ShadowLooper.idleMainLooper();
        assertNull(find(home.getWindow().getDecorView(), CameraPreviewLayout.class));

        IFireBaseRemoteConfig remote = ModuleManager.getModule("RemoteConfig", IFireBaseRemoteConfig.class);
        // Null means the callback has not run yet, which is what the wait loop below tests for.
        AtomicReference<Boolean> fetched = new AtomicReference<>();
        remote.addRemoteConfigCallback("b6", fetched::set);
        // At most 100 rounds of a 20 ms sleep plus a main-looper idle, about 2 s; the loop stops
        // as soon as the callback has set a value.
        for (int i = 0; i < 100 && fetched.get() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(fetched.get());
        // None of these keys is served, so each getter gives its type's default: false, the empty
        // string and 0.
        assertFalse(remote.getBooleanConfig("matrix_any_switch"));
        assertEquals("", remote.getStringConfig("matrix_any_text"));
        assertEquals(0L, (long) remote.getLongConfig("matrix_any_count"));
    }
}
