package oo

import java.io.Closeable

/** A supplier of bytes that are read into a [Buffer]. */
interface Source : Closeable {
    /**
     * Moves at least 1 and at most [byteCount] bytes into [sink]; returns how many were moved, or
     * -1 when the source is exhausted.
     */
    fun C0(sink: Buffer, byteCount: Long): Long
}
