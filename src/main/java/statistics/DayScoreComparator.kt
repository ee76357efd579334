/*
 * Orders DayScore values by passing both timestamps to v_2.e and returning its result.
 */
package statistics

import androidx.activity.v_2
import model.DayScore

internal class DayScoreComparator() : Comparator<DayScore> {

    override fun compare(o1: DayScore, o2: DayScore): Int {
        return v_2.e(o1.timestamp(), o2.timestamp())
    }

}
