/*
 * Both values live in DataStoreCore under two keys: a Long time and a "date#count" string.
 * getAdShowData rebuilds today's record and turns a stored count from any other date into 0.
 * recordAdShow reads that record first and then writes both keys, so the daily reset happens
 * lazily, on the first read or write of a new day.
 */
package androidx.window.layout

import app.datastore.DataStoreCore
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/*
 * When interstitial ads were shown: the time of the last one and how many were shown today. The
 * screens read these to space ads out and to cap them per day; whoever shows an interstitial
 * calls recordAdShow().
 */

private const val KEY_LAST_SHOW_TIME = "interstitial_ad_last_show_time"
private const val KEY_SHOW_DATA = "interstitial_ad_show_data"

/** How many interstitials were shown on date ("yyyy-MM-dd"). */
data class AdShowData(val date: String, val showCount: Int)

private fun today(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

/** Milliseconds of the last interstitial show, 0 when none was shown yet. */
fun getLastAdShowTime(): Long = DataStoreCore.getInstance().getLong(KEY_LAST_SHOW_TIME, 0L)

/** Today's interstitial shows; the count starts again at 0 each day. Stored as "date#count". */
fun getAdShowData(): AdShowData {
    val today = today()
    val stored = DataStoreCore.getInstance().getString(KEY_SHOW_DATA, "")
    val parts = stored.split("#")
    /**
     * Examples with D as today: "D#3" gives 3, another date gives 0, a value without "#" has one
     * part and gives 0, and "D#x" fails toIntOrNull and gives 0.
     */
    val count = if (parts.size == 2 && parts[0] == today) parts[1].toIntOrNull() ?: 0 else 0
    return AdShowData(today, count)
}

/** Notes an interstitial shown now: sets the last show time and adds one to today's count. */
fun recordAdShow() {
    val data = getAdShowData()
    val store = DataStoreCore.getInstance()
    store.putLong(KEY_LAST_SHOW_TIME, System.currentTimeMillis())
    store.putString(KEY_SHOW_DATA, "${data.date}#${data.showCount + 1}")
}
