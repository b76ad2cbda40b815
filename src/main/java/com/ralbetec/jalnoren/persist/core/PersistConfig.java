/*
 * Holds three fixed persistence switches, set once by init: encryption off, import of old
 * SharedPreferences into MMKV on, key reset off.
 */
package com.ralbetec.jalnoren.persist.core;

/**
 * Switches of the persistence module: encryption of stores, import of old SharedPreferences
 * files into MMKV, and resetting stores to an empty key.
 */
public class PersistConfig {
    private static volatile boolean inited;
    private static boolean encryptEnabled;
    private static boolean importEnabled;
    private static boolean keyResetEnabled;

    /**
     * Double-checked: inited is volatile and written last, so a thread that sees it true also sees
     * the three flags; every getter calls init first, so callers never need to.
     */
    public static void init() {
        if (inited) {
            return;
        }
        synchronized (PersistConfig.class) {
            if (inited) {
                return;
            }
            encryptEnabled = false;
            importEnabled = true;
            keyResetEnabled = false;
            inited = true;
        }
    }

    public static boolean isEncryptEnabled() {
        init();
        return encryptEnabled;
    }

    public static boolean isImportEnabled() {
        init();
        return importEnabled;
    }

    public static boolean isKeyResetEnabled() {
        init();
        return keyResetEnabled;
    }
}
