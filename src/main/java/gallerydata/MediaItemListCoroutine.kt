/*
 * Runs as a coroutine body that builds the gallery's row list and publishes it to the view model,
 * with loading shown around the work. Diaries are fetched and grouped on the IO dispatcher, and
 * the calling context resumes for posting. groupBy keeps keys in first-seen order. If the query
 * returns months out of order, diaries from a later occurrence join the first group with that key.
 */
package gallerydata

import app.tag.DiaryMedia
import diary.model.MediaItemModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import qj.DiaryCounter
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.coroutines.Continuation

/**
 * Loads the gallery rows for [viewModel] (launched as a coroutine body; [completion] is unused):
 * diaries with media are grouped by month ("Jan.2024", device language) in the order the query
 * returns them, and each month with media gets a header row followed by its media, ordered by
 * sortIndex then subSortIndex.
 */
class MediaItemListCoroutine(
    private val viewModel: MediaListViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Called before the switch to IO, so the loading state is set on the caller's context.
        viewModel.showLoading()
        val rows = withContext(Dispatchers.IO) {
            val diaries = DiaryCounter.getInstance().fetchDiaryWithMedia(0)
            val result = ArrayList<MediaItemModel>()
            // Uses the default locale and time zone. For example, a diary dated 3 January 2024
            // gets the key "Jan.2024" in an English locale, and December of 2023 and 2024 fall
            // into different groups.
            diaries.groupBy { SimpleDateFormat("MMM.yyyy").format(Date(it.diary.date)) }
                .forEach { (month, group) ->
                    val withMedia = group.filter { it.mediaList.isNotEmpty() }
                    if (withMedia.isNotEmpty()) {
                        // The header row carries the month text and no media, and media rows carry
                        // an empty title.
                        result.add(MediaItemModel(month, null))
                        // Sorting happens per diary, so the media of two diaries in one month
                        // follow diary order, not one merged sort.
                        withMedia.forEach { diary ->
                            diary.mediaList
                                .sortedWith(compareBy<DiaryMedia>({ it.sortIndex }, { it.subSortIndex }))
                                .forEach { result.add(MediaItemModel("", it)) }
                        }
                    }
                }
            result
        }
        // postValue may be called from any thread, and observers get the list on the main thread.
        viewModel.mediaItems.postValue(rows)
        viewModel.hideLoading()
    }
}
