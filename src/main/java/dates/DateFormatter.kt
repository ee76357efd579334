package dates

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Day strings used as keys for per-day counters. */
object DateFormatter {
    /** Today's date as "yyyyMMdd" in the device's time zone, e.g. "20240307". */
    @JvmStatic
    fun today(): String = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())
}
