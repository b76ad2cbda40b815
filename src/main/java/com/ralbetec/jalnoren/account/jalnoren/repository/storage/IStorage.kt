package com.ralbetec.jalnoren.account.jalnoren.repository.storage

/**
 * One place the account data is kept.
 */
interface IStorage {
    fun isEnable(): Boolean

    fun initData()

    fun readData(key: String): String?

    fun writeData(key: String, value: String)
}
