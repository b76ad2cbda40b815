/*
 * A single shared instance that forwards each platform write to KeyChainUtil's key chain under the
 * given key. Values from every caller therefore land in one store.
 */
package com.jalnoren.app;

import com.jalnoren.utils.KeyChainUtil;

/**
 * Key chain access shared by every platform (2D games, 3D games, web pages): a value stored from
 * one is read the same way from the others.
 */
public class KeyChainProxy {

    private static final KeyChainProxy INSTANCE = new KeyChainProxy();

    public static KeyChainProxy get() {
        return INSTANCE;
    }

    public void platformPutExtra(String key, String value, String platform) {
        KeyChainUtil.get().setKeyChain(key, value);
    }
}
