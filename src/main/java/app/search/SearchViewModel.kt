/*
 * Filters diaries in memory and publishes the matches sorted by time, latest first. All diaries
 * are read once through the DAO and cached in allDiaries. Text search is a suspend call that sets
 * the value on the main dispatcher. The mood, tag and media searches start a plain thread and use
 * postValue.
 */
package app.search

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.observer.StateViewModel
import app.tag.DiaryMedia
import app.tag.DiaryWithMedia
import diary.db.DiaryDBManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * Diary search: by text, mood, tag or media type. Every search publishes its matches, newest
 * first, on the result live data.
 */
class SearchViewModel(application: Application) : StateViewModel(application) {

    private val resultLiveData = MutableLiveData<List<DiaryWithMedia>>()

    /** All diaries, loaded by the last loadAllDiary (or on the first search). */
    @Volatile
    private var allDiaries: List<DiaryWithMedia>? = null

    fun getResultLiveData(): MutableLiveData<List<DiaryWithMedia>> = resultLiveData

    /** Reads every diary from the database; blocks, so it runs on a worker thread. */
    fun loadAllDiary(): List<DiaryWithMedia> {
        val list = runBlocking { queryAll() }
        // Caching lets later searches skip the database until loadAllDiary runs again.
        allDiaries = list
        return list
    }

    /** Diaries whose title or content contains [key], ignoring case; a blank key finds nothing. */
    suspend fun searchByText(key: String) {
        val words = key.trim().lowercase(Locale.getDefault())
        // The key, title and content are all lowercased with the default locale, so "  Rain "
        // matches the title "Rainy day".
        publish(if (words.isEmpty()) emptyList() else diaries().filter {
            it.diary.title.lowercase(Locale.getDefault()).contains(words) ||
                    it.diary.content.lowercase(Locale.getDefault()).contains(words)
        })
    }

    fun searchByMood(moodId: Int) = searchInBackground { list -> list.filter { it.diary.mood == moodId } }

    fun searchByTag(tagId: Long) = searchInBackground { list -> list.filter { diary -> diary.tagList.any { it.tagId == tagId } } }

    /** 1 image, 2 video, 3 audio (DiaryMedia.TYPE_*). */
    fun searchByMediaType(type: Int) = searchInBackground { list ->
        list.filter { diary -> diary.mediaList.any { media: DiaryMedia -> media.type == type } }
    }

    private fun searchInBackground(filter: (List<DiaryWithMedia>) -> List<DiaryWithMedia>) {
        Thread {
            // With no cache, the first search reads the database on this thread and fills
            // allDiaries.
            val list = allDiaries ?: loadAllDiary()
            resultLiveData.postValue(sortNewestFirst(filter(list)))
        }.start()
    }

    private suspend fun diaries(): List<DiaryWithMedia> =
        allDiaries ?: withContext(Dispatchers.IO) { queryAll() }.also { allDiaries = it }

    private suspend fun publish(list: List<DiaryWithMedia>) {
        val sorted = sortNewestFirst(list)
        // LiveData's value may only be set on the main thread, hence the switch to
        // Dispatchers.Main.
        withContext(Dispatchers.Main) { resultLiveData.value = sorted }
    }

    private fun sortNewestFirst(list: List<DiaryWithMedia>) = list.sortedByDescending { it.diary.time }

    private suspend fun queryAll(): List<DiaryWithMedia> =
        DiaryDBManager.getInstance().db.diaryDao().getDiaryWithMediaList(0L, Long.MAX_VALUE)
            .map { DiaryWithMedia(it.diary, it.mediaList, it.textList, it.tagList, it.stickerList) }
}

/** Text search of the search screen. */
suspend fun searchDiary(key: String, viewModel: SearchViewModel?) {
    // A null view model makes this a no-op.
    viewModel?.searchByText(key)
}
