/*
 * Reads diary display and editing preferences from DataStoreCore, with some defaults taken from
 * remote config flags. The time-format helpers share the list built by getTimeFormats, so a stored
 * pattern maps back to its position only while the 12- or 24-hour setting that produced it is
 * unchanged.
 */
package app.font

import android.content.Context
import app.evlezo.AppContext
import app.datastore.DataStoreCore
import app.stats.RemoteConfigManager2
import com.belritro.diary.journal.R

// Date only, date with time, and date with weekday and time, in the chosen 12- or 24-hour clock
fun getTimeFormats(context: Context) = if (DataStoreCore.getInstance().getBoolean("diary_time_12_hours", true)) {
    context.run {
        val dateFormat = getString(R.string.d2)
        arrayOf(dateFormat, "$dateFormat hh:mm a", "$dateFormat E hh:mm a")
    }
} else {
    context.run {
        val dateFormat = getString(R.string.d2)
        arrayOf(dateFormat, "$dateFormat HH:mm", "$dateFormat E HH:mm")
    }
}

/**
 * Returns the pattern's position in the current list, or 1 when nothing matches; e.g. an "HH:mm"
 * pattern saved before switching to the 12-hour clock finds no match and yields 1.
 */
fun indexOfTimeFormat(format: String): Int {
    val formats = getTimeFormats(AppContext.mAppInstance)
    formats.forEachIndexed { index, s ->
        if (s == format) {
            return index
        }
    }
    return 1
}

fun isDiaryAutoSave(): Boolean = DataStoreCore.getInstance().getBoolean("diary_auto_save", true)

fun getTimeFormat(): String {
    val dataStore = DataStoreCore.getInstance()
    // With nothing stored, the second pattern, date with time, is used.
    return dataStore.getString(
        "diary_time_format",
        getTimeFormats(AppContext.mAppInstance)[1]
    )
}

fun isDiaryStyleList(): Boolean {
    val dataStore = DataStoreCore.getInstance()
    // List style is the default only when the remote flag is exactly 1; a stored user choice takes
    // precedence.
    return dataStore.getBoolean(
        "diary_style_list",
        RemoteConfigManager2.getInstance()
            .getLong("is_test_default_diary_list_style") == 1L
    )
}

fun getWeekStart(): Int {
    val dataStore = DataStoreCore.getInstance()
    return dataStore.getInt(0, "diary_week_start")
}

fun isShowHomeTopImage(): Boolean {
    val dataStore = DataStoreCore.getInstance()
    return dataStore.getBoolean("show_home_top_image", true)
}

fun isShowMoodSelect(): Boolean {
    val dataStore = DataStoreCore.getInstance()

    val defaultValue =
        RemoteConfigManager2
            .getInstance()
            .getLong("is_not_show_mood_enter_edit_diary") != 1L

    return dataStore.getBoolean("show_mood_select", defaultValue)
}
