/*
 * Holds the home diary list in LiveData, which diaryListRequestTask fills through postValue.
 */
package app.home

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.tag.DiaryWithMedia
import app.observer.StateViewModel

class HomeViewModel(application: Application) : StateViewModel(application) {

    val diaryListLiveData = MutableLiveData<List<DiaryWithMedia>>()

}
