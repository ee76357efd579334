/*
 * Declares the single writeParams hook that receives the caller's JsonWriter.
 */
package request

import android.util.JsonWriter

/** Something that writes its parameters into a JSON request body (as a "params" object). */
interface DiaryTagAddListener {
    fun writeParams(jsonWriter: JsonWriter)
}
