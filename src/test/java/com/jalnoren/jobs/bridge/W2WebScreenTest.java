package com.jalnoren.jobs.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.jalnoren.activity.BaseUnifyWebViewActivity;
import com.jalnoren.activity.UnifyWebViewPortraitActivity;
import com.jalnoren.jobs.JobTestBase;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

/** Job W2: a web screen loads its page and bridges the page's JS calls to the protocol. */
public class W2WebScreenTest extends JobTestBase {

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

    @Test
    public void portraitPageLoadsAndBridges() throws Exception {
        Activity home = startAndAgree();
        String url = backend.url() + "w2/page.html";
        BaseUnifyWebViewActivity.toActivity(home, true, url, "W2");
        driver.settle();
        Activity web = driver.top();
        assertTrue(web instanceof UnifyWebViewPortraitActivity);
        WebView view = find(web.getWindow().getDecorView());
        assertNotNull(view);
        ShadowWebView shadow = Shadows.shadowOf(view);
        assertEquals(url, shadow.getLastLoadedUrl());
        Object js = shadow.getJavascriptInterface("activity");
        assertNotNull(js);
        Object answer = js.getClass().getMethod("openProtocol", String.class)
                .invoke(js, "jalnoren://base/getPackageName?{}");
        assertTrue(String.valueOf(answer).contains("com.jalnoren"));
    }
}
