/*
 * Holds one byte array. The companion's b builds an instance from a String's UTF-8 bytes; "é", for
 * example, gives two bytes.
 */
package oo

/**
 * Immutable sequence of bytes. [a] is the backing array; it is shared, not copied, so callers
 * must not change it.
 */
open class h_2(@JvmField val a: ByteArray) {
    companion object a_2 {
        /** The UTF-8 encoding of [s]. */
        @JvmStatic
        fun b(s: String): h_2 = h_2(s.toByteArray(Charsets.UTF_8))
    }
}
