/*
 * Maps Kotlin values onto JsonWriter calls. writeMap writes the name/value pairs into an object
 * the caller has already begun. writeValue recurses through nested maps, iterables and arrays, and
 * opens and closes each object or array itself.
 */
package request

import android.util.JsonWriter

/** Writes plain values (maps, lists, strings, numbers, booleans, null) with a JsonWriter. */
object JsonWriterHelper {
    /**
     * Writes each entry of [map] as a name and value in the object being written; a null map
     * writes nothing. Entries with a null key are skipped.
     */
    @JvmStatic
    fun writeMap(jsonWriter: JsonWriter, map: Map<String?, Any?>?) {
        if (map == null) return
        for ((key, value) in map) {
            if (key == null) continue
            jsonWriter.name(key)
            writeValue(jsonWriter, value)
        }
    }

    /** Writes one value; anything that is not a plain value is written as its string form. */
    @JvmStatic
    fun writeValue(jsonWriter: JsonWriter, value: Any?) {
        // Branch order matters: Double and Float are matched before the general Number case, so a
        // Float is written as a double while Int or Long go through value(Number).
        when (value) {
            null -> jsonWriter.nullValue()
            is String -> jsonWriter.value(value)
            is Boolean -> jsonWriter.value(value)
            is Double -> jsonWriter.value(value)
            is Float -> jsonWriter.value(value.toDouble())
            is Number -> jsonWriter.value(value)
            is Map<*, *> -> {
                jsonWriter.beginObject()
                for ((key, item) in value) {
                    if (key == null) continue
                    jsonWriter.name(key.toString())
                    writeValue(jsonWriter, item)
                }
                jsonWriter.endObject()
            }
            is Iterable<*> -> {
                jsonWriter.beginArray()
                for (item in value) writeValue(jsonWriter, item)
                jsonWriter.endArray()
            }
            is Array<*> -> writeValue(jsonWriter, value.asList())
            else -> jsonWriter.value(value.toString())
        }
    }
}
