/*
 * Checks after launch that AppModuleManager knows the Main and BaseService modules and that plugin
 * lookups behave at both ends: Main resolves to an IHomePage, an unknown name gives null, and
 * ShutdownManager.get still returns a ShutdownManager.
 */
package com.jalnoren.jobs.start;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jalnoren.managers.ShutdownManager;
import com.jalnoren.plugins.interfaces.IHomePage;
import com.jalnoren.plugins.pao.BasePao;
import com.jalnoren.utils.PluginUtil;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;
import com.jalnoren.jobs.JobTestBase;

import org.junit.Test;

/** Job S3: the module registry and the lookups of the paos. */
public class S3ModuleRegistryTest extends JobTestBase {

    @Test
    public void registryHoldsTheTreeModulesAndLookupsFallBack() {
        driver.launch();
        assertTrue(AppModuleManager.get().containModuleInApp("Main"));
        assertTrue(AppModuleManager.get().containModuleInApp("BaseService"));
        // BasePao's lookup must find the registered Main module.
        IHomePage home = BasePao.getPlugin("Main");
        assertNotNull(home);
        // An unregistered module name yields null rather than an exception.
        assertNull(PluginUtil.INSTANCE.getPlugin("NoSuchModule"));
        // no module is named "Shutdown": the manager answers as its own fallback
        assertTrue(ShutdownManager.get() instanceof ShutdownManager);
    }
}
