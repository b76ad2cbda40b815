package com.ralbetec.jalnoren.account.jalnoren.repository.storage

import java.io.File

/**
 * File access of the key-chain storages.
 */
object FileManager {
    /**
     * @return the file's text, or null when it does not exist or cannot be read
     */
    fun readSpecifiedFileData(path: String): String? {
        val file = File(path)
        if (!file.isFile) {
            return null
        }
        return try {
            file.readText()
        } catch (e: Exception) {
            null
        }
    }

    fun writeDataToSpecifiedFile(path: String, data: String) {
        createFileToSdcardDir(path).writeText(data)
    }

    fun deleteFile(path: String) {
        File(path).delete()
    }

    /**
     * @return the file, made (with its folders) when missing
     */
    fun createFileToSdcardDir(path: String): File {
        val file = File(path)
        file.parentFile?.mkdirs()
        if (!file.exists()) {
            file.createNewFile()
        }
        return file
    }
}
