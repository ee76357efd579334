/*
 * Wraps a media type string and gives it back unchanged from toString.
 */
package app.net.body

/**
 * The media type of a request or response body, such as "application/json; charset=utf-8".
 */
class MediaType(private val mediaType: String) {
    override fun toString(): String = mediaType
}
