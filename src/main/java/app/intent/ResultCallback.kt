/*
 * Handles an activity result by screen kind. ResultCallback accepts both the app's ResultData and
 * androidx's ActivityResult, so it can also be registered directly with the androidx result API.
 * The private implementation pulls the result code and extras out of either form. For the calendar
 * screen it then runs the fragment's ad coroutine.
 */
package app.intent

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.belritro.diarybook.main.ui.calendar.CalendarFragment
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Receives the result of an activity started for a result (a [ResultData] or an androidx
 * ActivityResult). It can be registered directly as an androidx result callback.
 */
fun interface ResultCallback : ActivityResultCallback<ActivityResult> {
    fun onResult(result: Any?)

    /**
     * The androidx result is passed through unchanged and converted in onResult.
     */
    override fun onActivityResult(result: ActivityResult) = onResult(result)

    companion object {
        /**
         * Builds the callback for one screen: kind 16 is the calendar screen (target a
         * CalendarFragment) getting back from a diary.
         */
        @JvmStatic
        operator fun invoke(target: Any, kind: Int): ResultCallback = ScreenResultCallback(target, kind)
    }
}

private class ScreenResultCallback(private val target: Any, private val kind: Int) : ResultCallback {
    override fun onResult(result: Any?) {
        when (kind) {
            16 -> {
                val fragment = target as CalendarFragment
                // A result of any other type, or null, counts as cancelled with no data.
                var resultCode = Activity.RESULT_CANCELED
                var data: Intent? = null
                if (result is ResultData) {
                    resultCode = result.resultCode
                    data = result.data
                } else if (result is ActivityResult) {
                    resultCode = result.resultCode
                    data = result.data
                }
                // Without extras the diary id is 0, which takes the "opened a diary" ad branch.
                val diaryId = data?.getLongExtra("diaryId", 0L) ?: 0L
                // Both extras default to false and 0 when the intent is missing.
                val isDelete = data?.getBooleanExtra("isDelete", false) ?: false
                // Launches on the main dispatcher, so the fragment is used on the UI thread.
                MainScope().launch {
                    // Only RESULT_OK counts as success; every other code, including cancelled,
                    // passes false.
                    fragment.showAdCoroutine(diaryId, fragment, isDelete, resultCode == Activity.RESULT_OK)
                }
            }
            else -> throw IllegalArgumentException("No result handler for kind $kind")
        }
    }
}
