/*
 * An immutable result read through accessor methods. dayTypes keeps the list passed in rather than
 * a copy, so later changes by the caller show through.
 */
package model

/**
 * How steadily diaries were kept: the length of the current run of days with a diary, the longest
 * run, and one type per day of the last week, oldest first (1 a day with a diary, 2 today without
 * one yet, 3 an earlier day without one).
 */
class KeepDayModel(
    private val keepCount: Int,
    private val longestStreak: Int,
    private val dayTypes: List<Int>
) {
    fun keepCount(): Int = keepCount

    fun longestStreak(): Int = longestStreak

    fun dayTypes(): List<Int> = dayTypes

    override fun toString(): String =
        "KeepDayModel(keepCount=$keepCount, longestStreak=$longestStreak, dayTypes=$dayTypes)"
}
