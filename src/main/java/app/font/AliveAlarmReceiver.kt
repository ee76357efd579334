package app.font

import alarm.AlarmReceiveCallback
import android.content.Context
import android.content.Intent
import app.intent2.IntentStarter
import app.stats.RemoteConfigManager2
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class AliveAlarmReceiver : AlarmReceiveCallback, IntentStarter {

    /**
     * As AlarmJobManager's alarmListener it sees every broadcast AlarmHandReceiver handles; only
     * the keep-alive action is acted on.
     */
    override fun start(context: Context, intent: Intent) {
        onReceive(context, intent)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Intents with any other action are ignored.
        if ("action_alarm_schedule_alive_receive" == intent.getAction()) {
            // Each alarm starts a new MainScope that is not tied to any lifecycle.
            MainScope().launch {
                // A recall is considered only when the backup reminder did not add a notification.
                val isAdded = NativePushManager.notificationBackupReminder(context)

                // The recall notification is only sent when the remote flag is 1
                if (!isAdded && RemoteConfigManager2
                        .getInstance()
                        .getLong("is_test_notification_recall") == 1L
                ) {
                    NativePushManager.notificationReCall(context)
                }
            }
        }
    }

}
