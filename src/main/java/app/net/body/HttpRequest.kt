package app.net.body

import java.net.URI

/**
 * The address of an HTTP request.
 */
class HttpRequest(val url: String) {
    /** The address as a URI, for proxy selection. */
    fun toUri(): URI = URI.create(url)
}
