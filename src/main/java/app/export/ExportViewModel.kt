/*
 * Carries the CSV and TXT export results that the export coroutines set, alongside inherited
 * loading state.
 */
package app.export

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.observer.StateViewModel

class ExportViewModel(application: Application) : StateViewModel(application) {
    val csvResult = MutableLiveData<String>()
    val txtResult = MutableLiveData<String>()
}
