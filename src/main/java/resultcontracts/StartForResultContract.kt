/*
 * createIntent launches the given intent as is, and parseResult wraps the result code with the
 * returned intent, which is null when the activity sent back no data.
 */
package resultcontracts

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.intent.ResultData

/** Starts the activity the intent names and hands back its result code and data as [ResultData]. */
class StartForResultContract : ActivityResultContract<Intent, ResultData>() {
    override fun createIntent(context: Context, input: Intent): Intent = input

    override fun parseResult(resultCode: Int, intent: Intent?): ResultData = ResultData(resultCode, intent)
}
