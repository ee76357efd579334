/*
 * Implements the suspend function type, so an instance can be passed wherever a coroutine body is
 * expected. invoke ignores its scope and awaits restoreBackupFile, so the restore finishes before
 * the body does.
 */
package app.backup2

import app.observer.StateViewModel
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The local restore started from a backup file's confirm dialog, as a coroutine body: launching
 * it runs [restoreBackupFile] for [backupFile] with [viewModel]'s loading state. The continuation
 * argument is the one a launcher may pass when it builds the body; it is not used.
 */
class RestoreFileTask(
    private val viewModel: StateViewModel,
    private val backupFile: File,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        restoreBackupFile(viewModel, backupFile)
    }
}
