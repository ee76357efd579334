/*
 * Holds the style of edited text (alignment, size code, color and font) and turns those stored
 * codes into Android values. Defaults come from init, whose font depends on the app language, and
 * String.fromJson rebuilds an instance, falling back to a fresh default on any failure. The
 * companion resolves font, size and color. resolveTypeface and sizeForLevel map the font and size
 * codes, and colorFromText maps textColor through COLOR_LIST. Caught exceptions are reported
 * through ExceptionReport and answered with a default instead of being thrown.
 */
package diary.model

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import app.font.FontRegistry
import com.belritro.diary.journal.R
import com.belritro.zandroid.plugin.api.exceptionreport.ExceptionReport
import app.evlezo.AppContext
import font.FontLoader
import json.JsonUtils
import model.ColorModel as ColorEntry
import settings.AppSettings

class EditTextStyleConfig {
    var textAlign: Int = ALIGN_LEFT
    var textSize: Int = SIZE_H3
    /**
     * Starts as the first COLOR_LIST hex string, so getColor takes the "#" parse path; a numeric
     * id stored as text is also accepted and looked up instead.
     */
    var textColor: String = COLOR_LIST[0].hex
    var textFont: Int = FONT_NORMAL
    var textFontName: String = ""

    /**
     * Runs on every construction, including the fallback in fromJson, and reads AppSettings at
     * that moment, so two defaults made under different languages can differ in font.
     */
    init {
        // These languages use the system font instead of the bundled Merriweather font.
        if (!AppSettings.isChinese() && !AppSettings.isTraditionalChinese() && !AppSettings.isJapanese() &&
            "ko" != AppSettings.getLanguageCode() && "hi" != AppSettings.getLanguageCode() &&
            !AppSettings.isArabic() && !AppSettings.isRussian()
        ) {
            textFont = FONT_CUSTOM
            textFontName = "Merriweather.ttf"
        } else {
            textFont = FONT_NORMAL
            textFontName = ""
        }
    }

    /** Resolve [textColor], either a color id or a "#" color string, to an actual color. */
    fun getColor(): Int = colorFromText(textColor)

    override fun toString(): String =
        "EditTextStyleConfig(textAlign=$textAlign, textSize=$textSize, textColor=$textColor, textFont=$textFont, textFontName='$textFontName')"

    companion object {
        const val ALIGN_LEFT = 0
        const val ALIGN_CENTER = 1
        const val ALIGN_RIGHT = 2

        const val FONT_NORMAL = 0
        const val FONT_BOLD = 1
        const val FONT_ITALIC = 2
        const val FONT_CUSTOM = 3

        /**
         * Size codes are ids, not an ordered scale: SIZE_H1 is 4 while SIZE_H2 is 0, so compare by
         * constant and let sizeForLevel turn them into sizes.
         */
        const val SIZE_H2 = 0
        const val SIZE_H3 = 1
        const val SIZE_H4 = 2
        const val SIZE_H5 = 3
        const val SIZE_H1 = 4

        const val COLOR_ORANGE = 1
        const val COLOR_YELLOW = 2
        const val COLOR_GREEN = 3
        const val COLOR_BLUE = 4
        const val COLOR_PURPLE = 5
        const val COLOR_RED = 6
        const val COLOR_POWDER = 7
        const val COLOR_GRAY = 8
        const val COLOR_WHITE = 9
        const val COLOR_BLACK = 0
        const val COLOR_BLACK_66 = 10
        const val COLOR_BLACK_99 = 11
        const val COLOR_DARK_RED = 12
        const val COLOR_INDIA_RED = 13
        const val COLOR_DARK_GREEN = 14
        const val COLOR_SPRING_GREEN = 15
        const val COLOR_ROYA_BLUE = 16
        const val COLOR_PURPLE_BLUE = 17
        const val COLOR_PINK = 18
        const val COLOR_WOOD_YELLOW = 19

        /**
         * Entries are in list order, not id order, and ids 0 to 19 each appear exactly once; index
         * 0 holds the COLOR_BLACK entry, which is the default textColor and the fallback in
         * colorFromText.
         */
        private val COLOR_LIST = arrayOf(
            ColorEntry(COLOR_BLACK, "#FF333333"),
            ColorEntry(COLOR_BLACK_66, "#FF666666"),
            ColorEntry(COLOR_BLACK_99, "#FF999999"),
            ColorEntry(COLOR_DARK_RED, "#B08B0000"),
            ColorEntry(COLOR_INDIA_RED, "#B0CD5C5C"),
            ColorEntry(COLOR_ORANGE, "#B0f2914a"),
            ColorEntry(COLOR_YELLOW, "#B0fff45c"),
            ColorEntry(COLOR_WOOD_YELLOW, "#B0DEB887"),
            ColorEntry(COLOR_DARK_GREEN, "#B0006400"),
            ColorEntry(COLOR_SPRING_GREEN, "#B000FF7F"),
            ColorEntry(COLOR_GREEN, "#B022ad38"),
            ColorEntry(COLOR_ROYA_BLUE, "#B04169E1"),
            ColorEntry(COLOR_BLUE, "#B000b8ee"),
            ColorEntry(COLOR_PURPLE_BLUE, "#B07B68EE"),
            ColorEntry(COLOR_PURPLE, "#B05f52a1"),
            ColorEntry(COLOR_RED, "#B0dc3374"),
            ColorEntry(COLOR_PINK, "#B0FF69B4"),
            ColorEntry(COLOR_POWDER, "#B0ef7175"),
            ColorEntry(COLOR_GRAY, "#B0E5E5E5"),
            ColorEntry(COLOR_WHITE, "#FFFFFFFF")
        )

        /**
         * Returns the same array instance, not a copy, so any write by a caller changes what
         * colorFromText resolves.
         */
        fun getColorList(): Array<ColorEntry> = COLOR_LIST

        /**
         * Resolve a font constant (FONT_NORMAL, FONT_BOLD, FONT_ITALIC, FONT_CUSTOM)
         * to a Typeface. A custom font that fails to load falls back to [Typeface.DEFAULT];
         * other values use the bundled R.font.af font.
         */
        @SuppressLint("RestrictedApi")
        fun resolveTypeface(font: Int, fontName: String): Typeface {
            return when (font) {
                FONT_NORMAL -> Typeface.defaultFromStyle(Typeface.NORMAL)
                FONT_BOLD -> Typeface.defaultFromStyle(Typeface.BOLD)
                FONT_ITALIC -> Typeface.defaultFromStyle(Typeface.ITALIC)
                FONT_CUSTOM -> {
                    var tf: Typeface? = null
                    // Any exception from FontRegistry is reported and swallowed, so this branch
                    // always yields a non-null Typeface.
                    try {
                        tf = FontRegistry.getTypeface(fontName)
                    } catch (exception: Exception) {
                        ExceptionReport.reportException(exception)
                    }
                    tf ?: Typeface.DEFAULT
                }
                else -> {
                    FontLoader.load(AppContext.getApp(), R.font.af) ?: Typeface.DEFAULT
                }
            }
        }

        /** Resolves the typeface of an [EditTextStyleConfig]. */
        fun createTypeface(config: EditTextStyleConfig): Typeface {
            return resolveTypeface(config.textFont, config.textFontName)
        }

        /**
         * Level codes map to fixed sizes and any other value is taken as a literal size. Example:
         * SIZE_H1 (4) gives 20f, 24 gives 24f, and 5 becomes 5f, which the range check turns into
         * 16f.
         */
        fun sizeForLevel(textSize: Int): Float {
            val s = when (textSize) {
                SIZE_H1 -> 20f
                SIZE_H2 -> 18f
                SIZE_H3 -> 16f
                SIZE_H4 -> 14f
                SIZE_H5 -> 12f
                else -> textSize.toFloat()
            }
            // Sizes outside 10..30 fall back to the default size.
            if (s < 10 || s > 30) {
                return 16f
            }
            return s
        }

        fun resolveSize(config: EditTextStyleConfig): Float {
            return sizeForLevel(config.textSize)
        }

        /** Text without a leading "#" is a color id looked up in the color list. */
        fun colorFromText(text: String): Int {
            if (!text.startsWith("#")) {
                // Stays 0 when the text is not an integer, so "abc" resolves to the COLOR_BLACK
                // entry; an unknown id such as 99 falls back to COLOR_LIST[0] below, the same
                // entry.
                var colorId = 0
                try {
                    colorId = text.toInt()
                } catch (exception: Exception) {
                    ExceptionReport.reportException(exception)
                }
                val colorStr = COLOR_LIST.firstOrNull { it.id == colorId }?.hex ?: COLOR_LIST[0].hex
                return Color.parseColor(colorStr)
            }
            var parsedColor: Int
            // Color.parseColor throws IllegalArgumentException on an unknown format such as "#12";
            // that is reported and the first list color is used instead.
            try {
                parsedColor = Color.parseColor(text)
            } catch (exception: Exception) {
                ExceptionReport.reportException(exception)
                parsedColor = Color.parseColor(COLOR_LIST[0].hex)
            }
            return parsedColor
        }

        /**
         * Declared inside the companion, so callers need the companion in scope. A parse exception
         * or a null result both yield a new default config, whose font again comes from init.
         */
        fun String.fromJson(): EditTextStyleConfig {
            var config: EditTextStyleConfig? = null
            try {
                config = JsonUtils.parse(EditTextStyleConfig::class.java, this) as EditTextStyleConfig?
            } catch (e: Exception) {
                ExceptionReport.reportException(e)
            }
            return config ?: EditTextStyleConfig()
        }
    }
}
