/*
 * Holds the restore screen's backup record list as LiveData, filled by requestRecordListData.
 */
package app.backup2

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.backup.BackupRecordModel
import app.observer.StateViewModel

class RestoreListViewModel(application: Application) : StateViewModel(application) {
    val recordListLiveData = MutableLiveData<List<BackupRecordModel>>()
}
