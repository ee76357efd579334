/*
 * Chooses what to do by kind when a result arrives. For kind 11 the template is read from the
 * "result" extra, flattened into one newline-joined text and passed to the editor as an EXTRA_TEXT
 * intent, which reuses the editor's existing text-filling path. Any other kind throws
 * IllegalArgumentException.
 */
package results

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.lifecycle3.IntentExtras
import com.belritro.diarybook.main.ui.diary.DiaryEditActivity
import diary.model.DiaryTemplate

/**
 * Handles the result of an activity a screen started, picked by kind. Kind 11: the diary editor
 * (target) gets a template chosen from the template list; its title and lines are written into the
 * editor's last text field. Cancelled results and results without a template change nothing.
 */
class ActivityResultHandler(private val target: Any, private val kind: Int) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            11 -> {
                val activity = target as DiaryEditActivity
                if (result.resultCode != Activity.RESULT_OK) return
                val data = result.data ?: return
                val template = IntentExtras.getParcelableExtra(data, "result", DiaryTemplate::class.java)
                    ?: return
                // Empty parts are dropped before joining: title "Morning" with lines "Woke up",
                // "", "Ran" gives "Morning\nWoke up\nRan".
                val text = (listOf(template.title) + template.contents)
                    .filter { it.isNotEmpty() }
                    .joinToString("\n")
                activity.fillTextFromIntent(Intent().putExtra(Intent.EXTRA_TEXT, text))
            }
            else -> throw IllegalArgumentException("No result handler for kind $kind")
        }
    }
}
