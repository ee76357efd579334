/*
 * An extension that turns any value, null included, into JSON through JsonUtils. A runtime
 * exception becomes a null result.
 */
@file:JvmName("JsonExt")

package json

/** This value as JSON text (Gson); null when it cannot be written. */
fun Any?.toJson(): String? = try {
    JsonUtils.toJson(this)
} catch (e: RuntimeException) {
    null
}
