/*
 * Normalises text line by line and rebuilds it in a StringBuilder; null input yields an empty
 * string.
 */
package app.display

/**
 * Prepares text for sharing or copying.
 */
object TextFormatter {

    /**
     * Unifies line breaks to \n, drops trailing spaces on each line, collapses runs of more than
     * one empty line into one, and trims the ends. "a \r\n\r\n\r\nb" becomes "a\n\nb".
     */
    @JvmStatic
    fun format(text: String?): String {
        if (text == null) return ""
        // The \r\n pair is replaced before a lone \r, so a Windows line break becomes one newline,
        // not two.
        val lines = text.replace("\r\n", "\n").replace('\r', '\n').split("\n").map { it.trimEnd() }
        val builder = StringBuilder()
        var emptyRun = 0
        for (line in lines) {
            if (line.isEmpty()) {
                emptyRun++
                if (emptyRun > 1) continue
            } else {
                emptyRun = 0
            }
            // Empty lines before the first line of text are never appended, and only the first
            // empty line of a run gets past the emptyRun check above.
            if (builder.isNotEmpty() || line.isNotEmpty()) builder.append(line).append('\n')
        }
        // trim removes the final newline and any trailing empty line.
        return builder.toString().trim()
    }
}
