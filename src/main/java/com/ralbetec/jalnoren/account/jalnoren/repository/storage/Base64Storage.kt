/*
 * Keeps account key–value strings in a map, which is saved as Gson JSON encoded in Base64 in a
 * file on external storage. initData must run first to load the file. Until then, reads return an
 * empty string and writes are dropped. If the file cannot be read or parsed, it is deleted and an
 * empty map is used instead.
 */
package com.ralbetec.jalnoren.account.jalnoren.repository.storage

import android.os.Environment
import android.util.Base64

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralbetec.jalnoren.account.jalnoren.CommonAccountConfig

/**
 * 数据存储层类，以base64编码将缓存信息保存到sd卡
 */
class Base64Storage : IStorage {

    /**
     * The file sits under the external storage root, while SelfStorage keeps a file of the same
     * name in the app's internal files dir.
     */
    private val totalDir: String = Environment.getExternalStorageDirectory().path + "/com.ralbetec.jalnoren/keyChain/"
    private val fileName: String = "aif"
    private var data: MutableMap<String, String>? = null

    override fun initData() {

        try {
            val string = FileManager.readSpecifiedFileData(totalDir + fileName)
            val type = object : TypeToken<MutableMap<String, String>>() {}.type
            // This reverses writeData: the file text is Base64-decoded to JSON, which is then
            // parsed into the map.
            data = Gson().fromJson(String(Base64.decode(string, Base64.DEFAULT)), type)

        } catch (exp: Exception) {
            FileManager.deleteFile(totalDir + fileName)
        }
        // This also covers Gson returning null, as it does for an empty file, so data is never
        // null after initData.
        if (data == null)
            data = LinkedHashMap()
    }

    /**
     * A key that is not in the map gives null, while a map that was never loaded gives "".
     */
    override fun readData(key: String): String? {
        return if (data != null) {
            data!![key]
        } else {
            ""
        }
    }

    /**
     * Whether this store is used depends on CommonAccountConfig.writeSDCard, which DataStorage
     * checks before every call.
     */
    override fun isEnable(): Boolean {
        return CommonAccountConfig.writeSDCard
    }

    /**
     * Each write re-encodes and rewrites the whole map. If encoding or writing fails, the error is
     * ignored, and the map in memory keeps the new value anyway.
     */
    override fun writeData(key: String, value: String) {
        if (data != null) {
            data!![key] = value
            try {
                val json = Gson().toJson(data)
                val encodeString = Base64.encodeToString(json.toByteArray(), Base64.DEFAULT)
                FileManager.writeDataToSpecifiedFile(totalDir + fileName, encodeString)
            } catch (e: Exception) {
            }
        }
    }

    companion object {
        const val TAG = "Base64Storage"
    }


}
