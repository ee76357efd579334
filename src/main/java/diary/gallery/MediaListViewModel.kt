/*
 * Loads diaries with their media, keeps the raw results in mediaItems, and publishes to rows a
 * flat list in which each month header is followed by that month's media. Each
 * requestDiaryMediaData call replaces both outputs.
 */
package diary.gallery

import android.app.Application
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import app.observer.StateViewModel
import app.tag.DiaryWithMedia
import app.tag.DiaryMedia as MediaItemEntity
import diary.model.MediaItemModel
import qj.DiaryCounter
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date

class MediaListViewModel(application: Application) : StateViewModel(application) {
    val rows: MutableLiveData<List<MediaItemModel>> = MutableLiveData<List<MediaItemModel>>()

    val mediaItems = ArrayList<DiaryWithMedia>()

    fun requestDiaryMediaData() {
        viewModelScope.launch {
            val dbResult = DiaryCounter.getInstance().fetchDiaryWithMedia(0)

            // The list is cleared first so that repeated requests do not pile up duplicates.
            mediaItems.clear()
            mediaItems.addAll(dbResult)

            val pr = mutableListOf<MediaItemModel>()
            // 按月份分组（如 "Jan.2024"）
            val rows0 = dbResult.groupBy {
                val diary = it.diary
                val firstVisitTime = diary.date
                // groupBy keeps keys in the order it first meets them, so months appear in the
                // order the query returns diaries.
                val dayStr = SimpleDateFormat("MMM.yyyy").format(Date(firstVisitTime))
                dayStr
            }
            rows0.forEach { entity ->
                val dv = entity.value.filter { it.mediaList.isNotEmpty() }
                if (dv.isNotEmpty()) {
                    // A header row has a null media entry, and each media row has an empty title.
                    pr.add(MediaItemModel(entity.key, null))
                    dv.forEach { diaryWithMediaEntity ->
                        diaryWithMediaEntity.mediaList.sortedWith(
                            compareBy<MediaItemEntity>({ it.sortIndex }, { it.subSortIndex })
                        ).forEach { mediaItemEntity ->
                            pr.add(MediaItemModel("", mediaItemEntity))
                        }
                    }
                }

            }

            rows.value = pr
        }
    }

}
