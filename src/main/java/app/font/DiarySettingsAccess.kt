/*
 * Gives Java and Kotlin callers object-qualified names for the diary settings functions of this
 * package. Every member passes its arguments straight through and returns the result unchanged.
 */
package app.font

import android.content.Context

/**
 * Named access to the diary settings kept as top-level functions in DiarySettings.kt, for callers
 * that write DiarySettings.xxx() (Kotlin and Java alike).
 */
object DiarySettings {
    /**
     * The app.font prefix is required: an unqualified call inside this object would resolve to the
     * member itself and recurse forever.
     */
    @JvmStatic
    fun getWeekStart(): Int = app.font.getWeekStart()

    @JvmStatic
    fun getTimeFormat(): String = app.font.getTimeFormat()

    @JvmStatic
    fun getTimeFormats(context: Context): Array<String> = app.font.getTimeFormats(context)

    @JvmStatic
    fun indexOfTimeFormat(format: String): Int = app.font.indexOfTimeFormat(format)

    @JvmStatic
    fun isDiaryStyleList(): Boolean = app.font.isDiaryStyleList()
}

/**
 * The time-format choices of the settings dialog: the formats for the current clock setting, the
 * index (radio id) of a format, and the stored format.
 */
object TimeFormats {
    @JvmStatic
    fun getFormats(context: Context): Array<String> = app.font.getTimeFormats(context)

    /**
     * The radio id is the format's index among the choices, so the dialog's radio buttons must
     * follow the order of getFormats.
     */
    @JvmStatic
    fun getRadioId(format: String): Int = app.font.indexOfTimeFormat(format)

    @JvmStatic
    fun getCurrentFormat(): String = app.font.getTimeFormat()
}
