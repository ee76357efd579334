/*
 * Pairs a Source with its own Buffer and a closed flag, all kept in public fields that other code
 * reads directly.
 */
package oo

import java.io.Closeable
import java.io.InputStream

/**
 * Reads [a] through the in-memory buffer [b]; [c] is true once closed.
 */
class b0_2(@JvmField val a: Source) : Closeable {
    @JvmField
    val b = Buffer()

    @JvmField
    var c = false

    /** A stream over this source; closing it closes this source. */
    fun inputStream(): InputStream = a0_2(this)

    /** Closes the underlying source once and drops the buffered bytes. */
    override fun close() {
        if (c) return
        // The flag is set before a.close(), so even if that close throws, a later call returns
        // without trying again.
        c = true
        a.close()
        b.clear()
    }

    override fun toString(): String = "buffer($a)"
}
