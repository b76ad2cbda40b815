// Stand-in for SVGAPlayer (com.opensource.svgaplayer), served only by JitPack: reads an .svga file's size, frame rate and frame count.
package com.opensource.svgaplayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import org.json.JSONObject
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import java.lang.ref.SoftReference
import java.net.URL
import java.util.concurrent.Executors
import java.util.zip.Inflater
import java.util.zip.ZipInputStream

/**
 * Decodes the movie header of an .svga file: version 2 files are a zlib-deflated protobuf
 * MovieEntity, version 1 files a zip holding movie.binary (protobuf) or movie.spec (JSON). Only
 * the view box, frame rate and frame count are read; images and sprites are not. Results are
 * delivered on the main thread; local decodes run on the calling thread, URL downloads on a
 * worker.
 */
class SVGAParser(context: Context?) {

    private var appContext: Context? = context?.applicationContext ?: context

    interface ParseCompletion {
        fun onComplete(videoItem: SVGAVideoEntity)
        fun onError()
    }

    interface PlayCallback {
        fun onPlay(file: List<File>)
    }

    fun init(context: Context) {
        appContext = context.applicationContext ?: context
    }

    fun decodeFromAssets(name: String, callback: ParseCompletion?, playCallback: PlayCallback? = null) {
        val context = appContext
        if (context == null) {
            deliver(null, callback)
            return
        }
        val cacheKey = SVGACache.buildCacheKey("file:///assets/$name")
        val entity = cached(cacheKey) ?: try {
            context.assets.open(name).use { decode(it.readBytes()) }?.also { store(cacheKey, it) }
        } catch (e: Exception) {
            null
        }
        deliver(entity, callback)
    }

    /**
     * Returns nothing; SVGAPlayer's decodeFromURL returns a function that cancels the download.
     */
    fun decodeFromURL(url: URL, callback: ParseCompletion?, playCallback: PlayCallback? = null) {
        val cacheKey = SVGACache.buildCacheKey(url.toString())
        cached(cacheKey)?.let {
            deliver(it, callback)
            return
        }
        worker.execute {
            val entity = try {
                url.openStream().use { decode(it.readBytes()) }?.also { store(cacheKey, it) }
            } catch (e: Exception) {
                null
            }
            deliver(entity, callback)
        }
    }

    @JvmOverloads
    fun decodeFromInputStream(
        inputStream: InputStream,
        cacheKey: String,
        callback: ParseCompletion?,
        closeInputStream: Boolean = false,
        playCallback: PlayCallback? = null,
        alias: String? = null
    ) {
        val entity = cached(cacheKey) ?: try {
            decode(inputStream.readBytes())?.also { store(cacheKey, it) }
        } catch (e: Exception) {
            null
        } finally {
            if (closeInputStream) {
                try {
                    inputStream.close()
                } catch (ignored: Exception) {
                }
            }
        }
        deliver(entity, callback)
    }

    /** Decodes an asset, like [decodeFromAssets]. */
    fun parse(assetsName: String, callback: ParseCompletion?) {
        decodeFromAssets(assetsName, callback)
    }

    private fun deliver(entity: SVGAVideoEntity?, callback: ParseCompletion?) {
        if (callback == null) return
        mainHandler.post {
            if (entity != null) callback.onComplete(entity) else callback.onError()
        }
    }

    companion object {
        private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
        private val worker = Executors.newSingleThreadExecutor { r -> Thread(r, "SVGAParser").apply { isDaemon = true } }
        private val memoryCache = HashMap<String, SoftReference<SVGAVideoEntity>>()
        private val shared by lazy { SVGAParser(null) }

        fun shareParser(): SVGAParser = shared

        @Synchronized
        private fun cached(key: String): SVGAVideoEntity? = memoryCache[key]?.get()

        @Synchronized
        private fun store(key: String, entity: SVGAVideoEntity) {
            memoryCache[key] = SoftReference(entity)
        }

        /** Returns null when the bytes are not an SVGA movie. */
        internal fun decode(bytes: ByteArray): SVGAVideoEntity? {
            if (bytes.size >= 4 && bytes[0] == 'P'.code.toByte() && bytes[1] == 'K'.code.toByte() &&
                bytes[2].toInt() == 3 && bytes[3].toInt() == 4
            ) {
                return decodeZip(bytes)
            }
            val inflated = inflate(bytes) ?: return null
            return decodeMovieEntity(inflated)
        }

        private fun decodeZip(bytes: ByteArray): SVGAVideoEntity? {
            var spec: ByteArray? = null
            var binary: ByteArray? = null
            ZipInputStream(ByteArrayInputStream(bytes)).use { zip ->
                while (true) {
                    val entry = zip.nextEntry ?: break
                    when (entry.name.substringAfterLast('/')) {
                        "movie.binary" -> binary = zip.readBytes()
                        "movie.spec" -> spec = zip.readBytes()
                    }
                }
            }
            binary?.let { decodeMovieEntity(it)?.let { e -> return e } }
            val json = spec ?: return null
            return try {
                val movie = JSONObject(String(json, Charsets.UTF_8)).getJSONObject("movie")
                val viewBox = movie.optJSONObject("viewBox")
                val frames = movie.optInt("frames", 0)
                if (viewBox == null || frames <= 0) return null
                SVGAVideoEntity(
                    viewBox.optDouble("width", 0.0),
                    viewBox.optDouble("height", 0.0),
                    movie.optInt("fps", 20),
                    frames
                )
            } catch (e: Exception) {
                null
            }
        }

        private fun inflate(bytes: ByteArray): ByteArray? {
            val inflater = Inflater()
            return try {
                inflater.setInput(bytes)
                val out = ByteArrayOutputStream(bytes.size * 2)
                val buf = ByteArray(8192)
                while (!inflater.finished()) {
                    val n = inflater.inflate(buf)
                    if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) break
                    out.write(buf, 0, n)
                }
                if (inflater.finished()) out.toByteArray() else null
            } catch (e: Exception) {
                null
            } finally {
                inflater.end()
            }
        }

        /** MovieEntity field 2 is MovieParams: 1 viewBoxWidth, 2 viewBoxHeight (float), 3 fps, 4 frames. */
        private fun decodeMovieEntity(data: ByteArray): SVGAVideoEntity? {
            val movie = ProtoReader(data)
            var params: ByteArray? = null
            while (movie.hasMore()) {
                val (field, wire) = movie.tag() ?: return null
                if (field == 2 && wire == 2) params = movie.bytes() else if (!movie.skip(wire)) return null
            }
            val p = ProtoReader(params ?: return null)
            var width = 0.0
            var height = 0.0
            var fps = 20
            var frames = 0
            while (p.hasMore()) {
                val (field, wire) = p.tag() ?: return null
                when {
                    field == 1 && wire == 5 -> width = p.float32().toDouble()
                    field == 2 && wire == 5 -> height = p.float32().toDouble()
                    field == 3 && wire == 0 -> fps = p.varint().toInt()
                    field == 4 && wire == 0 -> frames = p.varint().toInt()
                    !p.skip(wire) -> return null
                }
            }
            if (frames <= 0) return null
            return SVGAVideoEntity(width, height, fps, frames)
        }
    }

    /** Just enough of the protobuf wire format to walk fields. */
    private class ProtoReader(private val data: ByteArray) {
        private var pos = 0

        fun hasMore() = pos < data.size

        fun tag(): Pair<Int, Int>? {
            val key = varint()
            if (key < 0) return null
            return Pair((key ushr 3).toInt(), (key and 7).toInt())
        }

        fun varint(): Long {
            var result = 0L
            var shift = 0
            while (pos < data.size && shift < 64) {
                val b = data[pos++].toInt()
                result = result or ((b and 0x7f).toLong() shl shift)
                if (b and 0x80 == 0) return result
                shift += 7
            }
            return -1
        }

        fun float32(): Float {
            if (pos + 4 > data.size) {
                pos = data.size
                return 0f
            }
            val bits = (data[pos].toInt() and 0xff) or
                ((data[pos + 1].toInt() and 0xff) shl 8) or
                ((data[pos + 2].toInt() and 0xff) shl 16) or
                ((data[pos + 3].toInt() and 0xff) shl 24)
            pos += 4
            return java.lang.Float.intBitsToFloat(bits)
        }

        fun bytes(): ByteArray? {
            val len = varint().toInt()
            if (len < 0 || pos + len > data.size) return null
            return data.copyOfRange(pos, pos + len).also { pos += len }
        }

        fun skip(wire: Int): Boolean {
            when (wire) {
                0 -> if (varint() < 0) return false
                1 -> pos += 8
                2 -> return bytes() != null
                5 -> pos += 4
                else -> return false
            }
            return pos <= data.size
        }
    }
}
