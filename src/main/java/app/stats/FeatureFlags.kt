/*
 * Decides from the DataStoreCore settings whether the light or the dark diary theme applies right
 * now. It also derives a highlight colour and a lock-screen visibility from the same store. Every
 * theme query goes through isEnabled, which reads the settings afresh on each call, so a change in
 * the theme dialog shows on the next query with no cache to clear. In automatic mode the current
 * wall-clock minute is compared with a day window that minutesOfDay parses, falling back to the
 * default bounds when the stored text is malformed.
 */
package app.stats

import android.graphics.Color
import androidx.core.app.NotificationCompat
import app.datastore.DataStoreCore
import java.util.Calendar

/**
 * The diary theme as the screens need it: whether the light or the dark theme is in effect, and
 * the colours and notification privacy that follow from the settings.
 *
 * The theme dialog saves "diary_theme_style_is_light" (light or dark) and
 * "diary_theme_light_dark_auto"; in automatic mode the light theme is used from
 * "diary_day_time_start" until "diary_day_time_end" ("HH:mm", 06:00 and 20:00 by default) and
 * the dark theme for the rest of the day.
 */
object FeatureFlags {
    /** The accent colours of the light styles 1 to 10 ("diary_theme_style"), as in the theme dialog. */
    private val styleColors = intArrayOf(
        Color.parseColor("#049CFC"),
        Color.parseColor("#6D94F3"),
        Color.parseColor("#F2914A"),
        Color.parseColor("#F3BE2F"),
        Color.parseColor("#409891"),
        Color.parseColor("#81BA62"),
        Color.parseColor("#5F52A1"),
        Color.parseColor("#DC3374"),
        Color.parseColor("#E6729B"),
        Color.parseColor("#4E3D43"),
    )

    /** True while the light theme is in effect. */
    @JvmStatic
    val isLightTheme: Boolean
        /**
         * Java callers reach this getter as lightThemeInEffect(); every read reruns isEnabled
         * rather than holding a value.
         */
        @JvmName("lightThemeInEffect") get() = isEnabled()

    /** True while the light theme is in effect (in automatic mode, during the day hours). */
    @JvmStatic
    fun isEnabled(): Boolean {
        val store = DataStoreCore.getInstance()
        // With automatic mode off, the stored light or dark choice decides alone and the clock is
        // never read.
        if (!store.getBoolean("diary_theme_light_dark_auto", false)) {
            return store.getBoolean("diary_theme_style_is_light", true)
        }
        // Each bound falls back to its own default in minutes, 360 and 1200, when the stored text
        // does not parse.
        val start = minutesOfDay(store.getString("diary_day_time_start", "06:00"), 6 * 60)
        val end = minutesOfDay(store.getString("diary_day_time_end", "20:00"), 20 * 60)
        // Local time as minutes after midnight: 14:30 gives 870, inside the default window 360
        // until 1200, so the light theme is in effect. For start 22:00 (1320) and end 06:00 (360),
        // 23:00 (1380) is light and 12:00 (720) is dark. If start equals end the window is empty
        // and the theme is dark all day.
        val now = Calendar.getInstance().let { it[Calendar.HOUR_OF_DAY] * 60 + it[Calendar.MINUTE] }
        // A day that wraps past midnight (start after end) is light outside [end, start).
        return if (start <= end) now in start until end else now >= start || now < end
    }

    /**
     * Gives the same answer as isEnabled, under another name that callers use.
     */
    @JvmStatic fun isFeatureEnabled(): Boolean = isEnabled()

    /** The light theme styles (and the light status bar) apply. */
    @JvmStatic fun isDiaryThemeEnabled(): Boolean = isEnabled()

    /**
     * The three dark queries below are the negation of isEnabled, so all of them flip together
     * when automatic mode crosses a window bound.
     */
    @JvmStatic fun isDarkTheme(): Boolean = !isEnabled()

    @JvmStatic fun isDarkMode(): Boolean = !isEnabled()

    @JvmStatic fun isNightMode(): Boolean = !isEnabled()

    /**
     * The colour that marks search matches: the accent of the chosen light style, or a light grey
     * that stands out on the dark theme.
     */
    @JvmStatic
    fun highlightColor(): Int {
        // On the dark theme the chosen style is ignored and a fixed grey is returned.
        if (!isEnabled()) {
            return Color.parseColor("#E0E0E0")
        }
        // Style numbers are 1-based, so style 1 maps to index 0 of styleColors.
        val style = DataStoreCore.getInstance().getInt(1, "diary_theme_style")
        // An out-of-range style such as 0 or 11 gives index -1 or 10, which getOrElse turns into
        // the first colour instead of throwing.
        return styleColors.getOrElse(style - 1) { styleColors[0] }
    }

    /**
     * Lock-screen visibility of reminder notifications: private (content hidden) when the diary is
     * locked by a PIN or a pattern, public otherwise.
     */
    @JvmStatic
    fun getNotificationVisibility(): Int {
        val store = DataStoreCore.getInstance()
        // Either a stored PIN or a stored pattern counts as locked; an absent key reads as the
        // empty default and so counts as unlocked.
        val locked = store.getString("pin_code", "").isNotEmpty() ||
            store.getString("pattern_pwd", "").isNotEmpty()
        return if (locked) NotificationCompat.VISIBILITY_PRIVATE else NotificationCompat.VISIBILITY_PUBLIC
    }

    /** "HH:mm" as minutes after midnight; fallback when the text is not such a time. */
    private fun minutesOfDay(time: String, fallback: Int): Int {
        // Only the first two pieces are used, so "07:30:15" parses as 07:30, and "7:5" passes as
        // 07:05, giving 425.
        val parts = time.split(":")
        val hours = parts.getOrNull(0)?.trim()?.toIntOrNull()
        val minutes = parts.getOrNull(1)?.trim()?.toIntOrNull()
        // Missing, non-numeric or out-of-range parts, such as "24:00" or "ab:cd", give the
        // fallback.
        if (hours == null || minutes == null || hours !in 0..23 || minutes !in 0..59) {
            return fallback
        }
        // For example, "20:00" gives 20 * 60 + 0 = 1200.
        return hours * 60 + minutes
    }
}
