/*
 * Downloads one url per call in a ThreadManager task with a shared OkHttpClient. It streams the
 * body into a temporary file beside the target and renames that file into place once it is
 * complete. The OldDownloadInfo passed in is shared state: its state, sizes and error text are
 * updated as the work goes on, and the same object is handed to the callback posted through
 * HandlerUtil.
 */
package com.jalnoren.utils.downloadutils

import com.ralbetec.jalnoren.utils.HandlerUtil
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.base.proxy.ThreadManager
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream

/**
 * Downloads single files (rest audio, eye-exercise videos) to the path of their OldDownloadInfo
 * plus its file type. The callback gets the info on the main thread when the download ends:
 * state 5 when finished, 4 when it failed.
 */
class DownloadManager private constructor() {

    private val client = OkHttpClient()

    /**
     * The download record for [url], saved as [name] + [extension] in [path]
     * (extension and name default from the url, path from the file type).
     */
    fun getDownloadInfo(url: String?, extension: String?, name: String?, path: String?): OldDownloadInfo {
        return OldDownloadInfo(url, extension, name, null, path)
    }

    fun singleDownload(info: OldDownloadInfo, callback: ((OldDownloadInfo) -> Unit)?) {
        // Set before the task starts, so the caller sees the downloading state at once.
        info.state = STATE_DOWNLOADING
        ThreadManager.run {
            val target = File(info.path + info.fileType)
            // Writing to a .download file first means the target path only ever holds a complete
            // file.
            val temp = File(target.path + ".download")
            try {
                client.newCall(Request.Builder().url(info.url).build()).execute().use { response ->
                    val body = response.body()
                    if (!response.isSuccessful || body == null) {
                        throw IllegalStateException("HTTP " + response.code())
                    }
                    // OkHttp reports -1 when the length is unknown; that is stored as 1, so
                    // totalSize is always positive.
                    info.totalSize = body.contentLength().coerceAtLeast(1)
                    target.parentFile?.mkdirs()
                    body.byteStream().use { input ->
                        FileOutputStream(temp).use { output ->
                            val buffer = ByteArray(8192)
                            while (true) {
                                val n = input.read(buffer)
                                if (n < 0) break
                                output.write(buffer, 0, n)
                                // curSize grows by each chunk read, so with a known length it ends
                                // equal to totalSize.
                                info.curSize += n
                            }
                        }
                    }
                }
                if (target.exists()) {
                    // An existing file is removed first, because File.renameTo can fail when the
                    // target exists.
                    target.delete()
                }
                if (!temp.renameTo(target)) {
                    throw IllegalStateException("cannot move to $target")
                }
                info.state = STATE_FINISHED
            } catch (e: Exception) {
                // Any failure, including a non-success HTTP code thrown above, removes the partial
                // temp file and records the message.
                temp.delete()
                info.state = STATE_FAILED
                info.errorInfo = e.message ?: e.toString()
                LogUtil.e("DownloadManager", "download failed: " + info.url, e)
            }
            // Runs after both outcomes, so the callback receives the info once per download.
            HandlerUtil.post { callback?.invoke(info) }
        }
    }

    companion object {
        const val STATE_DOWNLOADING = 2
        const val STATE_FAILED = 4
        const val STATE_FINISHED = 5

        private val instance = DownloadManager()

        @JvmStatic
        fun get(): DownloadManager = instance
    }
}
