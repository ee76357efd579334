/*
 * Holds the gallery row list as LiveData that MediaItemListCoroutine fills through postValue.
 */
package gallerydata

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.observer.StateViewModel
import diary.model.MediaItemModel

/** State of the media gallery: the rows shown, a month header before each month's media. */
class MediaListViewModel(application: Application) : StateViewModel(application) {
    /**
     * Null until the first load has posted.
     */
    val mediaItems = MutableLiveData<List<MediaItemModel>>()
}
