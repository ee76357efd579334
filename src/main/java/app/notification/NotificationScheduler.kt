/*
 * Posts diary reminder notifications for two request codes, 256 and 258, and logs an analytics
 * event for each one it posts. show is the entry point. It caches the system NotificationManager
 * in a field, then for 256 starts a main-scope coroutine that reads remote-config percentages and
 * the latest diary to pick between a custom mood-picker notification and the standard reminder.
 * For 258 it builds the standard reminder at once with the caller's text. buildNotification
 * assembles that standard reminder. Both paths recreate the reminder channel on Android O and
 * later before building, and use the request code as the notification id, so a newer post replaces
 * an older one with the same code.
 */
package app.notification

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.widget.RemoteViews
import androidx.activity.v_2 as AppUtils
import androidx.core.app.NotificationCompat
import app.evlezo.AppContext
import app.backup3.DiaryNotificationContent
import app.channel.ChannelExtras
import app.channel.ChannelFactory
import app.util.NotificationHelper
import app.channelsetup.ChannelOptions
import app.compat.ChannelCompat
import app.display.PathHasher
import app.font.MoodConfig
import diary.model.MoodIcon as Mood
import app.resources.ResourceUtils
import app.stats.EventTracker
import app.stats.FeatureFlags
import app.stats.RemoteConfigManager2
import app.time.TimeManager
import com.belritro.diary.journal.R
import com.belritro.diarybook.main.notification.NotificationHandleReceiver
import com.belritro.diarybook.main.ui.main.MainActivity
import com.belritro.zandroid.plugin.api.exceptionreport.ExceptionReport
import com.belritro.zandroid.projectcore.util.blankj.ActivityUtils
import diary.db.ServiceLocator
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlin.random.Random

/**
 * Holds one piece of state, the lazily fetched NotificationManager, so one instance can post many
 * notifications without asking for the system service again.
 */
class NotificationScheduler {
    /**
     * Null until the first show or buildNotification call. Each path checks it for null and
     * fetches it from the passed Context before use, and later calls go through ?. on it.
     */
    private var notificationManager: NotificationManager?=null
    
    /**
     * Only requestCode 256 and 258 do anything; any other value returns without posting or
     * logging. The title and content arguments become visible text only for 258. For 256 the text
     * comes from DiaryNotificationContent, and title is used only for the logged hash.
     */
    fun show(context: Context, title: String="", content: String="", fullScreen: Boolean=false, requestCode: Int, from: String?) {
        // One channel id is shared by both notification paths and by the channel recreated below.
        // On Android O and later, a notification posted with this id appears only once a channel
        // with the same id exists.
        val notificationChannelId = "id_reminder_01"
        if (notificationManager == null){
            notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }
        when (requestCode) {
            256 -> {
                // MainScope creates a new main-dispatcher scope on each call, and nothing here
                // cancels it. show therefore returns before the 256 notification is posted, while
                // the config and database reads run inside the coroutine.
                MainScope().launch {
                    // The remote-config value is a whole percent turned into a fraction. For
                    // example, 30 becomes 0.3f, so a Math.random() draw in [0,1) passes about 30%
                    // of the time. A value of 0 never passes, and 100 or more always passes.
                    val showNotificationForgetPercent = RemoteConfigManager2.getInstance().getLong("show_notification_forget_percent")/100.0f
                    TimeManager.time
                    val lastDiary = ServiceLocator.getInstance().db.diaryDao().getLastDiary()
                    // With no diary stored, the interval is measured from 0L instead of a real
                    // diary date, and the mood check below treats the missing mood as 0.
                    val daysDbInterval = AppUtils.daysBetween(lastDiary?.date ?: 0L, System.currentTimeMillis())
                    // hide is true only when the draw passes and the interval is exactly 2. It
                    // selects the text variant in getNotificationTitleContent and also gates the
                    // mood-picker branch.
                    val hide = (Math.random()<showNotificationForgetPercent && daysDbInterval==2)

                    val notificationContent = DiaryNotificationContent.getNotificationTitleContent(context, requestCode, hide)
                    val titleNew = notificationContent["title"]
                    // Text is looked up by the keys "title" and "content", and a missing key gives
                    // null. The mood picker needs all five of these: hide, a second draw against
                    // show_reminder_mood_notification_percent, the app not in the foreground, a
                    // last mood other than 2, and a last diary date whose formatted form differs
                    // from dateAfterDays(0). If any fails, the standard reminder is posted
                    // instead.
                    val contentNew = notificationContent["content"]
                    // Show the mood picker notification instead of the plain reminder
                    if (hide && Math.random()<(RemoteConfigManager2.getInstance().getLong("show_reminder_mood_notification_percent")/100.0f) && !ActivityUtils.isAppForeground() && (lastDiary?.mood ?: 0) != 2 && AppUtils.formatDefaultDate(lastDiary?.date ?: 0L) != AppUtils.dateAfterDays(0)) {
                        // The field may already have been set before the coroutine ran, so it is
                        // fetched only when still null.
                        if (notificationManager == null) {
                            notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        }
                        val reminderIntent = Intent()
                        val className = "com.belritro.diary.launch.LaunchActivity"
                        // The launch activity is named by a class-name string in the package of
                        // context, so this string must match an activity declared there.
                        reminderIntent.setClassName(context, className)
                        reminderIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        reminderIntent.putExtra(
                            "request_code",
                            256
                        )
                        reminderIntent.putExtra("push_from", from)
                        // Request code 256 with FLAG_UPDATE_CURRENT means a repeat post refreshes
                        // the push_from extra of the same PendingIntent rather than creating
                        // another one.
                        val contentIntent = PendingIntent.getActivity(
                            context,
                            256,
                            reminderIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                        var iconId =
                            ResourceUtils.getDrawableId(("ic_notify_icon"))
                        // A result of 0 falls back to the application icon, so setSmallIcon is
                        // never handed 0.
                        if (iconId == 0) {
                            iconId = context.getApplicationInfo().icon
                        }
                        val builder = NotificationCompat.Builder(context, notificationChannelId)
                        builder.setSmallIcon(iconId)
                        builder.setLargeIcon(BitmapFactory.decodeResource(context.resources,R.drawable.mf))
                        builder.setContentText(contentNew)
                        val style = NotificationCompat.BigTextStyle()
                        style.bigText(contentNew)
                        builder.setStyle(style)
                        builder.setVisibility(FeatureFlags.getNotificationVisibility())
                        builder.setAutoCancel(true)
                        // Defaults and priority decide sound and importance below Android O. From
                        // O on, the channel's own settings decide them.
                        builder.setDefaults(Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE or Notification.DEFAULT_LIGHTS)
                        builder.setPriority(NotificationCompat.PRIORITY_HIGH)
                        builder.setContentIntent(contentIntent)
                        // A null or empty title leaves the notification without a content title.
                        if (!titleNew.isNullOrEmpty()){
                            builder.setContentTitle(titleNew)
                        }
                        if (notificationManager == null) {
                            notificationManager =
                                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        }
                        // The channel is deleted and recreated on every mood post. If the lookup
                        // or delete fails, the error is reported and printed, and channel creation
                        // still runs.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            try {
                                val oldChannel: NotificationChannel? =
                                    notificationManager?.let { NotificationHelper.getReminderChannel(
                                        it
                                    ) }
                                if (oldChannel != null) {
                                    notificationManager?.deleteNotificationChannel(oldChannel.id)
                                }
                            } catch (e: Exception) {
                                ExceptionReport.reportException(e)
                                e.printStackTrace()
                            }
                            // ChannelCompat.prepare runs first. The channel is then built with the
                            // shared id and passed through configure, ChannelOptions and
                            // ChannelExtras in this order before it is registered, well ahead of
                            // notify below.
                            ChannelCompat.prepare()
                            val channel: NotificationChannel = ChannelFactory.create(notificationChannelId)
                            ChannelFactory.configure(channel)
                            ChannelOptions.applyTo(channel)
                            ChannelExtras.applyTo(channel)
                            notificationManager?.createNotificationChannel(channel)
                        }
                        // This path always attaches the full-screen intent, whatever fullScreen
                        // was. The close intent below shares request code 256 with it, but the two
                        // differ in action, so Android keeps them as separate one-shot
                        // PendingIntents.
                        val fullScreenIntent = PendingIntent.getBroadcast(
                            context,
                            256,
                            Intent(
                                context,
                                NotificationHandleReceiver::class.java
                            ).setAction("action_full_screen_notification_receive"),
                            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
                        )
                        builder.setFullScreenIntent(fullScreenIntent, true)

                        // notification_id 256 matches the id passed to notify below, so the
                        // receiver is given the same id this notification is posted under.
                        val closePi = PendingIntent.getBroadcast(
                            context,
                            256,
                            Intent(
                                context,
                                NotificationHandleReceiver::class.java
                            ).setAction("action_close_notification_receive")
                                .putExtra(
                                    "notification_id",
                                    256
                                ),
                            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
                        )
                        val content: RemoteViews
                        // Layout h4 is used from Android 12 (S) on, and h5 below it. Both must
                        // contain the g6 close view and the ten mood slot ids used below.
                        content = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                            RemoteViews(context.packageName, R.layout.h4)
                        }else{
                            RemoteViews(context.packageName, R.layout.h5)
                        }
                        // g6 is tinted with color dx and, through closePi, works as the close
                        // button.
                        content.setInt(
                            R.id.g6, "setColorFilter", AppUtils.getAppColor(
                                R.color.dx
                            )
                        )
                        content.setOnClickPendingIntent(R.id.g6, closePi)
                        // Moods fill the slots in list order: indices 0 to 9 go to zt, zv, zw, zx,
                        // zy, zz, a00, a01, a02, then zu. Each slot is guarded by the list size.
                        // With 5 moods, only zt through zy get an image and tint, and the rest
                        // keep the layout's own content. Entries past index 9 are never shown.
                        val moods: List<Mood> =MoodConfig.getInstance().getMoods()
                        if (moods.isNotEmpty()) {
                            content.setImageViewResource(R.id.zt, moods[0].getImageResId())
                            content.setInt(R.id.zt, "setColorFilter", moods[0].getImageColor())
                        }
                        if (moods.size > 1) {
                            content.setImageViewResource(R.id.zv, moods[1].getImageResId())
                            content.setInt(R.id.zv, "setColorFilter", moods[1].getImageColor()
                            )
                        }
                        if (moods.size > 2) {
                            content.setImageViewResource(R.id.zw, moods[2].getImageResId())
                            content.setInt(R.id.zw, "setColorFilter", moods[2].getImageColor()
                            )
                        }
                        if (moods.size > 3) {
                            content.setImageViewResource(R.id.zx, moods[3].getImageResId())
                            content.setInt(R.id.zx, "setColorFilter", moods[3].getImageColor()
                            )
                        }
                        if (moods.size > 4) {
                            content.setImageViewResource(R.id.zy, moods[4].getImageResId())
                            content.setInt(R.id.zy, "setColorFilter", moods[4].getImageColor()
                            )
                        }
                        if (moods.size > 5) {
                            content.setImageViewResource(R.id.zz, moods[5].getImageResId())
                            content.setInt(R.id.zz, "setColorFilter", moods[5].getImageColor()
                            )
                        }
                        if (moods.size > 6) {
                            content.setImageViewResource(R.id.a00, moods[6].getImageResId())
                            content.setInt(R.id.a00, "setColorFilter", moods[6].getImageColor()
                            )
                        }
                        if (moods.size > 7) {
                            content.setImageViewResource(R.id.a01, moods[7].getImageResId())
                            content.setInt(R.id.a01, "setColorFilter", moods[7].getImageColor()
                            )
                        }
                        if (moods.size > 8) {
                            content.setImageViewResource(R.id.a02, moods[8].getImageResId())
                            content.setInt(R.id.a02, "setColorFilter", moods[8].getImageColor()
                            )
                        }
                        if (moods.size > 9) {
                            content.setImageViewResource(R.id.zu, moods[9].getImageResId())
                            content.setInt(R.id.zu, "setColorFilter", moods[9].getImageColor()
                            )
                        }

                        // Each slot gets a MainActivity click intent whose selected_mood_index
                        // equals its position, including slots that got no mood above. Request
                        // codes run from 256 to 265 because PendingIntents that differ only in
                        // extras count as the same one. With a shared code, FLAG_UPDATE_CURRENT
                        // would give every button the last index. Code 256 does not clash with
                        // contentIntent, which targets a different component.
                        val intentMood0 = Intent(context,MainActivity::class.java)
                        intentMood0.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        intentMood0.putExtra("request_code", 256)
                        intentMood0.putExtra("selected_mood_index", 0)
                        content.setOnClickPendingIntent(
                            R.id.zt, PendingIntent.getActivity(
                                context,
                                256,
                                intentMood0, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                            )
                        )

                        // Slot 1 repeats the slot-0 pattern with index 1 and request code 257.
                        // Later blocks continue the sequence.
                        val intentMood1 = Intent(context,MainActivity::class.java)
                        intentMood1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        intentMood1.putExtra("request_code", 256)
                        intentMood1.putExtra("selected_mood_index", 1)
                        content.setOnClickPendingIntent(
                            R.id.zv, PendingIntent.getActivity(
                                context,
                                256 + 1,
                                intentMood1, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                            )
                        )

                        val intentMood2 = Intent(context,MainActivity::class.java)
                        intentMood2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        intentMood2.putExtra("request_code", 256)
                        intentMood2.putExtra("selected_mood_index", 2)
                        content.setOnClickPendingIntent(
                            R.id.zw, PendingIntent.getActivity(
                                context,
                                256 + 2,
                                intentMood2, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                            )
                        )

                        val intentMood3 = Intent(context,MainActivity::class.java)
                        intentMood3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        intentMood3.putExtra("request_code", 256)
                        intentMood3.putExtra("selected_mood_index", 3)
                        content.setOnClickPendingIntent(
                            R.id.zx, PendingIntent.getActivity(
                                context,
                                256 + 3,
                                intentMood3, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                            )
                        )

                        val intentMood4 = Intent(context,MainActivity::class.java)
                        intentMood4.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        intentMood4.putExtra("request_code", 256)
                        intentMood4.putExtra("selected_mood_index", 4)
                        content.setOnClickPendingIntent(
                            R.id.zy, PendingIntent.getActivity(
                                context,
                                256 + 4,
                                intentMood4, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                            )
                        )

                        // Slot 5 uses code 261. With fewer than six moods this slot shows no mood
                        // image but still sends index 5 when tapped.
                        val intentMood5 = Intent(context,MainActivity::class.java)
                        intentMood5.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        intentMood5.putExtra("request_code", 256)
                        intentMood5.putExtra("selected_mood_index", 5)
                        content.setOnClickPendingIntent(
                            R.id.zz, PendingIntent.getActivity(
                                context,
                                256 + 5,
                                intentMood5, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                            )
                        )

                        val intentMood6 = Intent(context,MainActivity::class.java)
                        intentMood6.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        intentMood6.putExtra("request_code", 256)
                        intentMood6.putExtra("selected_mood_index", 6)
                        content.setOnClickPendingIntent(
                            R.id.a00, PendingIntent.getActivity(
                                context,
                                256 + 6,
                                intentMood6, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                            )
                        )

                        val intentMood7 = Intent(context,MainActivity::class.java)
                        intentMood7.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        intentMood7.putExtra("request_code", 256)
                        intentMood7.putExtra("selected_mood_index", 7)
                        content.setOnClickPendingIntent(
                            R.id.a01, PendingIntent.getActivity(
                                context,
                                256 + 7,
                                intentMood7, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                            )
                        )

                        val intentMood8 = Intent(context,MainActivity::class.java)
                        intentMood8.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        intentMood8.putExtra("request_code", 256)
                        intentMood8.putExtra("selected_mood_index", 8)
                        content.setOnClickPendingIntent(
                            R.id.a02, PendingIntent.getActivity(
                                context,
                                256 + 8,
                                intentMood8, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                            )
                        )

                        // Index 9 goes to zu, the last slot filled above, with request code 265.
                        val intentMood9 = Intent(context,MainActivity::class.java)
                        intentMood9.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        intentMood9.putExtra("request_code", 256)
                        intentMood9.putExtra("selected_mood_index", 9)
                        content.setOnClickPendingIntent(
                            R.id.zu, PendingIntent.getActivity(
                                context,
                                256 + 9,
                                intentMood9, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                            )
                        )

                        // From Android 12 on, the same RemoteViews is also set as the heads-up
                        // view. Below 12, no custom heads-up view is set. In both cases one
                        // instance serves as the content, collapsed and expanded layout.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                            builder.setContent(content)
                            builder.setCustomHeadsUpContentView(content)
                            builder.setCustomContentView(content)
                            builder.setCustomBigContentView(content)
                        }else{
                            builder.setContent(content)
                            builder.setCustomContentView(content)
                            builder.setCustomBigContentView(content)
                        }
                        val notification = builder.build()
                        // Posted under id 256, so it replaces any earlier notification with that
                        // id, including a standard reminder posted for request code 256.
                        notificationManager?.notify(256, notification)
                        // This event is logged only for the mood picker. The reminder event below
                        // is logged after either branch.
                        EventTracker.getInstance()
                            .logSimpleEvent("notification_reminder_mood_receiver")
                    }else{
                        // The fallback shows the text from DiaryNotificationContent, not the title
                        // and content arguments of show.
                        val notification = buildNotification(requestCode, context, notificationChannelId, titleNew, contentNew, from,fullScreen)
                        notificationManager?.notify(requestCode, notification)
                    }
                    // titleMD5 hashes the title argument given to show, which defaults to an empty
                    // string, not the titleNew text shown on screen.
                    EventTracker.getInstance().logEvent(
                        Bundle()
                            .apply {
                                putString("from",  from)
                                putString("titleMD5",  (PathHasher.md5(title)))
                            },
                        "notification_reminder_receiver"
                    )
                }
            }
            
            // No coroutine here: the notification is built and posted on the calling thread with
            // the caller's title and content, under notification id 258, and then a recall event
            // is logged.
            258 -> {
                val notification = buildNotification(requestCode, context, notificationChannelId, title, content, from,fullScreen)
                notificationManager?.notify(requestCode, notification)
                EventTracker.getInstance()
                    .logEvent(Bundle().apply { putString("titleMD5",(PathHasher.md5(title))) } , "notification_reminder_recall_receiver")
            }
        }
    }

    /**
     * Builds the standard reminder but does not post it; the caller passes the result to notify
     * under the same requestCode. Along the way it caches the NotificationManager and, on Android
     * O and later, recreates the reminder channel. fullScreen adds a full-screen intent and, only
     * below Android 12, a custom layout.
     */
    @SuppressLint("LaunchActivityFromNotification")
    private fun buildNotification(
        requestCode: Int,
        context: Context,
        notificationChannelId: String,
        title: String?,
        content: String?,
        from: String?,
        fullScreen: Boolean
    ): Notification {
        
        val reminderIntent = Intent()
        val className = "com.belritro.diary.launch.LaunchActivity"
        reminderIntent.setClassName(context, className)
        reminderIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // The launch activity receives the request code, push_from and an MD5 of the title as
        // extras.
        reminderIntent.putExtra("request_code", requestCode)
        reminderIntent.putExtra("push_from", from)
        reminderIntent.putExtra(
            "push_title_md5",
            PathHasher.md5(title)
        )
        // There is one PendingIntent per request code, so 256 and 258 never overwrite each other.
        // A repeat of the same code updates its extras in place.
        val contentIntent = PendingIntent.getActivity(
            context,
            requestCode,
            reminderIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val iconId: Int = ResourceUtils.getDrawableId(("ic_notify_icon"))
        // A drawable id of 0 falls back to the application icon, the same as on the mood path.
        val fin = if (iconId != 0) iconId else context.applicationInfo.icon

        val builder: NotificationCompat.Builder = NotificationCompat.Builder(context, notificationChannelId)

        builder.setSmallIcon(fin)
        builder.setLargeIcon(BitmapFactory.decodeResource(context.resources,R.drawable.mf))
        builder.setContentText(content)
        val style = NotificationCompat.BigTextStyle()
        style.bigText(content)
        builder.setStyle(style)
        builder.setVisibility(FeatureFlags.getNotificationVisibility())
        // Timings are in milliseconds: wait 0, vibrate 100, pause 100, vibrate 100, which is 300
        // ms in total.
        val vibrate = longArrayOf(0, 100, 100, 100)
        builder.setVibrate(vibrate)
        // 维加上第一个必须是静止时间，后面的就是停歇时间和震动时间交替
        builder.setAutoCancel(true)
        builder.setDefaults(Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE or Notification.DEFAULT_LIGHTS)
        builder.setPriority(NotificationCompat.PRIORITY_HIGH)
        builder.setContentIntent(contentIntent)
        if (!title.isNullOrEmpty()){
            builder.setContentTitle(title)
        }
        
        // The field may already be set by show. It is fetched here only when this method is
        // reached first.
        if (notificationManager == null) {
            notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }
        // This is the same delete-and-recreate channel sequence as on the mood path. An exception
        // during lookup or delete is reported and does not stop creation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                val oldChannel: NotificationChannel? =
                    notificationManager?.let { NotificationHelper.getReminderChannel(it) }
                if (oldChannel != null) {
                    notificationManager?.deleteNotificationChannel(oldChannel.id)
                }
            } catch (e: Exception) {
                ExceptionReport.reportException(e)
                e.printStackTrace()
            }
            ChannelCompat.prepare()
            val channel: NotificationChannel = ChannelFactory.create(notificationChannelId)
            ChannelFactory.configure(channel)
            ChannelOptions.applyTo(channel)
            ChannelExtras.applyTo(channel)
            notificationManager?.createNotificationChannel(channel)
        }
        // Without fullScreen, the notification keeps the BigTextStyle look and has no full-screen
        // intent.
        if (fullScreen){
            // A one-shot broadcast keyed by requestCode and the full-screen action, so it never
            // matches the activity-based contentIntent.
            val fullScreenIntent = PendingIntent.getBroadcast(
                context, requestCode, Intent(
                    context,
                    NotificationHandleReceiver::class.java
                ).setAction("action_full_screen_notification_receive"),
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )
            builder.setFullScreenIntent(fullScreenIntent, true)
            var c: RemoteViews? = null
            // c stays null on Android 12 and later. Every c?. call below then does nothing, and
            // the standard style remains.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                c = RemoteViews(context.packageName, R.layout.h3)
            }
            // Tapping o5 fires the same contentIntent as the notification body. qu, a7m, a82 and
            // a81 receive the app icon, app label, title and content.
            c?.setOnClickPendingIntent(R.id.o5, contentIntent)
            c?.setImageViewResource(R.id.qu, context.applicationInfo.icon)
            c?.setTextViewText(R.id.a7m, context.applicationInfo.loadLabel(context.packageManager))
            c?.setTextViewText(R.id.a82, title)
            c?.setTextViewText(R.id.a81, content)
            if (c!=null){
                // Night mode is read from the application's configuration, not from the passed
                // context.
                val currentNightMode = AppContext.application.resources.configuration.uiMode and
                        Configuration.UI_MODE_NIGHT_MASK
                // nextInt(3) yields 0 to 2, so randomId is 1, 2 or 3, and each value picks a night
                // and light image pair. For example, randomId 2 in light mode shows cx. The
                // starting value cw is always overwritten, since randomId cannot fall outside 1 to
                // 3.
                val randomId = Random.nextInt(3) + 1
                var imageId = R.drawable.cw
                if (randomId == 1) {
                    imageId = if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) R.drawable.ct else R.drawable.cw
                } else if (randomId == 2) {
                    imageId = if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) R.drawable.cu else R.drawable.cx
                } else if (randomId == 3) {
                    imageId = if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) R.drawable.cv else R.drawable.cy
                }
                c.setImageViewResource(R.id.qp, imageId)
            }
            // Night mode is read again outside the null check so the text colours follow it: du
            // for night, dr for light. When c is null these calls do nothing.
            val currentNightMode = AppContext.application.resources.configuration.uiMode and
                    Configuration.UI_MODE_NIGHT_MASK
            if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) { // Night mode is active, we're using dark theme.
                c?.setImageViewResource(R.id.qu, context.applicationInfo.icon)
                c?.setTextColor(R.id.a7m, AppUtils.getAppColor(R.color.du) )
                c?.setTextColor(R.id.a82, AppUtils.getAppColor(R.color.du))
                c?.setTextColor(R.id.a81, AppUtils.getAppColor(R.color.du))
            } else { // Night mode is not active, we're using the light theme
                c?.setTextColor(R.id.a7m, AppUtils.getAppColor(R.color.dr) )
                c?.setTextColor(R.id.a82, AppUtils.getAppColor(R.color.dr))
                c?.setTextColor(R.id.a81, AppUtils.getAppColor(R.color.dr))
            }
            
            // One RemoteViews is set as every custom view, heads-up included. This step is skipped
            // on Android 12 and later, where c is null.
            if (c!=null){
                builder.setContent(c)
                builder.setCustomHeadsUpContentView(c)
                builder.setCustomContentView(c)
                builder.setCustomBigContentView(c)
            }
        }
        // Channel setup has already run at this point, so on O and later the channel exists by the
        // time the caller posts the notification.
        return builder.build()
    }
}
