/*
 * Keeps string values in the persistent store named by storeName, running each value through
 * XorCodec.encode on write and XorCodec.decode on read.
 */
package com.jalnoren.aiolos.util;

import com.jalnoren.aiolos.data.persistent.LocalPersistentFactory;
import com.jalnoren.aiolos.interfaces.IAiolosLocalPersistent;

/**
 * Description: MAC地址存储
 */
public class MacAddressStore {
    /**
     * 存储名称
     */
    public static String storeName = "jalnoren_macaddress";
    /**
     * Built once during class initialisation, so assigning storeName afterwards does not change
     * which store is used.
     */
    private static IAiolosLocalPersistent store = new LocalPersistentFactory().create(storeName);

    private static IAiolosLocalPersistent getStore() {
        return store;
    }

    /**
     * 设置编码后的值
     */
    public static void putEncodedValue(String key, String value) {
        String encode = XorCodec.encode(value);
        getStore().putString(key, encode);
    }

    /**
     * 获取解码后的值
     */
    public static String getDecodedValue(String key, String def) {
        // When the key is missing, def is also passed through XorCodec.decode before it is
        // returned.
        String value = getStore().getString(key, def);
        return XorCodec.decode(value);
    }
}
