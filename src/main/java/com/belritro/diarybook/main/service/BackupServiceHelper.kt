package com.belritro.diarybook.main.service

import android.app.Activity

/**
 * The backup screens' handle on [BackupService]: binds and unbinds it and starts the automatic
 * backup. The work is done by [BackupServiceTool]; this object gives the callers the names they
 * use (a token to unbind with, and the connection callback).
 */
object BackupServiceHelper {

    /** Told when the service is bound ([onConnected]) and when the binding is lost. */
    interface BackupCallback : BackupServiceTool.BackupCallback

    /** Same as [BackupCallback]. */
    interface Callback : BackupCallback

    /** What [bind] hands back and [unbind] takes. */
    interface ServiceToken

    /** A live binding made by [bind]; unbinding it a second time does nothing. */
    class BackupServiceConnection internal constructor(
        internal val connection: BackupServiceTool.BackupServiceConnection
    ) : ServiceToken

    /**
     * Starts the backup service and binds [activity] to it; [callback] hears about the binder.
     * Returns null when the service could not be bound.
     */
    @JvmStatic
    fun bind(activity: Activity, callback: BackupServiceTool.BackupCallback?): BackupServiceConnection? =
        BackupServiceTool.bindBackupService(activity, callback)?.let { BackupServiceConnection(it) }

    /** Unbinds what [bind] returned; null, or a token from elsewhere, is ignored. */
    @JvmStatic
    fun unbind(token: ServiceToken?) {
        val connection = token as? BackupServiceConnection ?: return
        BackupServiceTool.unbindBackupService(connection.connection)
    }

    /** Backs the diaries up to Google Drive when automatic backup is switched on. */
    @JvmStatic
    fun autoBackup() {
        BackupServiceTool.autoBackup()
    }
}
