/*
 * Eager singleton over the base preferences helper, stored in "KeyChainFile" with supportIPC true.
 * The key-chain methods are thin names for the base class's getString and putString.
 */
package com.jalnoren.utils;

import com.ralbetec.jalnoren.base.sp.BaseSpUtil;

/**
 * A small persistent key store shared by the app's processes.
 */
public class KeyChainUtil extends BaseSpUtil {
    private static final KeyChainUtil INSTANCE = new KeyChainUtil();

    public static KeyChainUtil get() {
        return INSTANCE;
    }

    @Override
    protected String getSpName() {
        return "KeyChainFile";
    }

    @Override
    protected boolean supportIPC() {
        return true;
    }

    /**
     * The stored value, or "" when none.
     */
    public String getKeyChain(String key) {
        return getKeyChain(key, "");
    }

    public String getKeyChain(String key, String defValue) {
        return getString(key, defValue);
    }

    public void setKeyChain(String key, String value) {
        putString(key, value);
    }
}
