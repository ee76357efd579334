/*
 * Fills the search screen's tag list with one inflated row per DiaryTag, each showing the tag
 * content.
 */
package app.search

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.tag.DiaryTag
import app.ui.handlers.DiaryClickListener
import com.belritro.diarybook.main.ui.search.SearchActivity
import com.belritro.diary.journal.R

class MoodTagInflater(private val activity: SearchActivity) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val list = value as List<DiaryTag>
        val textSize: Int = SearchActivity.DEFAULT_TYPE
        for (mt in list) {
            // attachToRoot is false, so the row is added only once, by addView below, while the
            // parent still supplies layout params.
            val item = LayoutInflater.from(activity).inflate(R.layout.i9, activity.binding.tagListLayout, false)
            (item.findViewById<View>(R.id.jb) as TextView).text = mt.tagContent
            activity.binding.tagListLayout.addView(item)
            // Each row keeps its DiaryTag as the view tag and gets its own DiaryClickListener
            // built with 6.
            item.tag = mt
            item.setOnClickListener(DiaryClickListener(activity, 6))
        }
    }

}
