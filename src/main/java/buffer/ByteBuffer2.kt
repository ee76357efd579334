/*
 * Exposes the array as a plain Java field; its length never changes.
 */
package buffer

/** A fixed-size byte array that readers fill and parse from the start. */
class ByteBuffer2(size: Int) {
    @JvmField
    val data: ByteArray = ByteArray(size)
}
