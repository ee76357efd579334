/*
 * Loads one diary with its media in a coroutine and then starts the detail screen with it and the
 * caller's extras. A failed lookup is reported and ends the call quietly, as does a missing diary
 * or an activity that is already closing.
 */
package com.belritro.diarybook.main.ui.diary

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.belritro.zandroid.plugin.api.exceptionreport.ExceptionReport
import diary.db.ServiceLocator
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/** Opens a stored diary on its detail screen. */
object DiaryManager {

    /**
     * Loads the diary [diaryId] and shows it in [DiaryDetailActivity] (extra "data"), through
     * [launcher] when given so the caller hears whether it was changed or deleted, else with a
     * plain start. [type] and [position] (the list row) go along as the extras "type" and
     * "position"; [requestCode] as "requestCode". Nothing opens when the diary no longer exists.
     */
    @JvmStatic
    fun getDiary(
        diaryId: Long,
        type: Int,
        activity: Activity,
        launcher: ActivityResultLauncher<Intent>?,
        position: Int,
        requestCode: Int
    ) {
        // MainScope is not tied to the activity's lifecycle, so the coroutine can finish after the
        // activity has closed; the check before starting the screen covers that case.
        MainScope().launch {
            val diary = try {
                ServiceLocator.getInstance().db.diaryDao().getDiaryWithMedia(diaryId)
            } catch (e: Exception) {
                // Any lookup error is reported and turned into null, so the elvis below handles it
                // the same way as a diary that does not exist.
                ExceptionReport.reportException(e)
                null
            } ?: return@launch
            if (activity.isFinishing || activity.isDestroyed) return@launch
            val intent = Intent(activity, DiaryDetailActivity::class.java)
                .putExtra("data", diary)
                .putExtra("type", type)
                .putExtra("position", position)
                .putExtra("requestCode", requestCode)
            // Only the launcher path sends a result back to the caller; a plain start gives no
            // report of changes or deletion.
            if (launcher != null) launcher.launch(intent) else activity.startActivity(intent)
        }
    }
}
