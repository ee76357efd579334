/*
 * Gives the "_2.webp" quote backgrounds numeric order, so quote_bg_3_2.webp precedes
 * quote_bg_20_2.webp.
 */
package app.font

import androidx.activity.v_2
import com.belritro.zandroid.plugin.api.exceptionreport.ExceptionReport
import java.util.Comparator

// Orders "quote_bg_<n>_2.webp" names by n; unparsable names count as 0
class QuoteBgTwoComparator<T> : Comparator<T> {
    override fun compare(t: T, t1: T): Int {
        var i1 = 0
        var i2 = 0
        try {
            // Only the prefix and the "_2.webp" suffix are stripped, so a "_1.webp" name is left
            // unparsable and counts as 0.
            i1 = Integer.parseInt(
                (t as String).replace("quote_bg_", "").replace("_2.webp", "")
            )
        } catch (e: Exception) {
            ExceptionReport.reportException(e)
        }
        try {
            i2 = Integer.parseInt(
                (t1 as String).replace("quote_bg_", "").replace("_2.webp", "")
            )
        } catch (e: Exception) {
            ExceptionReport.reportException(e)
        }
        return v_2.e(i1, i2)
    }
}
