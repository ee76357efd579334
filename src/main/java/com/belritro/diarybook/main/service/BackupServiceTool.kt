/*
 * Binds callers to BackupService and runs the automatic Drive backup. bindBackupService starts the
 * service, binds through a fresh ContextWrapper, stores the BackupConnection in the shared
 * connections map under that wrapper, and returns the wrapper inside a BackupServiceConnection.
 * unbindBackupService takes that handle to find and release the same connection, so each
 * successful bind needs one matching unbind. autoBackup does not use binding: it checks a stored
 * preference, builds a Drive client from the saved account and uploads on the IO dispatcher,
 * showing a dialog when no client can be built.
 */
package com.belritro.diarybook.main.service

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.fragment.app.FragmentActivity
import app.evlezo.AppContext
import app.backup.BackupHelper
import app.datastore.DataStoreCore
import app.drivebackup.DriveHolder
import app.stats.EventTracker
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.belritro.diary.journal.R
import com.belritro.zandroid.dialog.common.CommonTitleMessageDialog
import com.belritro.zandroid.plugin.api.exceptionreport.ExceptionReport
import com.belritro.zandroid.projectcore.util.blankj.ActivityUtils
import com.belritro.zandroid.projectcore.util.blankj.LogUtils as ErrorLogger
import com.belritro.zandroid.projectcore.util.blankj.ToastUtils
import app.diary.listeners.DialogClickListener
import java.util.Collections
import java.util.WeakHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.backup3.DialogDismissListener
import app.signinstate.SignInStorage as SignInStore

object BackupServiceTool {

    /**
     * Maps each bind's ContextWrapper to its connection so unbind can find it again; weak keys let
     * an entry disappear once its wrapper is no longer referenced, such as when a returned handle
     * is dropped without unbinding.
     */
    val connections = WeakHashMap<Context, BackupConnection>()

    /**
     * Passes service lifecycle events to an optional callback; with a null callback the binding
     * still works but nothing is told.
     */
    class BackupConnection(val callback: BackupCallback?) : ServiceConnection {

        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            // The binder is cast directly, so the bound service has to return a
            // BackupService.BackupBinder; any other IBinder raises ClassCastException here.
            val binder = service as BackupService.BackupBinder
            callback?.onConnected(binder)
        }

        override fun onServiceDisconnected(className: ComponentName) {
            callback?.onDisconnected()
        }
    }

    fun bindBackupService(activity: Activity, callback: BackupCallback?): BackupServiceConnection? {
        try {
            val wrapper = ContextWrapper(activity)
            // The service is started first because bindService below passes flags 0 rather than
            // BIND_AUTO_CREATE, so binding alone would not create it.
            wrapper.startService(Intent(wrapper, BackupService::class.java))
            val connection = BackupConnection(callback)
            val result = wrapper.bindService(
                Intent().setClass(wrapper, BackupService::class.java), connection, 0
            )
            // Only a successful bind is recorded and returned; a false result or any exception
            // gives null, and an exception is reported and logged.
            if (result) {
                connections[wrapper] = connection
                return BackupServiceConnection(wrapper)
            }
        } catch (e: Exception) {
            ExceptionReport.reportException(e)
            e.printStackTrace()
            ErrorLogger.log(e.message, e)
        }
        return null
    }

    fun unbindBackupService(connection: BackupServiceConnection?) {
        connection ?: return
        val wrapper = connection.wrapper
        // Removing before unbinding means a second call with the same handle finds nothing and
        // skips unbindService, which throws for a connection that is not registered.
        val connection = connections.remove(wrapper)
        if (connection != null) {
            wrapper.unbindService(connection)
            if (connections.isEmpty()) {

            }
        }
    }

    class BackupServiceConnection(val wrapper: ContextWrapper)

    interface BackupCallback {

        fun onConnected(service: BackupService.BackupBinder)

        fun onDisconnected()

    }

    fun autoBackup() {
        if (!DataStoreCore.getInstance().getBoolean(
                "diary_backup_auto_enable", false
            )
        ) {
            return
        }
        EventTracker.getInstance().logSimpleEvent("auto_backup_start")
        // The coroutine runs on the main dispatcher, so the dialog and toast are shown from the
        // main thread and only the backup moves to IO.
        MainScope().launch {
            val signInStore = SignInStore.getInstance(AppContext.application)
            val account = synchronized(signInStore) {
                signInStore.savedAccount
            }
            // driveHolder is null when no account is saved or buildDriveService returns null, and
            // both cases lead to the dialog branch.
            val driveHolder = account?.let {
                login.GoogleLoginManager.buildDriveService(AppContext.application, it.account)
            }?.run {
                DriveHolder(this)
            }
            if (driveHolder == null) {
                // With no top activity the coroutine ends before the expired-login event is
                // logged; the dialog is shown only for a FragmentActivity.
                val activity = ActivityUtils.getTopActivity() ?: return@launch
                CommonTitleMessageDialog().apply {
                    messageText = activity.getString(R.string.ah)
                    positiveTextId = R.string.c_
                    positiveListener = DialogClickListener(1, this, activity)
                    negativeTextId = R.string.bh
                    negativeListener = DialogDismissListener(this, 0)
                }.also { dialog ->
                    try {
                        if (activity is FragmentActivity) {
                            dialog.show(activity.supportFragmentManager)
                        }

                    } catch (e: Exception) {
                        ExceptionReport.reportException(e)
                        e.printStackTrace()
                    }
                }

                EventTracker.getInstance().logSimpleEvent("auto_backup_login_expired")
                return@launch
            }
            val backupHelper = BackupHelper(driveHolder)
            // downloadRecords is called inside the IO block as well, so neither Drive step runs on
            // the main thread.
            val isBackupSuccess = withContext(Dispatchers.IO) {
                backupHelper.backupDiary(driveHolder.downloadRecords(), null)
            }
            if (isBackupSuccess) {
                // The timestamp is written only on success, so pre_backup_time keeps the time of
                // the last successful backup.
                DataStoreCore.getInstance()
                    .putLong("pre_backup_time", System.currentTimeMillis())
                EventTracker.getInstance().logSimpleEvent("auto_backup_success")
            } else {
                val logica = AppContext.application
                ToastUtils.a(logica.getString(R.string.ag), 1)
                EventTracker.getInstance().logSimpleEvent("auto_backup_failed")
            }
        }
    }
}
