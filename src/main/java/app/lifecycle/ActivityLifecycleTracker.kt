/*
 * Counts started activities to detect when the app moves between foreground and background, and
 * stores a timestamp in DataStoreCore on each switch. When the app returns to the foreground by
 * restarting an existing activity, it may show the lock screen and logs an event with the seconds
 * spent away. When it goes to the background, it notifies a shared BackgroundHandler. The created
 * flag ties each onActivityCreated call to the onActivityStarted call that follows it.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import app.datastore.DataStoreCore
import app.font.LaunchTracker
import app.stats.EventTracker
import background.BackgroundHandler
import com.belritro.diarybook.main.ui.more.pin.PatternLockActivity
import com.belritro.diarybook.main.ui.more.pin.PinLockActivity
import java.util.Objects

class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
    @JvmField
    val startedActivities = HashSet<Activity>()

    @JvmField
    var created = false

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        created = true
        val name = activity.componentName
        "DiaryActivityLifecycleCallback onActivityCreated activity = $name"
    }

    override fun onActivityPaused(activity: Activity) {
        val name = activity.componentName
        "DiaryActivityLifecycleCallback onActivityPaused activity = $name"
    }

    override fun onActivityStarted(activity: Activity) {
        if (activity.intent?.hasCategory(Intent.CATEGORY_LAUNCHER) == true) {
            LaunchTracker.onLauncherStart()
        }
        // A size of zero means this is the first activity to start after none were started, so the
        // app is entering the foreground.
        if (startedActivities.size == 0) {
            DataStoreCore.getInstance().putLong("app_enter_foreground_time", System.currentTimeMillis())
            // A freshly created activity skips both the lock check and the event, so only restarts
            // count as a return from the background.
            if (!created) {
                val fromLaunch = activity.intent?.hasCategory(Intent.CATEGORY_LAUNCHER) == true
                // Lock screens and launcher starts are excluded, so a lock is never shown over a
                // lock.
                if (!fromLaunch && activity !is PinLockActivity && activity !is PatternLockActivity) {
                    PinLockActivity.LockLauncher.showLockIfNeeded(activity, false, null)
                }
                EventTracker.getInstance().logEvent(Bundle().apply {
                    putString("activityName", activity.componentName.className)
                    putString("isFromLaunch", if (fromLaunch) "1" else "0")
                    // Gives the seconds since the stored background time; for example, 90000 ms
                    // away gives "90". If no background time was ever stored, the default of 0
                    // makes this the full epoch time in seconds.
                    putString("intervals",
                        ((System.currentTimeMillis()
                                - DataStoreCore.getInstance()
                            .getLong("app_enter_background_time", 0L))
                                / 1000).toString())
                }, "app_background_to_foreground")
            }
        }
        // Cleared after every start, so a later restart is not mistaken for a fresh creation.
        created = false
        startedActivities.add(activity)
        Objects.toString(activity.componentName)
    }

    override fun onActivityStopped(activity: Activity) {
        startedActivities.remove(activity)
        // The last started activity has stopped, so the app is now in the background.
        if (startedActivities.size == 0) {
            DataStoreCore.getInstance().putLong("app_enter_background_time", System.currentTimeMillis())

            // Lazily create the shared handler, then notify it that the app went to background
            synchronized(BackgroundHandler::class.java) {
                if (BackgroundHandler.instance == null) {
                    BackgroundHandler.instance = BackgroundHandler()
                }
                BackgroundHandler.instance
            }!!.onEnterBackground()
        }
        Objects.toString(activity.componentName)
    }

    override fun onActivityResumed(activity: Activity) {
        val name = activity.componentName
        "DiaryActivityLifecycleCallback onActivityResumed activity = $name"
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        val name = activity.componentName
        "DiaryActivityLifecycleCallback onActivitySaveInstanceState activity = $name"
    }

    override fun onActivityDestroyed(activity: Activity) {
        val name = activity.componentName
        "DiaryActivityLifecycleCallback onActivityDestroyed activity = $name"
    }
}
