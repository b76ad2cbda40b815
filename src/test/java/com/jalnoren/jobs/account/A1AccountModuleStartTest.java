/*
 * Checks that launching the app alone registers the account and verify modules with
 * AppModuleManager and the three account SDK modules with ModuleManager. It also checks that
 * AccountManager hands out the concrete login UI and user data singletons, and that nobody is
 * signed in yet.
 */
package com.jalnoren.jobs.account;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.jalnoren.jobs.JobTestBase;
import com.jalnoren.plugin.account.PluginAccount;
import com.jalnoren.plugins.pao.AccountPao;
import com.ralbetec.jalnoren.account.babybusui.JalnorenLogin;
import com.ralbetec.jalnoren.account.base.AccountManager;
import com.ralbetec.jalnoren.account.jalnoren.data.JalnorenUserData;
import com.ralbetec.jalnoren.base.ModuleManager;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;

import org.junit.Test;

/** Job A1: the account module starts the account core, login UI and verify modules and registers them. */
public class A1AccountModuleStartTest extends JobTestBase {

    @Test
    public void accountCoreLoginUiAndVerifyAreStarted() {
        // Launches without tapping the agreement, so these registrations must already exist at
        // launch.
        driver.launch();
        assertTrue(AppModuleManager.get().getModule("Account") instanceof PluginAccount);
        assertTrue(AppModuleManager.get().getModule("Verify") != null);
        assertTrue(ModuleManager.containModule("SDK_ACCOUNT_BASE"));
        assertTrue(ModuleManager.containModule("SDK_ACCOUNT_JALNOREN_CORE"));
        assertTrue(ModuleManager.containModule("SDK_ACCOUNT_JALNOREN_UI"));
        // login() reaches the login UI, the user data the account core, not the no-op defaults
        assertSame(JalnorenLogin.INSTANCE, AccountManager.login());
        assertSame(JalnorenUserData.INSTANCE, AccountManager.getUserData());
        // A fresh app has no signed-in user.
        assertFalse(AccountPao.isLogin());
    }
}
