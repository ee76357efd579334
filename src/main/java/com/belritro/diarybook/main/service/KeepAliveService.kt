/*
 * Keeps an ongoing foreground notification with five shortcut buttons on screen while the
 * pin-notification setting allows it. KeepAliveHelper.startKeepAliveIfAllowed decides whether to
 * start KeepAliveService. It checks, in this order, a remote-config switch, the user's setting,
 * the running flag, notification permission and channel importance. Once created, the service
 * calls startForeground with the notification from buildForegroundNotification, whose buttons each
 * open MainActivity with a different PushNotificationToolModel. The shared running flag is set in
 * onCreate and cleared in onDestroy, and it blocks repeated start requests while the service
 * exists.
 */
package com.belritro.diarybook.main.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.widget.RemoteViews
import app.evlezo.AppContext
import app.core.NotificationHelper
import app.stats.RemoteConfigManager2
import app.window.NotificationBuilder
import app.window.NotificationManagerHelper
import audio.SoundUtils
import com.google.api.client.util.store.c_2
import com.google.api.client.util.store.d_2
import com.belritro.diary.journal.R
import com.belritro.diarybook.main.ui.main.MainActivity
import com.belritro.zandroid.plugin.api.exceptionreport.ExceptionReport
import com.belritro.zandroid.projectcore.util.blankj.ActivityUtils
import com.belritro.zandroid.projectcore.util.blankj.LogUtils as ErrorLogger
import diary.model.PushNotificationToolModel
import diary.push.DiaryPushModel
import notify.ChannelFactory
import app.resources.ResourceUtils
import support.ChannelConfigurator

class KeepAliveService : Service() {

    companion object {
        /**
         * Kept only in memory, so it goes back to false whenever the process restarts.
         */
        var running = false

        fun buildForegroundNotification(): Notification {
            val resId = ResourceUtils.getDrawableId("ic_notify_icon")
            // A result of 0 means the drawable was not found, so the application icon is used
            // instead.
            val finalSmallIcon = if (resId == 0) {
                AppContext.application.applicationInfo.icon
            } else {
                resId
            }
            val notificationBuilder =
                NotificationBuilder(AppContext.application, "alive_notification_tool")
            val notification = notificationBuilder.notification
            notification.icon = finalSmallIcon
            // Turning auto-cancel off and ongoing on keeps a tap or a swipe from clearing the
            // notification; a null sound keeps updates silent.
            notificationBuilder.setFlag(Notification.FLAG_AUTO_CANCEL, false)
            notificationBuilder.setDefaults(Notification.DEFAULT_LIGHTS)
            notificationBuilder.priority = 3
            notificationBuilder.setSound(null)
            notificationBuilder.setFlag(Notification.FLAG_ONGOING_EVENT, true)

            // Makes sure the keep-alive channel exists before the notification is built; below
            // Android O no channel is created.
            KeepAliveHelper.createNotificationChannel()
            val remoteViews = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                RemoteViews(AppContext.application.packageName, R.layout.h7)
            } else {
                RemoteViews(AppContext.application.packageName, R.layout.h6)
            }

            // PendingIntents whose intents differ only in extras count as equal, so each button's
            // model needs its own requestCode; otherwise FLAG_UPDATE_CURRENT would overwrite one
            // button's extras with another's.
            remoteViews.setOnClickPendingIntent(
                R.id.a6v, createActionPendingIntent(
                    PushNotificationToolModel(1, true, false, false, false, false)
                )
            )
            remoteViews.setOnClickPendingIntent(
                R.id.a6m, createActionPendingIntent(
                    PushNotificationToolModel(2, false, true, false, false, false)
                )
            )
            remoteViews.setOnClickPendingIntent(
                R.id.a6q, createActionPendingIntent(
                    PushNotificationToolModel(3, false, false, false, true, false)
                )
            )
            remoteViews.setOnClickPendingIntent(
                R.id.a6i, createActionPendingIntent(
                    PushNotificationToolModel(4, false, false, true, false, false)
                )
            )
            remoteViews.setOnClickPendingIntent(
                R.id.a6s, createActionPendingIntent(
                    PushNotificationToolModel(5, false, false, false, false, true)
                )
            )
            notification.contentView = remoteViews
            notificationBuilder.customContentView = remoteViews
            return notificationBuilder.build()
        }

        fun createActionPendingIntent(
            pushNotificationToolModel: PushNotificationToolModel
        ): PendingIntent {
            val intent = Intent(
                AppContext.application,
                MainActivity::class.java).apply {
                // NEW_TASK is needed because the activity is launched from the application
                // context; CLEAR_TOP reuses an existing MainActivity by finishing the activities
                // above it.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra(
                    "push_notification_tool_model",
                    pushNotificationToolModel
                )
            }
            // FLAG_IMMUTABLE meets the mutability requirement of Android 12 and later;
            // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent that has the
            // same request code.
            val pendingIntent: PendingIntent = PendingIntent.getActivity(
                AppContext.application,
                pushNotificationToolModel.requestCode,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            return pendingIntent
        }
    }

    /** What the app's process lifecycle asks of the keep-alive service. */
    object Controller {
        /** The app went to the background: the keep-alive notification starts if it is allowed. */
        fun onAppStopped() = KeepAliveHelper.startKeepAliveIfAllowed()
    }

    object KeepAliveHelper {

        /**
         * Returns null below Android O. From O on it builds, configures and silences the alive
         * channel and then registers it; registering an existing channel id again does not reset
         * user changes such as importance.
         */
        fun createNotificationChannel(): NotificationChannel? {
            var notificationChannel: NotificationChannel? = null
            val notificationManager =
                AppContext.application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationHelper.doNothing()
                notificationChannel = ChannelFactory.createAliveChannel()
                ChannelConfigurator.configure(notificationChannel)
                SoundUtils.disableSound(notificationChannel)
                notificationManager.createNotificationChannel(notificationChannel)
            }
            return notificationChannel
        }

        fun startKeepAliveIfAllowed() {
            // Only a remote-config value of exactly 1 hides the notification; any other value lets
            // the checks continue.
            val isHide = RemoteConfigManager2.getInstance().getLong(
                "is_test_hide_pin_notification"
            ) == 1L
            if (isHide) {
                return
            }
            val diaryPushModel = DiaryPushModel.DiaryPushModelProvider.load()
            if (!diaryPushModel.isOpenPinNotification()) {
                return
            }
            // Skips a second start while a service instance exists, since its onCreate has set
            // running.
            if (running) {
                return
            }
            try {
                if (!NotificationManagerHelper(AppContext.application).areNotificationsEnabled()) {
                    return
                }
                // Below Android O there are no background-start limits and no channels, so a plain
                // startService is enough.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    AppContext.application.startService(
                        Intent(AppContext.application, KeepAliveService::class.java)
                    )
                } else {
                    val notificationManager = AppContext.application.getSystemService(
                        Context.NOTIFICATION_SERVICE
                    ) as NotificationManager
                    var channel: NotificationChannel? = c_2.c(notificationManager)
                    if (channel == null) {
                        channel = createNotificationChannel()
                    }
                    // A missing channel counts as IMPORTANCE_NONE, so nothing starts when the
                    // channel is absent or the user has turned it off.
                    val haveNoImportance = (channel?.importance ?: NotificationManager.IMPORTANCE_NONE) == NotificationManager.IMPORTANCE_NONE
                    if (haveNoImportance) {
                        return
                    }
                    // In the foreground startService is allowed. In the background only versions
                    // below Android 12 go through d_2.h, and Android 12 and later start nothing
                    // from here.
                    if (ActivityUtils.isAppForeground()) {
                        AppContext.application.startService(
                            Intent(AppContext.application, KeepAliveService::class.java)
                        )
                    } else {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                            d_2.h(
                                AppContext.application,
                                Intent(
                                    AppContext.application, KeepAliveService::class.java
                                )
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                // Start restrictions and other failures arrive as exceptions here; they are
                // reported and the service is not started.
                ExceptionReport.reportException(e)
                e.printStackTrace()
            }
        }
    }

    /**
     * Binding is not supported; the service is used only through start requests.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    fun startForegroundNotification() {
        try {
            val notification = buildForegroundNotification()
            // hashCode serves as the notification id, so repeated calls from onCreate and
            // onStartCommand update one notification instead of adding more.
            startForeground(this.hashCode(), notification)
        } catch (e: Exception) {
            ExceptionReport.reportException(e)
            ErrorLogger.log("KeepAliveService startForegroundNotification startForeground Exception ${e.message}")
        }
    }

    override fun onCreate() {
        super.onCreate()
        startForegroundNotification()
        // running is set even when startForegroundNotification failed, because that method only
        // catches and logs its errors.
        running = true
    }

    override fun onDestroy() {
        super.onDestroy()
        running = false
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startForegroundNotification()
        // START_NOT_STICKY means the system does not recreate the service after killing it; a new
        // start request is needed to bring it back.
        return Service.START_NOT_STICKY
    }
}
