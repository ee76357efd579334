/*
 * Loads a recall push message bundled as an asset whose file name includes the type, and returns
 * its text, or an empty string when the asset cannot be read.
 */
package app.font

import android.content.Context
import com.belritro.zandroid.plugin.api.exceptionreport.ExceptionReport
import java.io.BufferedReader
import java.io.InputStreamReader

class PushContentLoader(
    private val context: Context,
    private val type: String
) {
    // Reads the bundled push content for the given type; returns an empty string on failure
    fun load(): String = try {
        val inputStream = context.getAssets()
            .open("push/recall/push_content_$type.json")
        val sb = StringBuffer()

        BufferedReader(InputStreamReader(inputStream)).use { reader ->
            try {
                while (true) {
                    // Lines are appended without their line breaks, so a multi-line file comes
                    // back as one line.
                    val line: String = reader.readLine() ?: break
                    sb.append(line)
                }
            } catch (e: Throwable) {
                ExceptionReport.reportException(e)
                throw e
            }
            Unit
        }

        sb.toString()
    } catch (e: Exception) {
        ExceptionReport.reportException(e)
        ""
    }
}
