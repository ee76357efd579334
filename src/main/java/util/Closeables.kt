package util

import java.io.Closeable

/** Closing without caring about failures. */
object Closeables {
    /** Closes closeable, ignoring null and any exception except a runtime one. */
    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (rethrown: RuntimeException) {
            throw rethrown
        } catch (ignored: Exception) {
        }
    }
}
