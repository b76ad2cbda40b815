package com.ralbetec.jalnoren.agreement.core;

import com.ralbetec.jalnoren.agreement.core.bean.AgreementConfig2;
import com.ralbetec.jalnoren.agreement.core.common.AgreementLauncher;
import com.ralbetec.jalnoren.agreement.core.common.AgreementSettings;
import com.ralbetec.jalnoren.agreement.core.common.LocalHtmlLoader;
import com.ralbetec.jalnoren.baseservice.impl.AgreementManager;

import retrofit2.Retrofit;
import rx.Observer;

/**
 * Set-up of the agreement component by the app.
 */
public final class AgreementManagerImpl {
    private AgreementManagerImpl() {
    }

    public static void init(AgreementConfig config) {
        AgreementLauncher.INSTANCE.init(config);
    }

    /**
     * @param retrofit the app's client for the update check, or null to use the component's own
     */
    public static void setRetrofitClient(Retrofit retrofit) {
        AgreementLauncher.INSTANCE.initApi(retrofit);
    }

    /**
     * @param baseUrl the server the update check asks (".../v4/get_protocol_update")
     */
    public static void setBaseUrl(String baseUrl) {
        AgreementSettings.INSTANCE.setVersionInfo(baseUrl);
    }

    /**
     * Loads the page of the agreement the builder names (downloaded copy, else the bundled one),
     * filled in for this app, and hands its HTML to the observer.
     */
    public static void parsingAgreementContent(AgreementManager.Builder builder, Observer<String> observer) {
        LocalHtmlLoader.INSTANCE.load(new AgreementConfig2(builder), observer);
    }
}
