package com.jalnoren.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.jalnoren.app.App;
import com.jalnoren.base.AppGlobal;
import com.jalnoren.managers.ShutdownManager;
import com.jalnoren.managers.WebAgreementManager;
import com.jalnoren.plugins.interfaces.IHomePage;
import com.jalnoren.plugins.pao.BasePao;
import com.jalnoren.utils.PluginUtil;
import com.ralbetec.jalnoren.SplashAct;
import com.ralbetec.jalnoren.agreement.core.activity.AgreementConfirmationActivity;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager;
import com.ralbetec.jalnoren.main.receiver.LocaleChangeReceiver;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Jobs S1-S7: start, privacy agreement, module registry, remote config, exit, restart, IPC. */
public class StartJobsTest extends JobTestBase {

    @Test
    public void coldStartInitsTheModulesAndOpensHome() {
        Activity home = startAndAgree();
        assertTrue(AppModuleManager.get().hasInitSDK());
        assertEquals("com.ralbetec.jalnoren.main.activity.BBMainActivity", home.getClass().getName());
    }

    @Test
    public void privacyAgreementIsAskedOnceAndRefusalEndsTheApp() {
        assertTrue(driver.launch() instanceof AgreementConfirmationActivity);
        trapExit();
        // back asks to confirm leaving; a second back refuses
        driver.back();
        assertTrue(endsProcess(driver::back));
    }

    @Test
    public void agreementIsNotShownAgainOnceAgreed() {
        assertTrue(WebAgreementManager.INSTANCE.isShowFirstPrivacyAgreement());
        startAndAgree();
        assertFalse(WebAgreementManager.INSTANCE.isShowFirstPrivacyAgreement());
    }

    @Test
    public void registryHoldsTheTreeModulesAndLookupsFallBack() {
        driver.launch();
        assertTrue(AppModuleManager.get().containModuleInApp("Main"));
        assertTrue(AppModuleManager.get().containModuleInApp("BaseService"));
        IHomePage home = BasePao.getPlugin("Main");
        assertNotNull(home);
        assertNull(PluginUtil.INSTANCE.getPlugin("NoSuchModule"));
        // "Shutdown" has no module: the manager's own fallback answers
        assertTrue(ShutdownManager.get() instanceof ShutdownManager);
    }

    @Test
    public void remoteConfigComesFromTheBackendElseDefaults() {
        backend.setConfig("matrix_test_switch", "{\"open\":\"1\"}");
        driver.launch();
        ConfigManager.getInstance().requestData();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("1", ConfigManager.getInstance().getConfig("matrix_test_switch", "open", "0"));
        assertEquals("0", ConfigManager.getInstance().getConfig("matrix_missing", "open", "0"));
    }

    @Test
    public void secondBackPressOnHomeExitsTheApp() {
        startAndAgree();
        trapExit();
        ShutdownManager.defaultExit();
        ShadowLooper.idleMainLooper();
        assertTrue(endsProcess(ShutdownManager::defaultExit));
    }

    @Test
    public void languageChangeRestartsTheApp() {
        startAndAgree();
        trapExit();
        endsProcess(() -> new LocaleChangeReceiver().onReceive(App.get(), new Intent(Intent.ACTION_LOCALE_CHANGED)));
        Intent restart = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(restart);
        assertEquals(SplashAct.class.getName(), restart.getComponent().getClassName());
    }

    @Test
    public void ipcMethodsRunLocallyInTheOwningProcess() {
        driver.launch();
        AppGlobal.set("ipc_test_key", "value");
        assertEquals("value", AppGlobal.get("ipc_test_key"));
        AppGlobal.setLong("ipc_test_long", 42L);
        assertEquals(42L, AppGlobal.getLong("ipc_test_long"));
    }
}
