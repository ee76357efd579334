/*
 * Wraps an already-buffered source with an optional media type and a length given by the caller,
 * not measured from the buffer.
 */
package app.net.body

import stream.DataBuffer
import stream.DataSource

internal class SourceResponseBody  constructor(source: DataBuffer, val mediaType: MediaType?,
        val length: Long) : ResponseBody() {

    override fun contentLength(): Long {
        return length
    }

    override fun contentType(): MediaType? {
        return mediaType
    }

    /**
     * Stored once, so every source() call, including the one made by close(), gets this same
     * instance.
     */
    val source: DataSource = source
    override fun source(): DataSource {
        return source
    }

}
