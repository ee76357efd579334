/*
 * Keeps a per-day count of launcher starts as one "date#count" string in DataStoreCore. The count
 * is reset whenever the stored date is not today's.
 */
package app.font

import app.datastore.DataStoreCore
import dates.DateFormatter

/**
 * Counts launcher starts per day under "enter_launch_count_for_today", stored as "date#count" with
 * the same date string EventTracker.logWelcomeEvent reads it with.
 */
object LaunchTracker {

    private const val KEY = "enter_launch_count_for_today"

    /**
     * One more launch today: a stored count from an earlier day, or an unreadable one, starts over
     * at 1.
     */
    @JvmStatic
    fun onLauncherStart() {
        val today = DateFormatter.today()
        val stored = DataStoreCore.getInstance().getString(KEY, "")
        // For example, "<today>#3" becomes "<today>#4"; an empty or "#"-less string splits into
        // one part and gives 1; a count that is not a number counts as 0 and also gives 1.
        val parts = stored.split("#")
        var count = 1
        if (parts.size >= 2 && parts[0] == today) {
            count = (parts[1].toIntOrNull() ?: 0) + 1
        }
        DataStoreCore.getInstance().putString(KEY, "$today#$count")
    }
}
