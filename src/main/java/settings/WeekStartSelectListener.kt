/*
 * Receives the dialog's choice and writes the matching label into the settings screen's binding.
 */
package settings

import com.belritro.diary.journal.R
import com.belritro.diarybook.main.ui.dialog.SelectWeekStartDialog
import com.belritro.diarybook.main.ui.more.settings.SettingsActivity

/**
 * Shows the week start chosen in the dialog on the settings screen's week start row, with the same
 * labels the row uses when the screen opens (1 Sunday, 2 Monday, 7 Saturday, anything else the
 * locale default).
 */
class WeekStartSelectListener(private val activity: SettingsActivity) : SelectWeekStartDialog.WeekStartListener {
    override fun onWeekStartSelected(weekStart: Int) {
        // Skips the update once the activity is finishing or destroyed, so its binding is not
        // touched after the screen goes away.
        if (activity.isFinishing || activity.isDestroyed) return
        activity.binding.diaryWeekStart.switchDescription.text = activity.getString(
            when (weekStart) {
                // For example, 2 shows R.string.s1, and 0 (not chosen) falls through to
                // R.string.ai.
                1 -> R.string.s3
                2 -> R.string.s1
                7 -> R.string.s2
                else -> R.string.ai
            }
        )
    }
}
