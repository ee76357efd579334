package backup

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.backup.BackupRecordModel
import app.observer.StateViewModel

/** State of the restore screen: the backup records found in Google Drive. */
class RestoreViewModel(application: Application) : StateViewModel(application) {
    /** The listed records, or an empty list when none could be read. */
    val restoreFiles = MutableLiveData<List<BackupRecordModel>>()
}
