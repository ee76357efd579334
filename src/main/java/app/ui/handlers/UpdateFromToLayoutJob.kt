/*
 * Recomputes a date-range dialog's from and to times for its selected preset, then shows them.
 * updateFromToLayoutJob runs the preset step on the IO dispatcher, which keeps preset 1's query of
 * all diaries off the calling thread. Back on the caller's context, it colours both date texts by
 * whether preset 4 is chosen and by dark mode, then writes the formatted times.
 * UpdateFromToLayoutJob wraps this as a suspend function of a CoroutineScope.
 */
package app.ui.handlers

import androidx.activity.v_2
import app.stats.FeatureFlags
import com.belritro.diary.journal.R
import com.belritro.diarybook.main.ui.dialog.SelectDateRangeDialog
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import qj.DiaryCounter

suspend fun updateFromToLayoutJob(target: SelectDateRangeDialog) {
    withContext(Dispatchers.IO) {
        dateRangePresetJob(target)
    }
    // Preset 4 gets one pair of colours and every other preset another, with each pair picked by
    // dark mode.
    if (target.selectedPreset == 4) {
        if (FeatureFlags.isDarkMode()) {
            target.mDataBinding.dateCustomFromText.setTextColor(v_2.k(R.color.dr))
            target.mDataBinding.dateCustomToText.setTextColor(v_2.k(R.color.dr))
        } else {
            target.mDataBinding.dateCustomFromText.setTextColor(v_2.k(R.color.du))
            target.mDataBinding.dateCustomToText.setTextColor(v_2.k(R.color.du))
        }
    } else {
        if (FeatureFlags.isDarkMode()) {
            target.mDataBinding.dateCustomFromText.setTextColor(v_2.k(R.color.dx))
            target.mDataBinding.dateCustomToText.setTextColor(v_2.k(R.color.dx))
        } else {
            target.mDataBinding.dateCustomFromText.setTextColor(v_2.k(R.color.dy))
            target.mDataBinding.dateCustomToText.setTextColor(v_2.k(R.color.dy))
        }
    }
    // This runs after the IO step returns, so it shows the times just set; for other presets, or
    // preset 1 with no diaries, the dialog's existing times are shown.
    target.mDataBinding.dateCustomFromText.setText(v_2.u(target.fromTime))
    target.mDataBinding.dateCustomToText.setText(v_2.u(target.toTime))
}

/**
 * Writes the dialog's fromTime and toTime for presets 1 to 3 and leaves both unchanged for any
 * other value.
 */
private suspend fun dateRangePresetJob(target: SelectDateRangeDialog) {
    var toTime: Long
    when (target.selectedPreset) {
        1 -> {
            val diaryInfoList = DiaryCounter.getInstance().queryAll()
            if (diaryInfoList.isNotEmpty()) {
                // fromTime comes from the last entry and toTime from the first, which gives an
                // ordered range only if the list runs newest first.
                target.fromTime = diaryInfoList.last().date
                target.toTime = diaryInfoList.first().date
            }
        }
        2 -> {
            toTime = System.currentTimeMillis()
            target.toTime = toTime
            // Calendar.getInstance starts at the current moment, so stepping back 7 days keeps the
            // clock time: a call at 10:00 on the 10th gives fromTime at 10:00 on the 3rd.
            val cal = Calendar.getInstance()
            cal.add(Calendar.DAY_OF_MONTH, -7)
            val startFrom = cal.timeInMillis
            target.fromTime = startFrom
        }
        3 -> {
            toTime = System.currentTimeMillis()
            target.toTime = toTime
            val cal = Calendar.getInstance()
            // Calendar rolls across month boundaries, so 10:00 on 15 May gives 10:00 on 15 April.
            cal.add(Calendar.DAY_OF_MONTH, -30)
            val startFrom = cal.timeInMillis
            target.fromTime = startFrom
        }
        else -> {}
    }
}

/**
 * Coroutine body that DateRangeCheckListener launches after each radio change: runs
 * updateFromToLayoutJob for the dialog. The second argument is the completion slot of the launch
 * call's layout; it is not used.
 */
class UpdateFromToLayoutJob(
    private val target: SelectDateRangeDialog,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The scope is ignored and the job is awaited directly, so it runs in whatever context the
     * launch supplies.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        updateFromToLayoutJob(target)
    }
}
