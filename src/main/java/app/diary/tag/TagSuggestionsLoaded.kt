/*
 * Fills the add-tag screen once suggestions load. Each tag gets an inflated row showing its name,
 * added to the tag list and given a click listener built with that tag. The names then back a new
 * TagSuggestionAdapter set on the text field, which TagInputWatcher filters.
 */
package app.diary.tag

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.belritro.diary.journal.R
import com.belritro.diarybook.main.databinding.TagEditBinding
import com.belritro.diarybook.main.ui.diary.tag.DiaryAddTagActivity
import app.diary.tasks.DiaryClickListener
import app.tag.DiaryTag

class TagSuggestionsLoaded(private val activity: DiaryAddTagActivity) : Function1<List<DiaryTag>, Unit> {
    override fun invoke(list: List<DiaryTag>) {
        for (tag in list) {
            val item =
                LayoutInflater.from(activity).inflate(R.layout.i9, null, false) //rootView
            (item.findViewById<View>(R.id.jb) as TextView).text =
                tag.name
            (activity.binding as TagEditBinding).tagListLayout.addView(item)
            item.setOnClickListener(
                DiaryClickListener(
                    1,
                    tag,
                    activity
                )
            )
        }
        // The names keep the list's order; for example, tags A and B give ["A", "B"].
        val strings = Array(list.size) {
            list[it].name
        }
        activity.tagAdapter = TagSuggestionAdapter(activity, strings)
        (activity.binding as TagEditBinding).editText.setAdapter(activity.tagAdapter)
    }
}
