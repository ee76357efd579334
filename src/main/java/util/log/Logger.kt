package util.log

import android.util.Log

/**
 * Log of notable app events: each line goes to logcat (tag "DiaryLogger") and the latest 100 are
 * kept in memory for a report.
 */
class Logger private constructor() {
    private val lines = ArrayDeque<String>()

    @Synchronized
    fun log(message: String) {
        Log.i(TAG, message)
        if (lines.size == MAX_LINES) lines.removeFirst()
        lines.addLast("${System.currentTimeMillis()} $message")
    }

    /** The kept lines, oldest first. */
    @Synchronized
    fun recentLines(): List<String> = lines.toList()

    companion object {
        private const val TAG = "DiaryLogger"
        private const val MAX_LINES = 100

        @JvmStatic
        val instance: Logger = Logger()
    }
}
