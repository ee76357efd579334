/*
 * Reacts to the lifecycle events of the owner it observes. On create, it starts a remote config
 * fetch and a startup task, then attaches device and app details as keys on Logger. On start, it
 * may restart the app at its launch screen if the app stayed away longer than a remotely
 * configured limit. On stop, it notifies KeepAliveService and records the exit time, which is the
 * value the next onStart reads under the same key.
 */
package app.lifecycle

import android.Manifest
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.text.TextUtils
import androidx.activity.v_2
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.evlezo.AppContext
import app.core.TaggedHolder
import app.datastore.DataStoreCore
import app.dispatch2.Callback
import app.stats.EventTracker
import app.stats.RemoteConfigManager2
import com.belritro.diarybook.main.service.KeepAliveService
import com.belritro.zandroid.plugin.api.exceptionreport.ExceptionReport
import com.belritro.zandroid.projectcore.util.blankj.NetworkUtils
import com.belritro.zandroid.projectcore.util.blankj.PermissionRequest
import je.Logger
import executor.TaskExecutor
import app.util.SdCardUtils
import util.ResourceUtils
import settings.AppSettings

class AppLifecycleObserver : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        RemoteConfigManager2.getInstance().remoteConfig.fetch()

        TaskExecutor.getInstance().execute(StartupTask())

        Logger.getInstance().setKey("user_email", DataStoreCore.getInstance().getString("user_google_email", ""))
        Logger.getInstance().setKey("language", AppSettings.getLanguage())
        Logger.getInstance().setKey("country", ResourceUtils.getCountry())
        Logger.getInstance().setKey("sdk_version_name", Build.VERSION.RELEASE)
        // If the package is not found, the version becomes an empty string, so the key is still
        // set.
        val versionName = try {
            AppContext.context.packageManager.getPackageInfo(AppContext.context.packageName, 16384).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
        Logger.getInstance().setKey("app_version", versionName)
        Logger.getInstance().core.setKey("external_storage", if (PermissionRequest.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) "1" else "0")
        Logger.getInstance().setKey("network_type", NetworkUtils.getNetworkType().name)
        // Null when the service lookup or the memory query throws; in that case the memory key is
        // not set at all.
        val memInfo: ActivityManager.MemoryInfo? = try {
            val activityManager = AppContext.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            ActivityManager.MemoryInfo().apply(activityManager::getMemoryInfo)
        } catch (e: Exception) {
            ExceptionReport.reportException(e)
            e.printStackTrace()
            null
        }
        memInfo?.let {
            // Shown as available/total in megabytes; for example, 2147483648 and 4294967296 bytes
            // give "2048/4096".
            Logger.getInstance().setKey("memory_info", "${memInfo.availMem / 1024 / 1024}/${memInfo.totalMem / 1024 / 1024}")
        }
        try {
            // Internal figures come from the data directory; an empty path yields 0 without
            // calling StatFs.
            val iPhoneAvailable = Environment.getDataDirectory().absolutePath.let { path ->
                if (TextUtils.isEmpty(path)) 0L else StatFs(path).run { availableBlocksLong * blockSizeLong }
            }
            val iPhoneTotal = Environment.getDataDirectory().absolutePath.let { path ->
                if (TextUtils.isEmpty(path)) 0L else StatFs(path).run { blockCountLong * blockSizeLong }
            }
            // When SdCardUtils reports the card as disabled, the path is empty, so both external
            // figures are 0.
            val extSdCardAvailable = (if (SdCardUtils.isSdCardEnabled()) Environment.getExternalStorageDirectory().absolutePath else "").let { path ->
                if (TextUtils.isEmpty(path)) 0L else StatFs(path).run { availableBlocksLong * blockSizeLong }
            }
            val extSdCardTotal = (if (SdCardUtils.isSdCardEnabled()) Environment.getExternalStorageDirectory().absolutePath else "").let { path ->
                if (TextUtils.isEmpty(path)) 0L else StatFs(path).run { blockCountLong * blockSizeLong }
            }
            // The format is internalFree/internalTotal - externalFree/externalTotal, in megabytes.
            // Any failure above skips the whole key.
            Logger.getInstance().setKey("disk_info",
                "${iPhoneAvailable / 1024 / 1024}/${iPhoneTotal / 1024 / 1024} - ${extSdCardAvailable / 1024 / 1024}/${extSdCardTotal / 1024 / 1024}")
        } catch (e: Exception) {
            ExceptionReport.reportException(e)
            e.printStackTrace()
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        val nowTime = System.currentTimeMillis()
        // With no stored exit time the default is now, so intervals is 0 and the restart branch
        // cannot run.
        val lastExitTime = DataStoreCore.getInstance().getLong("last_exit_session_time", nowTime)
        val intervals = (nowTime - lastExitTime) / 1000
        // This value is compared with intervals, which is in seconds. A value of 0 or less
        // disables the restart.
        val configMinutes = RemoteConfigManager2.getInstance().getLong("hot_reopen_launch_min_seconds")
        // The restart needs a top activity that is neither a launch nor a diary edit screen, and
        // an absence above the limit. For example, with a limit of 300, being away 301 seconds
        // restarts the app and 300 seconds does not.
        if (configMinutes > 0 && !v_2.v() && TaggedHolder.getInstance().topActivity != null
            && !TaggedHolder.getInstance().topActivity!!::class.java.name.contains("LaunchActivity")
            && !TaggedHolder.getInstance().topActivity!!::class.java.name.contains("DiaryEditActivity")
            && intervals > configMinutes) {
            // The old activities are finished before the launch screen starts, so the user does
            // not return to the previous stack.
            TaggedHolder.getInstance().finishAll()
            Intent().apply {
                setClassName(AppContext.context, "com.belritro.diary.launch.LaunchActivity")
                // NEW_TASK is required because the start goes through the application context, not
                // an activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }.run(AppContext.context::startActivity)
            EventTracker.getInstance().logSimpleEvent("reopen_launch")
        } else {
            // Every start that does not restart the app queues Callback(1) on TaskExecutor
            // instead.
            TaskExecutor.getInstance().execute(Callback(1))
        }
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
        KeepAliveService.Controller.onAppStopped()
        // This is written on every stop, and the next onStart measures the time away from it.
        DataStoreCore.getInstance().putLong("last_exit_session_time", System.currentTimeMillis())
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }
}
