/*
 * Pairs a byte range with a media type, reporting the range length and writing exactly that slice
 * of the array into a sink.
 */
package app.net.body

import androidx.datastore.preferences.protobuf.n_2
import stream.DataSink

class ByteArrayResponseBody(
    val bytes: ByteArray,
    val mediaType: MediaType,
    val length: Int,
    val offset: Int
) :
    n_2() {

    override fun b(): Long {
        return length.toLong()
    }

    override fun c(): MediaType? {
        return mediaType
    }

    override fun j(sink: DataSink) {
        // Only the length bytes starting at offset are written.
        sink.write(offset, bytes, length)
    }
}
