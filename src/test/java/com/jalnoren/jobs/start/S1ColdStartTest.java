/*
 * A cold start through a launcher intent that carries launch parameters. After the privacy summary
 * is accepted, the test checks that the modules are initialised, that the home activity is on top,
 * and that the parameters were stored exactly as sent.
 */
package com.jalnoren.jobs.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import com.jalnoren.utils.SpUtil;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;
import com.jalnoren.jobs.JobTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job S1: cold start from the launcher to the home screen. */
public class S1ColdStartTest extends JobTestBase {

    @Test
    public void coldStartInitsTheModulesAndOpensHome() {
        // The launch carries launch parameters that are not URL-encoded: they are kept as they came.
        Application app = RuntimeEnvironment.getApplication();
        // Holds quotes, braces and a percent sign not followed by hex digits, so any URL-decoding
        // would have changed or rejected it.
        String params = "{\"title\":\"100% fun\"}";
        app.startActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("LAUNCH_APP_PARAMS", params));
        // Lets the launch reach its first screen before the privacy summary is accepted.
        driver.settle();
        driver.tap("tv_have_read");
        Activity home = driver.top();
        assertTrue(AppModuleManager.get().hasInitSDK());
        assertEquals("com.ralbetec.jalnoren.main.activity.BBMainActivity", home.getClass().getName());
        // The stored value must equal the sent text character for character.
        assertEquals(params, SpUtil.getInstance().getString("LAUNCH_APP_PARAMS", ""));
    }
}
