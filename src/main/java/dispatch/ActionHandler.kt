/*
 * One object serves both as an activity-result callback and as a toolbar menu listener. Each entry
 * point acts only for its own kind and returns early for any other. The target is cast to the
 * matching activity only after the kind check, so a wrong pairing of kind and target fails with a
 * ClassCastException on first use.
 */
package dispatch

import android.app.Activity
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import app.backup.BackupRecordModel
import app.backup2.BackupFileUriHandler
import com.belritro.diarybook.main.ui.backupAndRestore.NativeBackupFileActivity
import com.belritro.diarybook.main.ui.backupAndRestore.RestoreListActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Backup screen actions picked by kind:
 * - 11, activity result of the file picker (target a NativeBackupFileActivity): the picked file is
 *   handed to BackupFileUriHandler, which asks whether to restore it;
 * - 12, toolbar menu of the restore list (target a RestoreListActivity): the checked records are
 *   restored through the bound backup service.
 */
class ActionHandler(private val target: Any, private val kind: Int) :
    ActivityResultCallback<ActivityResult>, Toolbar.OnMenuItemClickListener {

    override fun onActivityResult(result: ActivityResult) {
        if (kind != 11) return
        val activity = target as NativeBackupFileActivity
        // A cancelled picker, or one that returned no uri, imports nothing.
        val uri = result.data?.data
        if (result.resultCode != Activity.RESULT_OK || uri == null) return
        // handBackupFileUri runs in a new MainScope coroutine on the main thread, so the callback
        // returns at once.
        MainScope().launch { BackupFileUriHandler(activity, uri).handBackupFileUri() }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (kind != 12) return false
        val activity = target as RestoreListActivity
        // Only BackupRecordModel rows count; other row types in the adapter data are skipped, and
        // so are unchecked records.
        val checked = activity.mAdapter.data.filterIsInstance<BackupRecordModel>().filter { it.isChecked }
        // Without a connected service or a checked record there is nothing to restore.
        val service = activity.backupService ?: return true
        if (checked.isNotEmpty()) {
            service.restoreDiaries(checked)
        }
        return true
    }
}
