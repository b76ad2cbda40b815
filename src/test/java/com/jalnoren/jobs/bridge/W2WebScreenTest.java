/*
 * Opens each web screen through its own entry point, then calls opened to check it. The screen on
 * top must be the expected class, its WebView must have loaded the given URL, and the object
 * registered as the page's activity interface must answer an openProtocol call. Each URL carries a
 * different query suffix, so a screen showing an earlier page would fail the URL check. The mall
 * is opened through the protocol with platform "1".
 */
package com.jalnoren.jobs.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.jalnoren.activity.BaseUnifyWebViewActivity;
import com.jalnoren.activity.CommonActivePageActivity;
import com.jalnoren.activity.CommonVideoWebViewActivity;
import com.jalnoren.activity.UnifyWebViewLandscapeActivity;
import com.jalnoren.activity.UnifyWebViewPortraitActivity;
import com.jalnoren.activity.WonderfulMallActivity;
import com.jalnoren.bbmodule.system.jni.PlatformSystem;
import com.jalnoren.jobs.JobTestBase;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

/** Job W2: a web screen loads its page and bridges the page's JS calls to the protocol. */
public class W2WebScreenTest extends JobTestBase {

    /**
     * Searches the view tree depth-first, visiting children in index order, and returns the first
     * WebView found. Returns null when there is none.
     */
    private static WebView find(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = find(((ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    /** The screen on top is {@code screen}, loaded {@code url}, and its page's window.activity reaches the protocol; then back. */
    private void opened(Class<? extends Activity> screen, String url) throws Exception {
        Activity web = driver.settle();
        assertEquals(screen, web.getClass());
        WebView view = find(web.getWindow().getDecorView());
        assertNotNull(view);
        ShadowWebView shadow = Shadows.shadowOf(view);
        assertEquals(url, shadow.getLastLoadedUrl());
        // The interface is called by reflection because its class is only known at runtime. If
        // nothing was registered under the name activity, js is null and the call throws.
        Object js = shadow.getJavascriptInterface("activity");
        Object answer = js.getClass().getMethod("openProtocol", String.class)
                .invoke(js, "jalnoren://base/getPackageName?{}");
        assertTrue(String.valueOf(answer).contains("com.jalnoren"));
        // Going back closes the screen, so the next opened check sees the next screen on top.
        driver.back();
    }

    @Test
    public void webScreensLoadAndBridge() throws Exception {
        Activity home = startAndAgree();
        String url = backend.url() + "w2/page.html";
        // Passing true opens the portrait screen and false the landscape one, as the two checks
        // that follow require.
        BaseUnifyWebViewActivity.toActivity(home, true, url, "W2");
        opened(UnifyWebViewPortraitActivity.class, url);
        BaseUnifyWebViewActivity.toActivity(home, false, url + "?l", "W2");
        opened(UnifyWebViewLandscapeActivity.class, url + "?l");
        CommonActivePageActivity.toActivity(true, home, url + "?a");
        opened(CommonActivePageActivity.class, url + "?a");
        CommonVideoWebViewActivity.Companion.toActivity(home, true, url + "?v");
        opened(CommonVideoWebViewActivity.class, url + "?v");
        // A game opens the mall through the protocol.
        PlatformSystem.openProtocol("jalnoren://account/toShoppingMall?{\"url\":\"" + url + "?m\"}", "1");
        opened(WonderfulMallActivity.class, url + "?m");
    }
}
