package app.font

import android.content.res.Resources

/**
 * What the home list's row look depends on, so the list can tell when rows must be rebuilt.
 */
object FontSettings {

    /**
     * Identifies the text scale the rows are drawn with (the system font scale, e.g. "1.15"); a
     * change means every row must be measured and drawn again.
     */
    @JvmStatic
    fun currentFontName(): String = Resources.getSystem().configuration.fontScale.toString()

    /**
     * True when diaries are listed in their own style (font in bold for date and title,
     * background), which is when the list caches each row's style.
     */
    @JvmStatic
    fun isBoldEnabled(): Boolean = isDiaryStyleList()
}

/**
 * Settings read while binding home list rows.
 */
object SessionHolder {

    /** The date pattern rows show, the user's chosen date-time format. */
    @JvmStatic
    fun getDateFormat(): String = getTimeFormat()

    /** True when rows take each diary's own font and background. */
    @JvmStatic
    fun isDiaryStyleEnabled(): Boolean = isDiaryStyleList()
}
