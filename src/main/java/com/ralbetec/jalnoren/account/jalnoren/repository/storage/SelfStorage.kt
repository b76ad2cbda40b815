/*
 * Uses the same Base64-encoded JSON map format as Base64Storage, but stores it in the app's
 * internal files dir. It is always enabled, so DataStorage always consults it, and it is read
 * last. initData loads the map, and each writeData saves the whole map back to the file.
 */
package com.ralbetec.jalnoren.account.jalnoren.repository.storage

import android.util.Base64

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralbetec.jalnoren.base.BBHelper

/**
 * 数据存储层类，自身保存
 */
class SelfStorage : IStorage {

    /**
     * This is first set at construction and then recomputed in initData.
     */
    private var totalDir: String = BBHelper.getAppContext().filesDir.absolutePath + "/keyChain/"
    private val fileName: String = "aif"
    private var data: MutableMap<String, String>? = null

    override fun initData() {
        totalDir = BBHelper.getAppContext().filesDir.absolutePath + "/keyChain/"

        // The read happens outside the try, so only decoding and parsing failures cause the file
        // to be deleted.
        val string = FileManager.readSpecifiedFileData(totalDir + fileName)
        try {
            val type = object : TypeToken<MutableMap<String, String>>() {}.type
            data = Gson().fromJson(String(Base64.decode(string, Base64.DEFAULT)), type)
        } catch (exp: Exception) {
            FileManager.deleteFile(totalDir + fileName)
        }

        // Gson returns null for an empty file, so this guarantees a usable map after initData.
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

    override fun isEnable(): Boolean {
        return true
    }

    /**
     * Each write saves the whole map. Any error is ignored, and the new value stays in the map in
     * memory.
     */
    override fun writeData(key: String, value: String) {
        if (data != null) {
            data!![key] = value
            try {
                // writeBytes replaces the file's previous content with the new encoded map.
                val dir = FileManager.createFileToSdcardDir(totalDir + fileName)
                val json = Gson().toJson(data)
                val encodeString = Base64.encodeToString(json.toByteArray(), Base64.DEFAULT)
                dir.writeBytes(encodeString.toByteArray())
            } catch (e: Exception) {
            }
        }
    }

    companion object {
        const val TAG = "SelfStorage"
    }


}
