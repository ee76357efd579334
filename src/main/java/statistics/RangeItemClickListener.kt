/*
 * Connects a ListPopupWindow's item taps to StatisticsFragment's mood count range.
 */
package statistics

import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.ListPopupWindow
import com.belritro.diarybook.main.ui.statistics.StatisticsFragment

/** A tap on the statistics range popup: the fragment shows that range and the popup closes. */
class RangeItemClickListener(
    private val fragment: StatisticsFragment,
    private val popupWindow: ListPopupWindow
) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The tapped position is used as the range index, so the popup's item order must match the
        // fragment's order of ranges.
        fragment.selectMoodCountRange(position)
        popupWindow.dismiss()
    }
}
