/*
 * Keeps bytes in one array with a read index, start, and a count, b, so the readable bytes run
 * from start up to start + b. Writes compact or grow the array when the tail runs out, and reads
 * advance start.
 */
package oo

import java.io.EOFException

/** Bytes kept in memory: writes append to the end, reads take from the front. */
class Buffer {
    private var data = ByteArray(256)
    private var start = 0

    /** Number of bytes that can be read. */
    var b: Long = 0L
        private set

    /** Appends [byteCount] bytes of [source] starting at [offset]. */
    fun write(source: ByteArray, offset: Int, byteCount: Int) {
        a1.a_2.i(source.size.toLong(), offset.toLong(), byteCount.toLong())
        val used = b.toInt()
        // The array is only reshaped when the new bytes would run past its end. If they fit once
        // moved to the front, the same array is compacted; otherwise a new array of at least
        // double size is made. Example: size 256, start 200, 50 held, writing 20 gives 270 > 256,
        // but 70 fits, so the bytes move to index 0.
        if (start + used + byteCount > data.size) {
            val grown = if (used + byteCount > data.size) ByteArray(maxOf(data.size * 2, used + byteCount)) else data
            System.arraycopy(data, start, grown, 0, used)
            data = grown
            start = 0
        }
        System.arraycopy(source, offset, data, start + used, byteCount)
        b += byteCount
    }

    /** Takes one byte from the front; throws EOFException when empty. */
    fun readByte(): Byte {
        if (b == 0L) throw EOFException()
        val value = data[start++]
        b--
        return value
    }

    /**
     * Takes up to [byteCount] bytes into [sink] at [offset]; returns how many were taken, or -1
     * when the buffer is empty.
     */
    fun z(sink: ByteArray, offset: Int, byteCount: Int): Int {
        a1.a_2.i(sink.size.toLong(), offset.toLong(), byteCount.toLong())
        if (b == 0L) return -1
        // Copies the smaller of the request and the held count, so a request of 0 on a non-empty
        // buffer returns 0.
        val count = minOf(byteCount.toLong(), b).toInt()
        System.arraycopy(data, start, sink, offset, count)
        start += count
        b -= count
        return count
    }

    /** Drops every readable byte. */
    fun clear() {
        // Bytes are not zeroed, only forgotten, by resetting both indices.
        start = 0
        b = 0L
    }
}
