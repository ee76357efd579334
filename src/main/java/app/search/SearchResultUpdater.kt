/*
 * Shows new search results by setting the adapter keyword, clearing the old data and adding the
 * items.
 */
package app.search

import app.tag.DiaryWithMedia
import com.belritro.diarybook.main.ui.search.SearchActivity

class SearchResultUpdater(private val activity: SearchActivity) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val items = value as List<DiaryWithMedia>
        val diaryListAdapter = activity.mDiaryListAdapter
        // The keyword is read from the field when results arrive, which may differ from the text
        // that started the search.
        diaryListAdapter.keyword = activity.binding.searchEditView.text.toString()
        diaryListAdapter.data.clear()
        diaryListAdapter.addData(items)
    }
}
