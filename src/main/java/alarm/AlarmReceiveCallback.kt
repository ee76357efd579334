/*
 * Lets a receiver hand its alarm broadcast's context and intent to one handler.
 */
package alarm

import android.content.Context
import android.content.Intent

/** Handles the broadcast of a scheduled alarm. */
interface AlarmReceiveCallback {
    fun onReceive(context: Context, intent: Intent)
}
