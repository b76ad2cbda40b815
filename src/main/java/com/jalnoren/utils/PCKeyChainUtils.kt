/*
 * Kotlin object that delegates to the KeyChainUtil singleton, so a value set here is seen through
 * KeyChainUtil too.
 */
package com.jalnoren.utils

/**
 * Parent-centre settings kept in the key store.
 */
object PCKeyChainUtils {

    /**
     * The stored value for the key, or [defValue] when none is stored.
     */
    fun getValues(key: String, defValue: String): String {
        // The Java result has a platform type, so the elvis turns a null answer into defValue.
        return KeyChainUtil.get().getKeyChain(key, defValue) ?: defValue
    }

    fun setKeyData(key: String, value: String) {
        KeyChainUtil.get().setKeyChain(key, value)
    }
}
