/*
 * Exposes a as a java.io.InputStream. Reads take bytes from the buffer a.b, calling a.a.C0 with up
 * to 8192 bytes whenever that buffer is empty. Every read and available throws an IOException once
 * a.c is true, and close delegates to a.
 */
package oo

import java.io.IOException
import java.io.InputStream

internal class a0_2(@JvmField val a: b0_2) : InputStream() {
    override fun read(): Int {
        if (a.c) throw IOException("closed")
        val data = a.b
        // Returns -1, InputStream's end-of-stream value, only when a.b holds 0 bytes and C0
        // returns -1.
        if (data.b == 0L && a.a.C0(data, 8192L) == -1L) return -1
        return data.readByte().toInt() and 0xff
    }

    override fun read(data: ByteArray, offset: Int, byteCount: Int): Int {
        if (a.c) throw IOException("closed")
        a1.a_2.i(data.size.toLong(), offset.toLong(), byteCount.toLong())

        val buffer = a.b
        if (buffer.b == 0L && a.a.C0(buffer, 8192L) == -1L) {
            return -1
        }

        return a.b.z(data, offset, byteCount)
    }

    override fun available(): Int {
        if (a.c) throw IOException("closed")
        // The count is clamped, so a buffer holding more than Int.MAX_VALUE bytes reports
        // Int.MAX_VALUE instead of overflowing the Int conversion.
        return minOf(a.b.b, Int.MAX_VALUE.toLong()).toInt()
    }

    override fun close() = a.close()

    override fun toString(): String = "${a}.inputStream()"
}
