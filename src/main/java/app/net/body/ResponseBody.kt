package app.net.body

import stream.DataSource
import util.Closeables
import java.io.Closeable

abstract class ResponseBody: Closeable {
    companion object {}

    /** Returns the content length.  */
    abstract fun contentLength(): Long

    /** Returns the media type of this body, if known.  */
    abstract  fun contentType(): MediaType?

    /** Returns the response as a stream.  */
    abstract fun source(): DataSource

    /** Closes the source of this response body.  */
    final override fun close() {
        // Closing goes through source(), so whatever stream a subclass returns is the one closed,
        // and close errors are not thrown.
        Closeables.closeQuietly(source())
    }
}
