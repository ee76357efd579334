/*
 * An immutable pair exposed through accessor methods rather than properties, so Java and Kotlin
 * callers alike call timestamp() and value().
 */
package model

/**
 * The mood score of one day for the statistics chart: the day's first diary time (epoch
 * milliseconds) and the average score of its diaries.
 */
class DayScore(private val timestamp: Long, private val value: Float) {
    fun timestamp(): Long = timestamp

    fun value(): Float = value

    override fun toString(): String = "DayScore(timestamp=$timestamp, value=$value)"
}
