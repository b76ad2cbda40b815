/*
 * Opens agreement pages with the network cut, so they come from local HTML. First it confirms no
 * protocol update was requested at start. The privacy page must come from the bundled HTML with
 * its placeholder filled in. Then, online, it runs the update check by hand until both agreements
 * are updated, and offline again the user agreement must show the downloaded page.
 */
package com.jalnoren.jobs.account;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;

import com.jalnoren.base.net.ApiManager;
import com.jalnoren.jobs.JobTestBase;
import com.ralbetec.jalnoren.account.jalnoren.JalnorenCoreHelper;
import com.ralbetec.jalnoren.agreement.core.AgreementManagerImpl;
import com.ralbetec.jalnoren.agreement.core.R;
import com.ralbetec.jalnoren.agreement.core.activity.AgreementTitleActivity;
import com.ralbetec.jalnoren.agreement.core.manager.AgreementController;
import com.ralbetec.jalnoren.baseservice.impl.AgreementManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowConnectivityManager;

/**
 * Job A4: offline, the agreement pages open from the local HTML: the bundled page, or the one the
 * update check downloaded. This (international) build skips PluginAgreement's update check; the
 * check domestic builds run gets the server's agreements.
 */
public class A4AgreementPagesTest extends JobTestBase {

    @Test
    public void pagesFromTheLocalHtmlAndTheUpdateCheck() throws Exception {
        Activity home = startAndAgree();
        // This build makes no update request during start-up.
        assertFalse(backend.requests().stream().anyMatch(r -> r.path.endsWith("v4/get_protocol_update")));
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE));
        // Kept so the connection can be restored after the offline step.
        NetworkInfo online = ((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();

        // A null active network is how the page is made to load offline.
        network.setActiveNetworkInfo(null);
        String privacy = page(JalnorenCoreHelper.INSTANCE.toPrivacyAgreementTitle(home));
        assertTrue(privacy.contains("本页面为应用内置的隐私政策"));
        // The app name placeholder must be replaced in the shown HTML.
        assertFalse(privacy.contains("{$app_name$}"));

        // what PluginAgreement runs after the SDK start on domestic builds
        network.setActiveNetworkInfo(online);
        AgreementManagerImpl.setBaseUrl(ApiManager.getCommonBaseUrl());
        AgreementManager.get().updateAgreement();
        // Polls up to 40 times at 150 ms each, about 6 s, for agreement 2; the assertion then
        // requires both 1 and 2.
        for (int i = 0; i < 40 && !AgreementController.INSTANCE.isUpdate(2); i++) {
            Thread.sleep(150);
            driver.settle();
        }
        assertTrue(AgreementController.INSTANCE.isUpdate(1) && AgreementController.INSTANCE.isUpdate(2));
        network.setActiveNetworkInfo(null);
        assertTrue(page(JalnorenCoreHelper.INSTANCE.toUserAgreementTitle(home)).contains("用户服务协议（服务器版本）"));
    }

    /**
     * Asserts the helper reported opening a page and that the top activity is
     * AgreementTitleActivity, then returns the HTML last given to its WebView through
     * loadDataWithBaseURL.
     */
    private String page(boolean opened) {
        assertTrue(opened);
        Activity page = driver.settle();
        assertTrue(page instanceof AgreementTitleActivity);
        String html = shadowOf((WebView) page.findViewById(R.id.web_agreement)).getLastLoadDataWithBaseURL().data;
        // Closes the page and settles so the next call sees a new top activity rather than this
        // one.
        page.finish();
        driver.settle();
        return html;
    }
}
