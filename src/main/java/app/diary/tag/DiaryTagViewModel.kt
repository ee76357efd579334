/*
 * Loads diary tags from the app DAO and publishes them through LiveData that observers read, and
 * adds tags by name. Each request starts a fresh MainScope coroutine, which sets tagList or
 * savedTag when its query returns. The stored sort type chooses between the name and time
 * orderings. saveTag reuses a tag with the same name if one exists and inserts a new one only if
 * none does.
 */
package app.diary.tag

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.datastore.DataStoreCore
import qj.DiaryCounter
import app.observer.StateViewModel
import settings.AppSettings
import app.stats.EventTracker
import app.tag.DiaryTag
import diary.db.getAppDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DiaryTagViewModel(application: Application) : StateViewModel(application) {

    // Tags sorted by name; Chinese locales use their own ordering
    private suspend fun loadTagList(): List<DiaryTag> {
        DiaryCounter.use()
        var list = getAppDao().getTagsSortedByName()
        // A prefix check, so every "zh" variant such as "zh-CN" or "zh-TW" replaces the DAO's name
        // order with TagSortComparator's order.
        if (AppSettings.language.startsWith("zh")) {
            list = list.sortedWith(TagSortComparator())
        }
        return list
    }

    fun saveTag(content: String) {
        MainScope().launch {
            DiaryCounter.use()
            // The match is exact and case-sensitive, so "Work" and "work" become two separate
            // tags.
            var tag = getAppDao().getAllTags().firstOrNull { it.name == content }
            if (null == tag) {
                tag = DiaryTag.create(content)
                DiaryCounter.use()
                DiaryCounter.useInsertTag(tag)
            }
            EventTracker.getInstance().logEventWithParam("diary_tag_add", "tagName", tag.name)
            // Set for both reused and newly created tags, so observers get the tag either way.
            savedTag.value = tag
        }
    }

    val tagList = MutableLiveData<List<DiaryTag>>()
    fun requestTagListData() {
        MainScope().launch {
            val list: List<DiaryTag>
            // A stored value of exactly 1 selects time order; any other value falls back to the
            // name order.
            if (DataStoreCore.getInstance().getInt(1, "diary_tag_sort_type") != 1) {
                list = loadTagList()
            } else {
                DiaryCounter.use()
                list = getAppDao().getTagsSortedByTime()
            }
            tagList.value = list
        }
    }

    fun requestTagListDataSortByName() {
        MainScope().launch {
            // Unlike the other requests, this one runs the load on Dispatchers.IO and then assigns
            // the result back on the main dispatcher.
            tagList.value = withContext(Dispatchers.IO) {
                loadTagList()
            }
        }
    }

    fun requestTagListDataSortByTime() {
        MainScope().launch {
            DiaryCounter.use()
            tagList.value = getAppDao().getTagsSortedByTime()
        }
    }


    val savedTag = MutableLiveData<DiaryTag>()
    val currentTag = MutableLiveData<DiaryTag>()
    val loading = MutableLiveData<Boolean>()
}
