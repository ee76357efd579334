/*
 * Orders numbers by their Int values through v_2.e. Fractions are truncated first, so 2.7 and 2.2
 * both reach it as 2.
 */
package statistics

import androidx.activity.v_2
import java.util.Comparator

class IntComparator<T: Number>: Comparator<T> {
  override fun compare(p0: T, p1: T): Int {
    return v_2.e(p0.toInt(),p1.toInt())
  }
}
