/*
 * Wraps three stores in a fixed order and sends initialisation, reads and writes only to those
 * that are currently enabled. A write goes to every enabled store, while a read stops at the first
 * usable value.
 */
package com.ralbetec.jalnoren.account.jalnoren.repository.storage

import android.text.TextUtils

/**
 * Account缓存数据存储。
 * 融合多个存储实现，读取时返回第一个启用且非空的结果
 */
object DataStorage {

    const val ACCOUNT_USERINFO_KEY = "0001"//用户信息key
    const val ACCOUNT_BABYINFO_KEY = "0002"//宝贝信息key
    const val ACCOUNT_UCENTER_KEY = "0003"//个人中心权益
    const val ACCOUNT_BINDINFO_KEY = "0004"//绑定信息
    const val ACCOUNT_INAPPORDER_KEY = "0005"//订单信息

    /**
     * LinkedHashMap keeps insertion order, so reads look at Base64Storage, then CryStorage, then
     * SelfStorage.
     */
    private val storages: MutableMap<String, IStorage> = LinkedHashMap()

    init {
        storages["Base64Storage"] = Base64Storage()
        storages["CryStorage"] = CryStorage()
        storages["SelfStorage"] = SelfStorage()
    }

    /**
     * This must run before reads and writes: Base64Storage and SelfStorage drop writes and return
     * "" until their own initData has run.
     */
    fun initData() {
        storages.entries.forEach {
            if (it.value.isEnable()) {
                it.value.initData()
            }
        }
    }

    fun readData(key: String): String? {
        return readData(key, "")
    }

    /**
     * For example, if Base64Storage is disabled, CryStorage returns "" and SelfStorage returns
     * "x", the result is "x". If every enabled store gives null or "", defValue is returned.
     */
    fun readData(key: String, defValue: String?): String? {
        storages.entries.forEach {
            if (it.value.isEnable()) {
                val str = it.value.readData(key)
                if (!TextUtils.isEmpty(str)) {
                    return str
                }
            }
        }
        return defValue
    }

    //写入到所有启用的存储
    fun writeData(key: String, value: String) {
        storages.entries.forEach {
            if (it.value.isEnable()) {
                it.value.writeData(key, value)
            }
        }
    }
}
