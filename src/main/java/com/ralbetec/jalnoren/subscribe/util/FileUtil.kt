package com.ralbetec.jalnoren.subscribe.util

import android.os.Environment
import android.text.TextUtils

import java.io.File

object FileUtil {

    fun fileExists(path: String): Boolean {
        if (TextUtils.isEmpty(path)) {
            return false
        }
        val file = File(path)
        return file.exists()
    }

    /**
     * 返回存储位置
     * 以data/data开头 18
     * 位于数据目录、下载缓存目录或外部存储目录下 17
     * 其他 19
     */
    fun getStorageLocation(path: String): Int {
        var storageLocation = 19
        val dataDirectoryPath = Environment.getDataDirectory().absolutePath
        val ownDownloadCacheDirectoryPath = Environment.getDownloadCacheDirectory().absolutePath
        val externalStorageDirectoryPath = Environment.getExternalStorageDirectory().absolutePath

        // A leading slash is dropped before splitting, so "/data/data/x" and "data/data/x" both
        // match here; an empty path would index out of range.
        val path_arr = TextUtils.split(path.trimStart('/'), "/")
        if ("data" == path_arr[0] && "data" == path_arr.getOrNull(1)) {
            storageLocation = 18
        } else if (path.contains(dataDirectoryPath)
            || path.contains(ownDownloadCacheDirectoryPath)
            || path.contains(externalStorageDirectoryPath)
        ) {
            storageLocation = 17
        }
        return storageLocation
    }
}
