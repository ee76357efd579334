/*
 * Registers or unregisters this device under a reminder slot in a remote database. The slot is
 * computed from the local reminder time but written in UTC. Removal recomputes the same slot from
 * the hour and minute, so it must receive the time the registration was made with.
 */
package app.font

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.SimpleTimeZone

/**
 * Named access to the reminder registration kept as top-level functions in
 * ReminderTopicManager.kt. A device is registered under diary_reminder/<UTC slot>/<token>.
 */
object ReminderTopicManager {

    /** The token last registered successfully, empty when none. */
    @JvmStatic
    fun getToken(): String = getSavedToken()

    @JvmStatic
    fun scheduleTokenUpload(token: String, force: Boolean, callback: (Boolean) -> Unit) =
        app.font.scheduleTokenUpload(token, force, callback)

    /** Registers the token for the reminder time currently saved; force re-registers an unchanged token. */
    @JvmStatic
    fun saveReminder(token: String, force: Boolean, callback: (Boolean) -> Unit) =
        app.font.scheduleTokenUpload(token, force, callback)

    /**
     * Removes this device's registration for the given local reminder time. With no registered
     * token there is nothing to remove and the callback gets true at once.
     */
    @JvmStatic
    fun removeReminderTime(hour: Int, minute: Int, callback: (Boolean) -> Unit) {
        val token = getSavedToken()
        if (token.isEmpty()) {
            callback(true)
            return
        }
        // The callback gets the task's success, so a failed removal reports false.
        getDatabase()
            .getRootReference()
            .child("diary_reminder")
            .child(timeSlot(hour, minute))
            .child(token)
            .setValue(null)
            .addOnCompleteListener { task -> callback(task.isSuccessful) }
    }

    /** Same slot key as the upload: the time rounded down to ten minutes, written in UTC as HH_mm. */
    private fun timeSlot(hour: Int, minute: Int): String {
        // The calendar uses today's date in the local zone, so today's offset decides the slot.
        // For example, 21:37 in UTC+8 rounds to 21:30 and gives "13_30".
        val calendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, (minute / 10) * 10)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val formatter = SimpleDateFormat("HH_mm", Locale.ENGLISH).apply {
            timeZone = SimpleTimeZone(0, "UTC")
        }
        return formatter.format(Date(calendar.timeInMillis))
    }
}
