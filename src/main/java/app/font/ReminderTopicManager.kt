/*
 * Registers this device's push token in a realtime database, keyed by the user's reminder time
 * slot. getDatabase builds one database handle and caches it in a file-level variable.
 * scheduleTokenUpload rounds the stored reminder time and formats it as a UTC slot key. It then
 * writes a token info record at diary_reminder/<slot>/<token> and reports the outcome through
 * FcmTokenListener. The upload is skipped when the token equals the saved one, unless force is
 * set.
 */
package app.font

import android.text.TextUtils
import app.datastore.DataStoreCore
import cloud.CloudApp
import com.google.android.gms.common.internal.Preconditions
import com.belritro.diarybook.main.model.FcmTokenInfoModel
import com.belritro.zandroid.plugin.api.exceptionreport.ExceptionReport
import dbcore.DbUtilities
import diary.push.DiaryPushModel
import realtimedb.DatabaseComponent
import realtimedb.DatabaseSetupException
import realtimedb.RealtimeDatabase
import settings.AppSettings
import util.ResourceUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.SimpleTimeZone
import java.util.TimeZone

/**
 * Set by the first getDatabase call and returned by every later one.
 */
private var databaseRef: RealtimeDatabase? = null

fun getSavedToken(): String = DataStoreCore.getInstance().getString("fcm_token_2", "")

fun getDatabase(): RealtimeDatabase {
    if (databaseRef == null) {
        var instance: RealtimeDatabase = CloudApp.getDefault().let { app ->
            app.ensureActive()
            var databaseUrl = app.options.databaseUrl
            // Without a configured URL, derive the default database host from the project id
            if (databaseUrl == null) {
                app.ensureActive()
                if (app.options.projectId == null) {
                    throw DatabaseSetupException(
                        "Failed to get FirebaseDatabase instance: Can't determine Firebase Database URL. Be sure to include a Project ID in your configuration."
                    )
                }
                app.ensureActive()
                databaseUrl = "https://${app.options.projectId}-default-rtdb.firebaseio.com"
            }
            synchronized(RealtimeDatabase::class.java) {
                if (TextUtils.isEmpty(databaseUrl)) {
                    throw DatabaseSetupException(
                        "Failed to get FirebaseDatabase instance: Specify DatabaseURL within FirebaseApp or from your getInstance() call."
                    )
                }
                val component = app.getComponent(DatabaseComponent::class.java)
                Preconditions.checkNotNull(component, "Firebase Database component is not present.")
                val url = DbUtilities.parseUrl(databaseUrl)
                // Only a root URL is accepted; a URL that includes a path throws instead of
                // returning a handle.
                if (!url.path.isEmpty()) {
                    throw DatabaseSetupException(
                        "Specified Database URL '$databaseUrl' is invalid. It should point to the root of a Firebase Database but it includes a path: ${url.path.toString()}"
                    )
                }
                component.obtainDatabase(url.repoInfo)
            }
        }
        // The handle is cached before initialize runs, so an initialize failure is only reported,
        // and the same handle is still returned and reused.
        databaseRef = instance
        try {
            instance.initialize()
        } catch (e: Exception) {
            ExceptionReport.reportException(e)
            e.printStackTrace()
        }
    }
    return databaseRef!!
}

fun scheduleTokenUpload(token: String, force: Boolean, callback: (Boolean) -> Unit) {
    // The token comparison is case-sensitive; force re-uploads even an unchanged token.
    if (getSavedToken().equals(token, ignoreCase = false) && !force) return

    val savedModel = DiaryPushModel.provider.load()
    // Reminder time rounded down to a ten-minute slot
    val calendar = Calendar.getInstance().apply {
        set(11, savedModel.getPushHour())
        set(12, (savedModel.getPushMinute() / 10) * 10)
        set(13, 0)
        set(14, 0)
    }

    // The local slot time is printed in UTC, so e.g. a 21:37 reminder rounds to 21:30 and, on a
    // device at UTC+2, becomes the key 19_30.
    val formatter = SimpleDateFormat("HH_mm", Locale.ENGLISH).apply {
        timeZone = SimpleTimeZone(0, "UTC")
    }
    val timeSlot = formatter.format(Date(calendar.timeInMillis))

    // The record holds the upload time, the app version code, the raw zone offset in milliseconds
    // (excluding daylight saving) and the app id.
    val infoModel = FcmTokenInfoModel(
        System.currentTimeMillis(),
        ResourceUtils.getAppVersionCode(),
        TimeZone.getDefault().rawOffset,
        AppSettings.getAppId()
    )

    getDatabase()
        .getRootReference()
        .child("diary_reminder")
        .child(timeSlot)
        .child(token)
        .setValue(infoModel)
        .addOnCompleteListener(FcmTokenListener(token, callback))
}
