/*
 * Holds the process-wide verification core and creates Builders preset with a title kind.
 * injectionCore registers a module and adopts it as the core, while get() lazily falls back to
 * IVerifyForm.Default.
 */
package com.ralbetec.jalnoren.verify.base;

import com.ralbetec.android.base.ModuleExistException;
import com.ralbetec.jalnoren.base.BBModule;
import com.ralbetec.jalnoren.base.ModuleManager;

public class VerifyManager {

    /**
     * Shared with IVerifyForm.Builder.show, which reads it directly from the same package.
     */
    protected static IVerifyForm core;


    public static void injectionCore(BBModule<IVerifyForm> modules) {

        try {
            // A module already registered under this key raises ModuleExistException, which is
            // printed and ignored; the lookup below then returns whatever the key holds.
            ModuleManager.addModule("SDK_VerifyFormManager", modules);
        } catch (ModuleExistException e) {
            e.printStackTrace();
        }
        try {
            IVerifyForm core = (IVerifyForm) ModuleManager.getModule("SDK_VerifyFormManager");
            if (core != null) {
                // A null lookup leaves the previous core in place, including a Default set by
                // get().
                VerifyManager.core = core;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static IVerifyForm get() {
        // Once set here, the Default stays in place until injectionCore replaces it.
        if (core == null)
            core = new IVerifyForm.Default();
        return core;
    }

    public static IVerifyForm.Builder verify() {
        // Each factory fixes only titleKind, 0 through 9; all other options keep their Builder
        // defaults.
        return new IVerifyForm.Builder(0);
    }

    public static IVerifyForm.Builder verifyParent() {
        return new IVerifyForm.Builder(1);
    }

    public static IVerifyForm.Builder verifyCenter() {
        return new IVerifyForm.Builder(2);
    }

    public static IVerifyForm.Builder verifyNetwork() {
        return new IVerifyForm.Builder(3);
    }

    public static IVerifyForm.Builder verifyNetworkMv() {
        return new IVerifyForm.Builder(4);
    }

    public static IVerifyForm.Builder verifyNetworkWeRe() {
        return new IVerifyForm.Builder(5);
    }

    public static IVerifyForm.Builder verifyDownloadApk() {
        return new IVerifyForm.Builder(6);
    }

    public static IVerifyForm.Builder verifyPayBanner() {
        return new IVerifyForm.Builder(7);
    }

    public static IVerifyForm.Builder verifyTrafficLimit() {
        return new IVerifyForm.Builder(8);
    }

    public static IVerifyForm.Builder verifyPurchase() {
        return new IVerifyForm.Builder(9);
    }
}
