/*
 * Packs an IntentSenderRequest into an Intent under a fixed action and extra for the launcher to
 * start, and wraps whatever result code and data come back in an ActivityResult without
 * interpreting them.
 */
package app.result.contract

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import app.intent.IntentSenderRequest

class StartIntentSenderContract : ActivityResultContract<IntentSenderRequest, ActivityResult>() {
    override fun createIntent(context: ComponentActivity, input: IntentSenderRequest): Intent =
        Intent(ACTION_INTENT_SENDER_REQUEST).putExtra(
            EXTRA_INTENT_SENDER_REQUEST,
            input
        )

    override fun parseResult(resultCode: Int, intent: Intent?) = ActivityResult(resultCode, intent)

    companion object {
        const val ACTION_INTENT_SENDER_REQUEST = "androidx.activity.result.contract.action.INTENT_SENDER_REQUEST"
        const val EXTRA_INTENT_SENDER_REQUEST = "androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST"
    }
}
