/*
 * Replaces the result screen's list with new diary items. When list style is on, it first caches
 * each item's style on the IO dispatcher.
 */
package app.search

import app.font.DiarySettings
import app.tag.DiaryWithMedia
import com.belritro.diarybook.main.ui.search.SearchResultActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchListUpdateLauncher(private val activity: SearchResultActivity) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val items = value as List<DiaryWithMedia>
        // setList runs only after withContext returns, so every style is cached before the adapter
        // gets the list.
        MainScope().launch {
            if (DiarySettings.isDiaryStyleList()) {
                withContext(Dispatchers.IO) {
                    for ((index, item) in items.withIndex()) {
                        // These indexes match the positions in the list passed to setList.
                        activity.mDiaryListAdapter.cacheItemStyle(index, item)
                    }
                }
            }
            activity.mDiaryListAdapter.setList(items)
        }
    }

}
