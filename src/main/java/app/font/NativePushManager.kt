/*
 * Decides whether to post two local reminders and then posts them. The backup reminder posts only
 * when the chosen interval has passed since the later of the last backup and the last reminder,
 * and some diaries are missing from the backup. The recall reminder posts a random localized text
 * at most once a day, and only when no diary was written today. Both reminders read and write
 * their gate values in DataStoreCore. Each gate value is saved only after the reminder is posted,
 * so a skipped check is simply tried again on the next call.
 */
package app.font

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.v_2 as AppUtils
import androidx.core.app.NotificationCompat
import app.datastore.DataStoreCore
import app.notification.NotificationScheduler
import app.reminder.BackupRecordListJob
import app.reminder.DiaryDbModelJob
import app.reminder.UnBackupCountJob
import app.resources.ResourceUtils
import app.stats.EventTracker
import com.belritro.diary.journal.R
import com.belritro.zandroid.plugin.api.exceptionreport.ExceptionReport
import diary.db.ServiceLocator
import json.JsonUtils
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.lang.reflect.Type
import kotlin.random.Random

/**
 * Local notifications posted from the keep-alive alarm (AliveAlarmReceiver): the backup reminder,
 * and the recall reminder for users who have not written today.
 */
object NativePushManager {

    /** Notification id and request code of the backup reminder (256 and 258 are the diary reminders). */
    const val BACKUP_REMINDER_CODE = 257

    /** Notification id and request code of the recall reminder, posted through NotificationScheduler. */
    const val RECALL_CODE = 258

    private const val BACKUP_CHANNEL_ID = "id_backup_reminder_01"
    private const val DAY_MILLIS = 24L * 60 * 60 * 1000

    /**
     * Posts the backup reminder when the interval chosen in the backup screen
     * ("backup_reminder_intervals_days", default 3, 0 = off) has passed since the last backup and
     * the last reminder, and some diaries are not in the last backup. Returns whether a
     * notification was posted.
     */
    suspend fun notificationBackupReminder(context: Context): Boolean {
        val store = DataStoreCore.getInstance()
        // The default comes first in this call: a missing setting gives 3 days.
        val intervalDays = store.getInt(3, "backup_reminder_intervals_days")
        if (intervalDays <= 0) return false
        val now = System.currentTimeMillis()
        // Taking the later time means a recent reminder also holds off the next one. For example,
        // with a 3-day interval, a backup 5 days ago and a reminder 1 day ago, since is 1 day ago
        // and nothing is posted.
        val since = maxOf(
            store.getLong("pre_backup_time", 0L),
            store.getLong("backup_reminder_notify_time", 0L)
        )
        // With no backup and no reminder yet the interval is counted from the first check, so a
        // fresh install is not reminded at once.
        if (since == 0L) {
            store.putLong("backup_reminder_notify_time", now)
            return false
        }
        // DAY_MILLIS is a Long, so the product is a Long and cannot overflow Int; 3 days is
        // 259,200,000 ms.
        if (now - since < intervalDays * DAY_MILLIS) return false
        // The count of unbacked diaries comes from comparing the backup records with the diaries
        // in the database, and that work runs on the IO dispatcher.
        val unBackupCount = try {
            withContext(Dispatchers.IO) {
                UnBackupCountJob(BackupRecordListJob().execute(), DiaryDbModelJob().execute()).execute()
            }
        } catch (e: Exception) {
            ExceptionReport.reportException(e)
            // A failed count is reported and treated as 0, so a failure never posts a reminder.
            0
        }
        if (unBackupCount <= 0) return false

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from Android O; creating an existing channel again does not add
            // a second one.
            manager.createNotificationChannel(
                NotificationChannel(
                    BACKUP_CHANNEL_ID,
                    context.getString(R.string.backup_reminder_interval),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
        }
        // The extras tell the launch activity which push opened it; CLEAR_TOP brings an existing
        // instance forward rather than stacking a new one.
        val launchIntent = Intent()
            .setClassName(context, "com.belritro.diary.launch.LaunchActivity")
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .putExtra("request_code", BACKUP_REMINDER_CODE)
            .putExtra("push_from", "backup_reminder")
        // FLAG_UPDATE_CURRENT refreshes the extras of an earlier PendingIntent with the same
        // request code; IMMUTABLE is required for PendingIntents from Android 12.
        val contentIntent = PendingIntent.getActivity(
            context,
            BACKUP_REMINDER_CODE,
            launchIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // When the drawable is not found (id 0), the app's launcher icon is used, because a
        // notification needs a small icon.
        var iconId = ResourceUtils.getDrawableId("ic_notify_icon")
        if (iconId == 0) iconId = context.applicationInfo.icon
        val content = context.getString(R.string.backup_reminder_notification_content, unBackupCount)
        val notification = NotificationCompat.Builder(context, BACKUP_CHANNEL_ID)
            .setSmallIcon(iconId)
            .setContentTitle(context.getString(R.string.backup_reminder_notification_title))
            .setContentText(content)
            .setStyle(NotificationCompat.BigTextStyle().bigText(content))
            .setAutoCancel(true)
            .setContentIntent(contentIntent)
            .build()
        // The fixed id replaces an earlier backup reminder that is still shown, so reminders never
        // pile up.
        manager.notify(BACKUP_REMINDER_CODE, notification)
        store.putLong("backup_reminder_notify_time", now)
        EventTracker.getInstance().logSimpleEvent("notification_backup_reminder")
        return true
    }

    /**
     * Posts at most one recall reminder a day, and none on a day a diary was written. Title and
     * content come at random from the bundled "push/recall/push_content_<language>.json" (a JSON
     * list of {"title", "content"} maps); without texts nothing is posted.
     */
    suspend fun notificationReCall(context: Context) {
        val store = DataStoreCore.getInstance()
        // The check compares plain strings: the stored date and the last diary's date formatted by
        // AppUtils.formatDefaultDate must both have the form of this value.
        val today = AppUtils.dateAfterDays(0)
        if (store.getString("recall_notification_date", "") == today) return
        val lastDiary = try {
            ServiceLocator.getInstance().db.diaryDao().getLastDiary()
        } catch (e: Exception) {
            ExceptionReport.reportException(e)
            // A failed read is reported and counts as no diary today, so the reminder can still be
            // posted.
            null
        }
        if (lastDiary != null && AppUtils.formatDefaultDate(lastDiary.date) == today) return

        // Chinese variants map to the "zh_hans" or "zh_hant" file names; every other user gets the
        // default language code in the file name.
        val language: String = if (settings.AppSettings.isSimplifiedChinese()) {
            "zh_hans"
        } else if (settings.AppSettings.isTraditionalChinese() || settings.AppSettings.isHongKong()) {
            "zh_hant"
        } else {
            settings.AppSettings.getDefaultLanguage()
        }
        val json = withContext(Dispatchers.IO) { PushContentLoader(context, language).load() }
        if (json.isEmpty()) return
        // Gson needs the runtime type List<HashMap<String, String>>, which is built from the
        // parameterized HashMap type wrapped as a list.
        val types = arrayOf<Type>(String::class.java, String::class.java)
        @Suppress("UNCHECKED_CAST")
        val texts = JsonUtils.fromJson(
            json,
            JsonUtils.wrapList(TypeToken.getParameterized(HashMap::class.java, *types).type)
        ) as List<HashMap<String, String>>?
        if (texts.isNullOrEmpty()) return
        // Random.nextInt(size) gives an index from 0 to size - 1.
        val picked = texts[Random.nextInt(texts.size)]
        val title = picked["title"].orEmpty()
        val content = picked["content"].orEmpty()
        // An entry with no title and no content ends the call without trying another entry, and
        // the date stays unsaved.
        if (title.isEmpty() && content.isEmpty()) return
        NotificationScheduler().show(context, title, content, false, RECALL_CODE, "recall")
        // The date is saved only after the notification is shown, so a day with missing texts is
        // tried again on the next call.
        store.putString("recall_notification_date", today)
    }
}
