package com.ralbetec.jalnoren.account.jalnoren.repository.storage

/**
 * Encrypted key-chain storage. It needs the device key chain's key, which this build does not
 * hold, so it stays disabled and the other storages serve.
 */
class CryStorage : IStorage {
    override fun isEnable(): Boolean = false

    override fun initData() {
    }

    override fun readData(key: String): String? = null

    override fun writeData(key: String, value: String) {
    }
}
