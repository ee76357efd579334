/*
 * Answers app-wide setting questions for both Java and Kotlin callers. Every language check
 * derives from getLanguage, which reads the saved tag and falls back to a tag built from the
 * system locale. The text size checks read the font scale, and the diary checks delegate to the
 * app.font functions. Nothing is cached, so each call reflects the current stored value and
 * configuration.
 */
package settings

import android.content.res.Resources
import android.text.TextUtils
import android.view.View
import app.evlezo.AppContext
import app.datastore.DataStoreCore
import app.font.getTimeFormat
import app.font.getWeekStart
import app.font.isDiaryAutoSave
import app.font.isDiaryStyleList
import app.font.isShowMoodSelect
import java.util.Locale

/**
 * The user's app settings that are not tied to one screen: the app language, the system text size,
 * and the diary preferences of the settings page.
 *
 * The language is the tag the language dialog saves under "current_language" ("en", "de",
 * "zh-CN", "zh-HK", "zh-TW", ...). Until the user picks one it follows the system language,
 * mapped to the same tags.
 */
object AppSettings {
    /**
     * Changing this key would make every saved choice unreadable, so all users would fall back to
     * the system language.
     */
    private const val KEY_LANGUAGE = "current_language"

    /** The app language tag, such as "en", "pt" or "zh-TW". */
    @JvmStatic
    fun getLanguage(): String {
        // With an empty default, a missing key and a saved empty string both fall back to the
        // system language, which is worked out again on each call and never saved.
        val stored = DataStoreCore.getInstance().getString(KEY_LANGUAGE, "")
        return stored.ifEmpty { systemLanguage() }
    }

    /** The same tag as getLanguage(), as a property. */
    @JvmStatic
    val language: String
        /**
         * The JvmName is needed because the property's default JVM getter would be getLanguage(),
         * which clashes with the function above.
         */
        @JvmName("languageTag") get() = getLanguage()

    /**
     * Returns exactly getLanguage(), like getCurrentAndSystemLanguage below, so both already
     * include the system fallback.
     */
    @JvmStatic
    fun getCurrentLanguage(): String = getLanguage()

    /** The chosen language, or the system one when none was chosen. */
    @JvmStatic
    fun getCurrentAndSystemLanguage(): String = getLanguage()

    /** The language without its region: "zh" for "zh-TW", "en" for "en". */
    @JvmStatic
    fun getLanguageCode(): String = getLanguage().substringBefore('-')

    /** The language code used to pick per-language content. */
    @JvmStatic
    fun getDefaultLanguage(): String = getLanguageCode()

    /** The system language as one of the app's tags; Chinese keeps its script or region. */
    private fun systemLanguage(): String {
        // Reads the system configuration rather than the app's, so a locale the app applied to its
        // own resources does not change the result.
        val configuration = Resources.getSystem().configuration
        // When the locale list is empty, the JVM default locale is used instead of indexing an
        // empty list.
        val locale = if (configuration.locales.isEmpty) Locale.getDefault() else configuration.locales[0]
        return when (val code = locale.language) {
            "zh" -> when {
                // Order matters because script is checked before country: zh-Hant-HK gives zh-HK,
                // zh-Hant-MO gives zh-TW, and zh-MO without a script gives zh-HK.
                locale.script == "Hant" && locale.country == "HK" -> "zh-HK"
                locale.script == "Hant" -> "zh-TW"
                locale.country == "HK" || locale.country == "MO" -> "zh-HK"
                // Any other Chinese locale, for example zh-SG or plain zh, maps to zh-CN.
                locale.country == "TW" -> "zh-TW"
                else -> "zh-CN"
            }
            // Android has used both codes for Indonesian; the app's tag is "in".
            "id" -> "in"
            "" -> "en"
            else -> code
        }
    }

    /**
     * These checks compare only the part before the hyphen, so a stored "pt-BR" would still count
     * as Portuguese.
     */
    @JvmStatic fun isEnglish(): Boolean = getLanguageCode() == "en"
    @JvmStatic fun isSpanish(): Boolean = getLanguageCode() == "es"
    @JvmStatic fun isPortuguese(): Boolean = getLanguageCode() == "pt"
    @JvmStatic fun isJapanese(): Boolean = getLanguageCode() == "ja"
    @JvmStatic fun isArabic(): Boolean = getLanguageCode() == "ar"
    @JvmStatic fun isThai(): Boolean = getLanguageCode() == "th"
    @JvmStatic fun isRussian(): Boolean = getLanguageCode() == "ru"

    /** Any Chinese, simplified or traditional. */
    @JvmStatic fun isChinese(): Boolean = getLanguageCode() == "zh"
    /**
     * Exact tag match: only "zh-CN" counts, and a stored bare "zh" does not.
     */
    @JvmStatic fun isSimplifiedChinese(): Boolean = getLanguage() == "zh-CN"
    @JvmStatic fun isZhHans(): Boolean = isSimplifiedChinese()

    /** Traditional Chinese as used in Taiwan. */
    @JvmStatic fun isTraditionalChinese(): Boolean = getLanguage() == "zh-TW"
    /**
     * Only the exact "zh-HK" tag; the isHongKongChinese and isZhHant aliases share this result.
     */
    @JvmStatic fun isHongKong(): Boolean = getLanguage() == "zh-HK"
    @JvmStatic fun isHongKongChinese(): Boolean = isHongKong()

    /** Either traditional-script Chinese: Taiwan or Hong Kong. */
    @JvmStatic fun usesTraditionalScript(): Boolean = isTraditionalChinese() || isHongKong()
    @JvmStatic fun isZhHant(): Boolean = usesTraditionalScript()

    /** True when the app language is written right to left (Arabic, for example). */
    @JvmStatic
    fun isRtl(): Boolean =
        TextUtils.getLayoutDirectionFromLocale(Locale.forLanguageTag(getLanguage())) == View.LAYOUT_DIRECTION_RTL

    /**
     * The locale for a language number of the picture selector's language setting: 0 Chinese,
     * 1 traditional Chinese, 2 English, 3 Korean, 4 German, 5 French, 6 Japanese, 7 Vietnamese,
     * 8 Spanish, 9 Portuguese, 10 Arabic, 11 Russian; other numbers give the system locale.
     */
    @JvmStatic
    fun localeOf(language: Int): Locale = when (language) {
        // Numbers 0 and 1 use the Java constants for mainland and Taiwan Chinese, so there is no
        // Hong Kong entry. Negative or unlisted numbers such as 12 fall back to the default locale
        // as it is at call time.
        0 -> Locale.SIMPLIFIED_CHINESE
        1 -> Locale.TRADITIONAL_CHINESE
        2 -> Locale.ENGLISH
        3 -> Locale.KOREA
        4 -> Locale.GERMANY
        5 -> Locale.FRANCE
        6 -> Locale.JAPAN
        7 -> Locale("vi")
        8 -> Locale("es", "ES")
        9 -> Locale("pt", "PT")
        10 -> Locale("ar", "AE")
        11 -> Locale("ru", "RU")
        else -> Locale.getDefault()
    }

    /**
     * Read on each call rather than cached. The size checks below use half-open ranges, so 1.3
     * counts as extra large and not large, and 1.0 or 1.1 matches none of them.
     */
    private fun fontScale(): Float = AppContext.getApp().resources.configuration.fontScale

    /** System text size "large" (font scale from 1.15 up to 1.3). */
    @JvmStatic fun isTextScaleLarge(): Boolean = fontScale().let { it >= 1.15f && it < 1.3f }

    /** System text size "extra large" (font scale from 1.3 up to 1.5). */
    @JvmStatic fun isTextScaleXLarge(): Boolean = fontScale().let { it >= 1.3f && it < 1.5f }

    /** Any larger system text size (font scale 1.5 and more). */
    @JvmStatic fun isTextScaleHuge(): Boolean = fontScale() >= 1.5f

    /** The date-time pattern chosen for diary times. */
    @JvmStatic fun timeFormat(): String = getTimeFormat()

    /** The first day of the week: 1 Sunday, 2 Monday, 7 Saturday, 0 when not chosen. */
    @JvmStatic fun weekStart(): Int = getWeekStart()

    /** Whether the mood picker opens when a new diary is started. */
    @JvmStatic fun isOpenShowMood(): Boolean = isShowMoodSelect()

    /**
     * Delegates to isDiaryAutoSave with no caching or default of its own.
     */
    @JvmStatic fun isAutoSave(): Boolean = isDiaryAutoSave()

    /** Whether the diary list shows entries with their style. */
    @JvmStatic fun isShowStyleList(): Boolean = isDiaryStyleList()

    /**
     * Qualified with its package because inside this object the bare name would resolve to this
     * member and call itself.
     */
    @JvmStatic fun isShowHomeTopImage(): Boolean = app.font.isShowHomeTopImage()

    /** The language tag recorded with the push token (the "language" of the token entry). */
    @JvmStatic fun getAppId(): String = getLanguage()
}
