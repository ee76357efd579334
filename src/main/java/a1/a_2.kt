/*
 * Checks that a subrange lies inside a buffer of a given size before bytes are read or written.
 */
package a1

/** Range checks shared by the byte stream classes. */
object a_2 {
    /**
     * Throws ArrayIndexOutOfBoundsException unless [offset] and [byteCount] are non-negative and
     * fit in an array of [size].
     */
    @JvmStatic
    fun i(size: Long, offset: Long, byteCount: Long) {
        // Infix or binds tighter than <, so (offset or byteCount) is negative whenever either one
        // is. Subtracting from size avoids overflow: size 10, offset 4, byteCount 7 gives 6 < 7
        // and throws.
        if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
            throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
        }
    }
}
