/*
 * Sorts quote background names numerically instead of as text, so quote_bg_10_1.webp comes after
 * quote_bg_9_1.webp.
 */
package app.font

import androidx.activity.v_2
import com.belritro.zandroid.plugin.api.exceptionreport.ExceptionReport
import java.util.Comparator

// Orders "quote_bg_<n>_1.webp" names by n; unparsable names count as 0
class QuoteBgOneComparator<T> : Comparator<T> {

    override fun compare(t: T, t1: T): Int {
        var i1 = 0
        var i2 = 0
        try {
            // Removing both fixed parts leaves the number, e.g. quote_bg_12_1.webp becomes 12; a
            // non-String item fails the cast and is caught as well.
            i1 = Integer.parseInt(
                (t as String).replace("quote_bg_", "").replace("_1.webp", "")
            )
        } catch (e: Exception) {
            ExceptionReport.reportException(e)
        }
        try {
            i2 = Integer.parseInt(
                (t1 as String).replace("quote_bg_", "").replace("_1.webp", "")
            )
        } catch (e: Exception) {
            ExceptionReport.reportException(e)
        }
        return v_2.e(i1, i2)
    }

}
