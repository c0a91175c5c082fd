package com.example.wuhuaguo_shortplay

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import mpv.Mpv

/**
 * Decrypting player streams. A stream reads a local path, a file:// URI or an http(s):// URL and,
 * given a hex key, decrypts with AES-CTR whose counter block is the byte offset / 16 (zero IV), so
 * reading can start at any offset. Handles are positive and increasing; 0 means the open failed.
 */
object CryptoNative {
    private val streams = ConcurrentHashMap<Long, Stream>()
    private val lastHandle = AtomicLong()

    // The last key given for each source: prewarmSeedMdat and mpv's crypto:// get only the URL.
    private val keys = ConcurrentHashMap<String, String>()

    /** Bytes of mdat that prewarm and prewarmSeedMdat read. */
    const val MDAT_SLICE = 256 * 1024

    /** The streams are plain JVM code, so there is nothing to load. */
    fun ensureInit() {}

    @JvmStatic
    fun nativePlayerStreamOpen(src: String?, key: String?): Long {
        if (src.isNullOrEmpty()) return 0L
        return try {
            val stream = Stream(src, parseKey(key))
            stream.openAt(0L)
            val handle = lastHandle.incrementAndGet()
            streams[handle] = stream
            handle
        } catch (e: Exception) {
            0L
        }
    }

    @JvmStatic
    fun nativePlayerStreamClose(h: Long) {
        streams.remove(h)?.close()
    }

    /** Returns the bytes read, or -1 at the end of the stream, on an error or for an unknown handle. */
    @JvmStatic
    fun nativePlayerStreamRead(h: Long, buf: ByteArray, len: Int): Int {
        val stream = streams[h] ?: return -1
        return try {
            stream.read(buf, len)
        } catch (e: IOException) {
            -1
        }
    }

    /** Total size in bytes, or -1 when the source does not tell it. */
    @JvmStatic
    fun nativePlayerStreamSize(h: Long): Long = streams[h]?.size ?: -1L

    /** Moves to pos (0..size) and returns it, or -1 on failure. */
    @JvmStatic
    fun nativePlayerStreamSeek(h: Long, pos: Long): Long {
        val stream = streams[h] ?: return -1L
        if (pos < 0L || (stream.size >= 0L && pos > stream.size)) return -1L
        return try {
            if (pos != stream.position) stream.openAt(pos)
            pos
        } catch (e: Exception) {
            -1L
        }
    }

    /**
     * Walks the top-level MP4 boxes of url up to mdat and returns the bytes read. Mode 1 reads the
     * boxes before mdat and mdat's header; mode 0 also the first MDAT_SLICE bytes of mdat; mode 2
     * seeks past the boxes and counts only that slice. A null or empty key means the one last
     * given for url, if any.
     */
    @JvmStatic
    fun prewarm(url: String, key: String?, mode: Int): Long {
        val k = if (key.isNullOrEmpty()) keys[url] else key.also { keys[url] = it }
        val h = nativePlayerStreamOpen(url, k)
        if (h == 0L) throw IOException("cannot open $url")
        try {
            val buf = ByteArray(64 * 1024)
            var pos = 0L
            var read = 0L
            while (true) {
                if (readFully(h, buf, 8) < 8) throw IOException("no mdat box in $url")
                var size = ByteBuffer.wrap(buf).getInt(0).toLong() and 0xffffffffL
                val type = String(buf, 4, 4, Charsets.ISO_8859_1)
                var header = 8L
                if (size == 1L) {
                    if (readFully(h, buf, 8) < 8) throw IOException("truncated box at $pos")
                    size = ByteBuffer.wrap(buf).getLong(0)
                    header = 16L
                } else if (size == 0L) {
                    // Size 0: the box runs to the end of the stream.
                    size = nativePlayerStreamSize(h) - pos
                }
                if (mode != 2) read += header
                if (type == "mdat") {
                    if (mode == 1) return read
                    val slice = if (size > header) minOf(MDAT_SLICE.toLong(), size - header) else MDAT_SLICE.toLong()
                    return read + readFully(h, buf, slice)
                }
                if (size < header) throw IOException("bad box at $pos in $url")
                if (mode == 2) {
                    if (nativePlayerStreamSeek(h, pos + size) < 0L) throw IOException("cannot seek to ${pos + size} in $url")
                } else if (readFully(h, buf, size - header) < size - header) {
                    throw IOException("truncated box at $pos in $url")
                } else {
                    read += size - header
                }
                pos += size
            }
        } finally {
            nativePlayerStreamClose(h)
        }
    }

    // Reads n bytes, fewer only at the end of the stream, and returns how many were read.
    private fun readFully(h: Long, buf: ByteArray, n: Long): Long {
        var done = 0L
        while (done < n) {
            val r = nativePlayerStreamRead(h, buf, minOf(buf.size.toLong(), n - done).toInt())
            if (r <= 0) break
            done += r
        }
        return done
    }

    /** mpv's opener for crypto://<source>: the stream of source, decrypted with the key last given for it. */
    @JvmStatic
    fun openMpvStream(uri: String): Mpv.Stream {
        val source = uri.removePrefix("crypto://")
        val h = nativePlayerStreamOpen(source, keys[source])
        if (h == 0L) throw IOException("cannot open $source")
        return object : Mpv.Stream {
            override fun read(buf: ByteArray, nbytes: Int) = maxOf(nativePlayerStreamRead(h, buf, nbytes), 0).toLong()
            override fun close() = nativePlayerStreamClose(h)
        }
    }

    // 32, 48 or 64 hex digits give an AES-128, -192 or -256 key; no key means plain bytes.
    private fun parseKey(key: String?): ByteArray? {
        if (key.isNullOrEmpty()) return null
        if (key.length != 32 && key.length != 48 && key.length != 64) throw IllegalArgumentException("bad key length")
        return ByteArray(key.length / 2) { key.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
    }

    private class Stream(val source: String, val key: ByteArray?) {
        var position = 0L
        var size = -1L
        private var file: RandomAccessFile? = null
        private var connection: HttpURLConnection? = null
        private var input: InputStream? = null
        private var cipher: Cipher? = null

        // Positions the source at pos (an http source is requested again from pos) and restarts
        // the keystream there.
        fun openAt(pos: Long) {
            if (source.startsWith("http://") || source.startsWith("https://")) {
                close()
                // A Range from the end itself is refused (416); there is nothing left to read.
                if (pos > 0L && pos == size) {
                    position = pos
                    return
                }
                val conn = URL(source).openConnection() as HttpURLConnection
                if (pos > 0L) conn.setRequestProperty("Range", "bytes=$pos-")
                val code = conn.responseCode
                // A server that ignores the Range header would send the stream from its start.
                if (code !in 200..299 || (pos > 0L && code != 206)) {
                    conn.disconnect()
                    throw IOException("HTTP $code for $source at $pos")
                }
                val total = conn.getHeaderField("Content-Range")?.substringAfterLast('/')?.toLongOrNull()
                size = total ?: if (conn.contentLengthLong >= 0L) pos + conn.contentLengthLong else -1L
                connection = conn
                input = conn.inputStream
            } else {
                val f = file ?: RandomAccessFile(if (source.startsWith("file:")) File(URI(source)) else File(source), "r")
                file = f
                size = f.length()
                f.seek(pos)
            }
            position = pos
            cipher = key?.let {
                val counter = ByteArray(16)
                var block = pos / 16
                for (i in 15 downTo 8) {
                    counter[i] = block.toByte()
                    block = block ushr 8
                }
                Cipher.getInstance("AES/CTR/NoPadding").apply {
                    init(Cipher.DECRYPT_MODE, SecretKeySpec(it, "AES"), IvParameterSpec(counter))
                    // Skips the keystream bytes of the block that lie before pos.
                    update(ByteArray((pos % 16).toInt()))
                }
            }
        }

        fun read(buf: ByteArray, len: Int): Int {
            val n = file?.read(buf, 0, len) ?: input?.read(buf, 0, len) ?: -1
            if (n > 0) {
                cipher?.update(buf, 0, n, buf, 0)
                position += n
            }
            return n
        }

        fun close() {
            runCatching { file?.close() }
            runCatching { input?.close() }
            connection?.disconnect()
            file = null
            input = null
            connection = null
        }
    }
}
