/*
 * Reads the system clock on every access of time; nothing is cached.
 */
package app.time

/**
 * The current wall-clock time in milliseconds.
 */
object TimeManager {
    @JvmStatic
    val time: Long
        get() = System.currentTimeMillis()
}
