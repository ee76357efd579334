/*
 * Defines what a request body must provide: its length, its media type, and a way to write its
 * bytes to a DataSink.
 */
package androidx.datastore.preferences.protobuf

import app.net.body.MediaType
import stream.DataSink

/**
 * Content sent as an HTTP request body: its length b() in bytes (-1 when unknown), its media type
 * c() and j(), which writes the bytes to the sink.
 */
@Suppress("ClassName")
abstract class n_2 {
    abstract fun b(): Long

    abstract fun c(): MediaType?

    abstract fun j(sink: DataSink)
}
