package com.belritro.diarybook.main.ui.backupAndRestore

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The Google Drive backup started from the backup screen's confirm dialog, as a coroutine body:
 * launching it runs [backupDiary] on [activity]. The continuation argument is the one a launcher
 * may pass when it builds the body; it is not used.
 */
class BackupDiaryCoroutine(
    private val activity: GoogleDriverBackupActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.backupDiary()
    }
}

/**
 * The Google Drive restore started from the backup screen's confirm dialog: launching it runs
 * [driveRestoreDiary] on [activity].
 */
class RestoreDiaryCoroutine(
    private val activity: GoogleDriverBackupActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.driveRestoreDiary()
    }
}
