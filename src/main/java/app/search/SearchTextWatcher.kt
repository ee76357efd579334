/*
 * Switches the search screen between the mood tag view and the result list as the text changes.
 * Empty text hides the clear button and the list and shows the mood tags. Non-empty text does the
 * reverse and launches searchDiary on a new main-scope coroutine with the current text.
 */
package app.search

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.belritro.diarybook.main.ui.search.SearchActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class SearchTextWatcher(private val activity: SearchActivity) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (s.isNullOrEmpty()) {
            activity.binding.searchClearBtn.visibility = View.GONE
            activity.binding.searchMoodTagLayout.visibility = View.VISIBLE
            activity.binding.searchDiaryListView.visibility = View.GONE
        } else {
            activity.binding.searchClearBtn.visibility = View.VISIBLE
            activity.binding.searchMoodTagLayout.visibility = View.GONE
            activity.binding.searchDiaryListView.visibility = View.VISIBLE
            val viewModel = activity.viewModel
            // Copied to a String because s may be a mutable buffer that changes before the
            // coroutine runs.
            val searchKey = s.toString()
            MainScope().launch {
                searchDiary(searchKey, viewModel)
            }
            // A new clear listener is set on each non-empty change; only the last one set is used.
            activity.binding.searchClearBtn.setOnClickListener(SearchClearClickListener(activity))
        }
    }

    override fun afterTextChanged(s: Editable?) {}
    
}
