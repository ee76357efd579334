/*
 * Receives the pattern picked in the time format dialog and formats the current moment with it in
 * the default locale.
 */
package callbacks

import com.belritro.diarybook.main.ui.dialog.SelectTimeFormatDialog
import com.belritro.diarybook.main.ui.more.settings.SettingsActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Shows a newly chosen time format on the settings page: the row's description becomes a sample of
 * the current time in that format.
 */
class TimeFormatListener(private val activity: SettingsActivity) :
    SelectTimeFormatDialog.OnTimeFormatSelectedListener {
    override fun onTimeFormatSelected(timeFormat: String) {
        // The dialog can report back while the page is closing; its views are then left untouched.
        if (activity.isFinishing || activity.isDestroyed) return
        activity.binding.diaryTimeFormat.switchDescription.text =
            SimpleDateFormat(timeFormat, Locale.getDefault()).format(Date())
    }
}
