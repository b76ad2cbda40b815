/*
 * Runs the app as a debug build and opens its debug system. Four touch-downs on the home's lin_tag
 * view bring up DsHomeActivity, whose screen lists the home page and the plugins' pages. The side
 * menu then switches to the controller page and the ad page. Every check reads driver.screen()
 * text, which also serves as the failure message.
 */
package com.jalnoren.jobs.bridge;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.jalnoren.app.App;
import com.jalnoren.jobs.JobTestBase;
import com.ralbetec.jalnoren.ds.R;
import com.ralbetec.jalnoren.ds.ui.activity.DsHomeActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Job W4: in a debug build the debug system opens from its entrance tag and lists the pages the plugins add. */
@Config(application = W4DebugSystemTest.DebugBuildApp.class)
public class W4DebugSystemTest extends JobTestBase {

    /** The app built as a debug build (its manifest marks it debuggable). */
    public static class DebugBuildApp extends App {
        @Override
        protected void attachBaseContext(Context base) {
            // The flag is set on the base context's ApplicationInfo before
            // super.attachBaseContext. Code that runs from attach onward therefore already sees a
            // debuggable app.
            base.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
            super.attachBaseContext(base);
        }
    }

    /** The side menu: swiped open, then one of its entries. */
    private void menu(String entry) {
        ((DrawerLayout) driver.top().findViewById(R.id.drawerLayout)).openDrawer(GravityCompat.START, false);
        // The drawer is opened just above without animation, so one settle is enough before the
        // entry is tapped.
        driver.settle();
        assertTrue(driver.screen(), driver.tap(entry));
    }

    @Test
    public void opensWithThePluginsPages() {
        View tag = startAndAgree().findViewById(R.id.lin_tag);
        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN events are sent, four of them with the same timestamp, at position 0,0.
        for (int i = 0; i < 4; i++) {
            tag.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        }
        driver.settle();
        assertTrue(driver.screen(), driver.top() instanceof DsHomeActivity);
        String pages = driver.screen();
        assertTrue(pages, pages.contains("\"首页\"") && pages.contains("PluginMain 插件功能") && pages.contains("\"谷歌UMP\""));
        menu("控制器");
        assertTrue(driver.screen(), driver.screen().contains("\"统一域名控制\""));
        // The home page's entry is gone, so the controller page replaced that list rather than
        // being added to it.
        assertFalse(driver.screen().contains("\"首页\""));
        menu("广告");
        assertTrue(driver.screen(), driver.screen().contains("\"插屏广告:21\"") && driver.screen().contains("\"激励视频:23\""));
    }
}
