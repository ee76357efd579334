/*
 * Holds one single-event Boolean stream for each screen state: content, loading, empty, error and
 * dialog.
 */
package app.observer

import android.app.Application
import android.os.Looper
import androidx.lifecycle.AndroidViewModel

open class StateViewModel(application: Application) : AndroidViewModel(application) {
    val contentVisible = SingleEventLiveData<Boolean>()
    val loadingVisible = SingleEventLiveData<Boolean>()
    val emptyVisible = SingleEventLiveData<Boolean>()
    val errorVisible = SingleEventLiveData<Boolean>()
    val dialogVisible = SingleEventLiveData<Boolean>()


    fun hideLoading() {
        // LiveData's setValue must run on the main thread, so other threads use postValue, which
        // delivers the value later on the main thread.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            loadingVisible.value = false
        } else {
            loadingVisible.postValue(false)
        }
    }

    fun showLoading() {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            loadingVisible.value = true
        } else {
            loadingVisible.postValue(true)
        }
    }
}
