/*
 * Empties the search field when tapped. Any TextWatcher on that field then sees the change.
 */
package app.search

import android.view.View
import com.belritro.diarybook.main.ui.search.SearchActivity

class SearchClearClickListener(private val activity: SearchActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.binding.searchEditView.setText("")
    }

}
