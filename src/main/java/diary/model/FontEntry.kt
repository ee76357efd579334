package diary.model

/**
 * One font of the font list, read from JSON: its id, the file name shown to the user, and the name
 * of the bundled font resource.
 */
data class FontEntry(
    val fontId: Int,
    val fontName: String,
    val fontResName: String
)
