/*
 * Builds each name from a timestamp taken per call plus a process-wide AtomicInteger, so calls
 * within one millisecond still differ.
 */
package media

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

/**
 * Makes file names that do not repeat within the app's life: the prefix, the current time to the
 * millisecond and a running number, e.g. "CMP_20240131_154512_123_0".
 */
object UniqueNameGenerator {
    private val counter = AtomicInteger()

    @JvmStatic
    fun generate(prefix: String): String {
        // A new SimpleDateFormat is made per call, because one instance must not be shared between
        // threads.
        val time = SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(Date())
        return prefix + time + "_" + counter.getAndIncrement()
    }
}
